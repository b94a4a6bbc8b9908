/*
 * Robolectric tests of LandSplashActivity: full-screen mode, the permission request, the path from
 * ad to game, the fallback to NativeSplashActivity, key handling and ad release. Each test drives
 * the activity through an ActivityController and runs the main looper so the ad's posted callbacks
 * fire. It then reads which activity was started next. Constants' slot ids are static and some
 * tests change them, so restoreConstants puts back the values saved when the class loaded.
 */
package org.garlebex.oms.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import org.garlebex.player.PlayerMainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandSplashActivityTest {
    /**
     * Order matters: the request is compared element by element with this array.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String LAND_SPLASH_POS_ID = Constants.LAND_SPLASH_POS_ID;
    static final String NATIVE_POS_ID = Constants.NATIVE_POS_ID;

    /**
     * Records the permissions granted and the intents started by any activity of the test
     * application.
     */
    final ShadowApplication mApp = shadowOf(RuntimeEnvironment.getApplication());

    @After
    public void restoreConstants() {
        Constants.LAND_SPLASH_POS_ID = LAND_SPLASH_POS_ID;
        Constants.NATIVE_POS_ID = NATIVE_POS_ID;
    }

    /**
     * Permissions are granted before setup so they are in place when the activity is created;
     * setup runs create, start and resume.
     */
    ActivityController<LandSplashActivity> launch(boolean granted) {
        if (granted) {
            mApp.grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(LandSplashActivity.class).setup();
    }

    /** Runs the ad's callbacks, then names the activity started, if any. */
    String runAdAndNextStarted() {
        // Unlike idle, this also runs delayed tasks by moving the looper clock forward, so the
        // 3000 ms dismissal LandSplashAd posts fires here.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        Intent intent = mApp.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void withoutPermissionsGoesFullScreenAndRequestsThem() {
        LandSplashActivity activity = launch(false).get();

        // Only these two flags are masked in, so other visibility bits set by the activity do not
        // affect the check.
        int fullScreen = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(fullScreen, activity.getWindow().getDecorView().getSystemUiVisibility() & fullScreen);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withPermissionsShowsAdThenStartsGame() {
        LandSplashActivity activity = launch(true).get();

        assertEquals(PlayerMainActivity.class.getName(), runAdAndNextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowingPermissionsInitsContextThenShowsAdAndStartsGame() {
        LandSplashActivity activity = launch(false).get();
        mApp.getNextStartedActivity(); // the permission dialog

        mApp.grantPermissions(PERMISSIONS);
        // new int[2] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so both permissions
        // count as allowed.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[2]);

        assertSame(RuntimeEnvironment.getApplication(), OMSMediaManager.mContext);
        assertEquals(PlayerMainActivity.class.getName(), runAdAndNextStarted());
    }

    @Test
    public void denyingPermissionsOpensAppSettingsAndFinishes() {
        LandSplashActivity activity = launch(false).get();
        mApp.getNextStartedActivity(); // the permission dialog

        // -1 is PackageManager.PERMISSION_DENIED, given here for both permissions.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{-1, -1});

        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent intent = mApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:org.garlebex.oms.media", intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseHoldsTheJumpUntilResume() {
        ActivityController<LandSplashActivity> controller = launch(true);

        // The dismissal still fires while paused, but nothing may start until resume.
        controller.pause();
        assertNull(runAdAndNextStarted()); // dismissed while paused

        controller.resume();
        assertEquals(PlayerMainActivity.class.getName(), runAdAndNextStarted());
    }

    @Test
    public void adFailureOpensNativeSplashOnlyWhileANativeSlotIsSet() {
        Constants.LAND_SPLASH_POS_ID = "0"; // onAdFailed
        // The native slot still holds its saved value, so the fallback page is expected.
        launch(true);
        assertEquals(NativeSplashActivity.class.getName(), runAdAndNextStarted());

        Constants.LAND_SPLASH_POS_ID = ""; // the ad's constructor throws
        // With the splash ad unusable, both a failing native slot ("0") and an empty one must send
        // the player straight to the game.
        for (String nativePosId : new String[]{"0", ""}) {
            Constants.NATIVE_POS_ID = nativePosId;
            launch(true);
            assertEquals(PlayerMainActivity.class.getName(), runAdAndNextStarted());
        }
    }

    @Test
    public void backAndHomeKeysAreSwallowed() {
        LandSplashActivity activity = launch(true).get();

        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_A}) {
            // Back and home are expected to be consumed (true); any other key, here A, is passed
            // on (false).
            assertEquals(key != KeyEvent.KEYCODE_A, activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
    }

    @Test
    public void destroyReleasesTheAd() {
        Constants.LAND_SPLASH_POS_ID = "0"; // onAdFailed would start the next page
        mApp.grantPermissions(PERMISSIONS);
        // The activity is destroyed without being resumed; a null result shows destroy removed the
        // queued onAdFailed, so no page starts.
        Robolectric.buildActivity(LandSplashActivity.class).create().destroy();

        assertNull(runAdAndNextStarted());
    }
}
