/*
 * Always saves the switch state under PREF_OVERLAY_NOTIFICATION.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;

public class OverlayNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FloatingViewSettings activity;
    public OverlayNotificationToggleListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefs.edit().putBoolean("PREF_OVERLAY_NOTIFICATION", isChecked).apply();
        // The live overlay notification is updated only while PREF_MAIN_SERVICE is true; otherwise
        // the new choice is just stored.
        if (!activity.prefs.getBoolean("PREF_MAIN_SERVICE", false)) return;
        OverlayUtils.showOverlayNotification(activity.context, isChecked);
    }
}
