/*
 * Follows the app's chain of activities from its launcher intent. Each started activity is built
 * and set up, and any permission it asked for is granted and reported back. Queued tasks then run
 * and the next started intent is taken, until nothing more is started.
 */
package org.garlebex.oms.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;

/** `mvn test -Dtest=Start`: starts the app, allows the permissions, prints each activity started. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            System.out.println("Started " + name);
            // The intent is passed on so the activity sees what its starter put in it.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowApp.getNextStartedActivity(); // the permission dialog
                shadowApp.grantPermissions(request.requestedPermissions);
                // A zero-filled array marks every permission as PERMISSION_GRANTED.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
            // Runs delayed tasks too, so timed ad callbacks fire before the next intent is read.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            intent = shadowApp.getNextStartedActivity();
        }
    }
}
