/*
 * Robolectric tests of NativeSplashActivity: a loaded ad fills the title and description and skip
 * starts the game, while a failed load starts it at once. open builds the activity and then runs
 * the main looper, so the ad's posted callback has fired before any assertion.
 */
package org.garlebex.oms.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.garlebex.player.PlayerMainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeSplashActivityTest {
    static final String NATIVE_POS_ID = Constants.NATIVE_POS_ID;

    NativeSplashActivity mActivity;

    @After
    public void restoreConstants() {
        Constants.NATIVE_POS_ID = NATIVE_POS_ID;
    }

    void open() {
        mActivity = Robolectric.buildActivity(NativeSplashActivity.class).setup().get();
        // idle runs only tasks due now, which is enough because NativeAd posts its result without
        // delay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    TextView view(String name) {
        return mActivity.findViewById(mActivity.getResources().getIdentifier(name, "id", mActivity.getPackageName()));
    }

    void assertGameStartedAndFinished() {
        assertEquals(PlayerMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void showsTheLoadedAdAndSkipStartsGame() {
        open();

        // NativeAd here puts the slot id into both the title and the description.
        assertTrue(view("native_ad_title").getText().toString().contains(NATIVE_POS_ID));
        assertTrue(view("native_ad_desc").getText().toString().contains(NATIVE_POS_ID));
        assertFalse(mActivity.isFinishing());

        view("native_ad_skip").performClick();
        assertGameStartedAndFinished();
    }

    @Test
    public void failedLoadStartsGameAtOnce() {
        // Slot "0" makes loadAd report onAdFailed.
        Constants.NATIVE_POS_ID = "0";
        open();

        // The title is never set, so it stays empty.
        assertEquals("", view("native_ad_title").getText().toString());
        assertGameStartedAndFinished();
    }
}
