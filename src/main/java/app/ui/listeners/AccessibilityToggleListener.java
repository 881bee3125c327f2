/*
 * Reacts to the accessibility switch on the settings screen by starting or stopping the
 * floating-view service and recording the switch in shared preferences. Switching on has an effect
 * only when the app's accessibility service is already enabled. Switching off stops the service if
 * it is running and clears the preference. The pending flag links the two branches: every
 * switch-on sets it, and the next switch-off shows the highlight hint once.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.SettingMain;
import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.AccessibilityService;
import eva.app.llc.splitscreen.Services.FloatingViewService;

public class AccessibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingMain activity;
    public Intent serviceIntent;
    public AccessibilityToggleListener(SettingMain activity) {
        this.activity = activity;
        serviceIntent = new Intent(activity.context, FloatingViewService.class);
    }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.accessibilityPromptPending = true;
            if (OverlayUtils.isAccessibilityServiceEnabled(activity.context, AccessibilityService.class)) {
                // Without overlay permission, PREF_MAIN_SERVICE is written as false before the
                // service starts, so the stored main-service mode stays off.
                if (!Settings.canDrawOverlays(activity.context)) activity.prefs.edit().putBoolean("PREF_MAIN_SERVICE", false).apply();
                activity.prefs.edit().putBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", true).apply();
                activity.startService(serviceIntent);
            }
        } else {
            if (OverlayUtils.isServiceRunning(activity.context, FloatingViewService.class))
                activity.stopService(serviceIntent);
            activity.prefs.edit().putBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", false).apply();
            // The flag is cleared before the highlight is shown, so a second switch-off with no
            // switch-on in between shows no hint.
            if (activity.accessibilityPromptPending) {
                activity.accessibilityPromptPending = false;
                OverlayUtils.showHighlight(activity, R.id.switch_button_main,
                        "Please turn on the button", "After turning on the button you will be able to use given features.");
            }
        }
    }
}
