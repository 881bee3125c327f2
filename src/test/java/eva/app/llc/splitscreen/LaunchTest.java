/*
 * Covers the launch path. The launcher intent opens SplashActivity, which after a delay starts
 * Start_Eva_App_LLc_Activity and finishes. The start screen fills its native ad slot, and its
 * button opens SettingMain. MainActivity's split-screen button opens accessibility settings, while
 * its overlay button starts nothing.
 */
package eva.app.llc.splitscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdOptionsView;

import eva.app.llc.splitscreen.Activities.MainActivity;
import eva.app.llc.splitscreen.Activities.SettingMain;
import eva.app.llc.splitscreen.start.SplashActivity;
import eva.app.llc.splitscreen.start.Start_Eva_App_LLc_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends JobTest {

    @Test
    public void launcherShowsSplashThenStartScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry points at the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.findViewById(android.R.id.content) instanceof ViewGroup);

        // At 2900 ms nothing has started. 100 ms more reaches 3000 ms, when the start screen opens
        // and the splash finishes.
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(Start_Eva_App_LLc_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No interstitial loads under test, so the not-loaded message is expected in the log.
        assertTrue(ShadowLog.getLogsForTag("TAG Admob").stream()
                .anyMatch(log -> log.msg.equals("The interstitial wasn't loaded yet.")));
    }

    @Test
    public void startScreenFillsNativeAdAndOpensHome() {
        Start_Eva_App_LLc_Activity start = Robolectric.buildActivity(Start_Eva_App_LLc_Activity.class).setup().get();
        // Drained so the ad listener's work has run before the container is read.
        idle(0);

        ViewGroup container = start.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        // The container holds exactly the view kept in nativeAdView, and the choices slot holds an
        // AdOptionsView.
        assertEquals(start.nativeAdView, container.getChildAt(0));
        ViewGroup choices = start.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        // The call-to-action view is expected to be invisible with the ad as it loads under test.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.native_ad_call_to_action).getVisibility());

        start.findViewById(R.id.btn_start).performClick();
        // The button opens SettingMain even though no interstitial loaded.
        assertEquals(SettingMain.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baseScreenOpensAccessibilitySettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnoverlay).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.btnsplitscreen).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
