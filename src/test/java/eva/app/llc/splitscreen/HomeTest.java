/*
 * Exercises the home screen SettingMain and the help pager InformationHelpActivity. It covers the
 * first-run help, the main switch that depends on the app's accessibility service, the
 * TapTargetView prompt that points at that switch, the vibration picker, and the settings buttons
 * that accept one click per 800 ms. highlights counts prompts among the window's decor-view
 * children, and tapTarget sends a tap to the last such child at the switch's centre. Most checks
 * read back SharedPreferences, started intents and services, or log lines through the JobTest
 * helpers.
 */
package eva.app.llc.splitscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;

import d.c.b.a.e.a.a5;

import eva.app.llc.splitscreen.Activities.FloatingViewSettings;
import eva.app.llc.splitscreen.Activities.InformationHelpActivity;
import eva.app.llc.splitscreen.Activities.NotificationSplitActivity;
import eva.app.llc.splitscreen.Activities.SettingMain;
import eva.app.llc.splitscreen.Services.FloatingViewService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends JobTest {

    /**
     * Counts direct children of the decor view only, so a prompt nested deeper would not be
     * counted.
     */
    private static int highlights(SettingMain home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) count++;
        }
        return count;
    }

    private static boolean logged(String tag, String message) {
        // Matches the whole message exactly, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void homeOpensHelpOnceAndDestroysNativeAd() {
        ActivityController<SettingMain> controller = Robolectric.buildActivity(SettingMain.class).setup();
        SettingMain home = controller.get();
        // Drained so any launch scheduled on the looper during setup has happened before the
        // check.
        idle(0);
        assertTrue(home.findViewById(R.id.switch_button_main) instanceof SwitchCompat);
        assertEquals(InformationHelpActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        // A pause and resume must not open the help screen again.
        assertNull(shadowOf(home).getNextStartedActivity());

        // After setup nativeAd holds an a5 instance. Destroying the activity then logs the
        // native-ad destroy message checked below.
        assertTrue(home.nativeAd instanceof a5);
        controller.pause().stop().destroy();
        assertTrue(logged("AdStandIn", "native ad destroyed"));
    }

    @Test
    public void helpPagerMovesAndFollowsScrolling() {
        InformationHelpActivity help = Robolectric.buildActivity(InformationHelpActivity.class).setup().get();
        View next = help.findViewById(R.id.floating_btn);
        View previous = help.findViewById(R.id.img_previous);
        // Two pages: on page 0 the previous control is visible and skip is gone; on page 1 it is
        // the other way round.
        assertEquals(2, help.viewPager.getAdapter().getCount());

        help.viewPager.beginFakeDrag();
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, help.skipInfo.getVisibility());
        // Dragging left by a quarter of the width gives a scroll offset of 0.25, and the next
        // button's rotation is expected to equal that offset.
        help.viewPager.fakeDragBy(-help.viewPager.getWidth() / 4f);
        assertEquals(0.25f, next.getRotation(), 0.01f);
        help.viewPager.endFakeDrag();
        // Jumping to page 1 without animation swaps which of skip and previous is shown.
        help.viewPager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, help.skipInfo.getVisibility());
        assertEquals(View.GONE, previous.getVisibility());

        previous.performClick();
        assertEquals(0, help.viewPager.getCurrentItem());
        next.performClick();
        assertEquals(1, help.viewPager.getCurrentItem());
        // On the last page the next button closes the help screen instead of advancing.
        next.performClick();
        assertTrue(help.isFinishing());

        InformationHelpActivity skipped = Robolectric.buildActivity(InformationHelpActivity.class).setup().get();
        // Skip finishes the help screen at once, from page 0.
        skipped.skipInfo.performClick();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void mainSwitchStartsAndStopsFloatingService() {
        // Overlay permission is withheld and PREF_MAIN_SERVICE is preset to true. This shows that
        // turning the main switch on still starts FloatingViewService and clears that flag.
        enableAccessibilityService();
        ShadowSettings.setCanDrawOverlays(false);
        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).apply();
        SettingMain home = Robolectric.buildActivity(SettingMain.class).setup().get();
        SwitchCompat mainSwitch = home.findViewById(R.id.switch_button_main);
        // One highlight prompt is already showing before any click.
        assertEquals(1, highlights(home));

        mainSwitch.performClick();
        assertTrue(prefs().getBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", false));
        assertFalse(prefs().getBoolean("PREF_MAIN_SERVICE", true));
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(home).getNextStartedService().getComponent().getClassName());

        // Marks the service as running so the second click stops it; OverlayUtils.isServiceRunning
        // matches by class.
        setRunningService(FloatingViewService.class);
        mainSwitch.performClick();
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs().getBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", true));
        // Switching off adds a second prompt on top of the first rather than replacing it.
        assertEquals(2, highlights(home));
    }

    @Test
    public void mainSwitchWithoutAccessibilityServiceStaysOff() {
        // The stored toggle says on, but with no accessibility service enabled the switch is shown
        // unchecked.
        prefs().edit().putBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", true).apply();
        ActivityController<SettingMain> controller = Robolectric.buildActivity(SettingMain.class).setup();
        SettingMain home = controller.get();
        SwitchCompat mainSwitch = home.findViewById(R.id.switch_button_main);
        assertFalse(mainSwitch.isChecked());
        assertEquals(1, highlights(home));
        // Resuming does not add another prompt.
        controller.pause().resume();
        assertEquals(1, highlights(home));

        mainSwitch.performClick();
        // Without the accessibility service, clicking the switch starts nothing.
        assertNull(shadowOf(home).getNextStartedService());
    }

    /** Taps the middle of the highlighted view, where the prompt's target circle is. */
    private static void tapTarget(SettingMain home) {
        // Gives the prompt a second of looper time before the tap and another after it, so any
        // time-based work it posts has run.
        idle(1000);
        View target = home.findViewById(R.id.switch_button_main);
        // The prompt is taken to be the decor view's last child, the one added most recently.
        View prompt = ((ViewGroup) home.getWindow().getDecorView())
                .getChildAt(((ViewGroup) home.getWindow().getDecorView()).getChildCount() - 1);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        int[] origin = new int[2];
        prompt.getLocationOnScreen(origin);
        // Screen positions are turned into the prompt's own coordinates. For example, a 200x80
        // switch at screen (60, 300) with the prompt at (0, 25) gives a tap at (160, 315).
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down followed by an up at the same point and the same timestamp is a tap.
        prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    @Test
    public void highlightTapOpensAccessibilitySettingsAndChecksSwitch() {
        // Registers an activity for the accessibility settings action so the intent resolves.
        // Without it the tap shows a toast instead, as the next test checks.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), settings);
        SettingMain home = Robolectric.buildActivity(SettingMain.class).setup().get();
        // Takes the help-screen launch from setup off the queue first.
        shadowOf(home).getNextStartedActivity();

        tapTarget(home);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened.getAction());
        // The settings intent names this package's AccessibilityService twice: as an extra and
        // inside the args bundle, both under ":settings:fragment_args_key".
        String service = app.getPackageName() + "/eva.app.llc.splitscreen.Services.AccessibilityService";
        assertEquals(service, opened.getStringExtra(":settings:fragment_args_key"));
        Bundle args = opened.getBundleExtra(":settings:show_fragment_args");
        assertEquals(service, args.getString(":settings:fragment_args_key"));
        // The tap also checks the switch and removes the prompt.
        assertTrue(((SwitchCompat) home.findViewById(R.id.switch_button_main)).isChecked());
        assertEquals(0, highlights(home));
    }

    @Test
    public void highlightTapWithoutAccessibilitySettingsToasts() {
        SettingMain home = Robolectric.buildActivity(SettingMain.class).setup().get();
        tapTarget(home);
        // With nothing to handle the settings intent, the tap shows this toast instead.
        assertEquals("Missing Accessibility Service", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView openVibrationList(SettingMain home) {
        home.findViewById(R.id.vibration_manager).performClick();
        // Drained so the list's rows exist before they are read.
        idle(0);
        return home.vibrationRecycler;
    }

    /**
     * Returns the index of the first row whose radio is checked, or -1 if none is. It reads
     * laid-out children, so all four rows must be on screen.
     */
    private static int checkedRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((RadioButton) list.getChildAt(i).findViewById(R.id.pattern_radio)).isChecked()) return i;
        }
        return -1;
    }

    @Test
    public void vibrationChoiceIsSavedAndChecked() {
        SettingMain home = Robolectric.buildActivity(SettingMain.class).setup().get();
        RecyclerView list = openVibrationList(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(4, list.getChildCount());
        String[] labels = {"Off", "Default", "Short", "Long"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.pattern_name)).getText().toString());
        }
        // Default, row 1, is checked when no duration is stored.
        assertEquals(1, checkedRow(list));

        // Choosing Long stores 600 ms and closes the dialog. ServicesTest shows that the split
        // vibration then uses the stored duration.
        list.getChildAt(3).findViewById(R.id.itemclicklistner).performClick();
        assertEquals(600, prefs().getLong("PREF_VIBRATION_DURATION", 0));
        assertFalse(dialog.isShowing());
        // Waits out the 800 ms click gap before reopening; otherwise the click on
        // vibration_manager would be ignored.
        idle(800);
        assertEquals(3, checkedRow(openVibrationList(home)));
    }

    @Test
    public void settingsButtonsOpenScreensOncePer800ms() {
        SettingMain home = Robolectric.buildActivity(SettingMain.class).setup().get();
        // Clears the help-screen launch from setup.
        shadowOf(home).getNextStartedActivity();

        home.findViewById(R.id.Notification_btn_settings).performClick();
        assertEquals(NotificationSplitActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.Floating_btn_settings).performClick();
        // A second button within 800 ms is ignored even though it is a different one, so the gap
        // is shared across buttons.
        assertNull(shadowOf(home).getNextStartedActivity());

        idle(800);
        home.findViewById(R.id.Floating_btn_settings).performClick();
        assertEquals(FloatingViewSettings.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // No interstitial loads under test, so opening a settings screen logs the not-loaded
        // interstitial message along the way.
        assertTrue(logged("TAG Admob", "The interstitial wasn't loaded yet."));
    }
}
