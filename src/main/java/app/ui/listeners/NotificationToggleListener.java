/*
 * Switches the floating-view service between notification mode and off from the notification
 * screen's switch. A running service is stopped at once. The preference writes and the start or
 * stop run 100 ms later on a Handler bound to the calling thread's looper, using the final
 * isChecked value captured by the Runnable.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Handler;
import android.widget.CompoundButton;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.NotificationSplitActivity;
import eva.app.llc.splitscreen.Services.FloatingViewService;

public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSplitActivity activity;
    public Intent serviceIntent;
    public NotificationToggleListener(NotificationSplitActivity activity) {
        this.activity = activity;
        serviceIntent = new Intent(activity.context, FloatingViewService.class);
    }
    @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (OverlayUtils.isServiceRunning(activity.context, FloatingViewService.class))
            activity.stopService(serviceIntent);
        // Store the new mode and start or stop the service after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // PREF_MAIN_SERVICE is written as false every time, so enabling notification mode
                // replaces the main service mode rather than running alongside it.
                activity.prefs.edit().putBoolean("PREF_MAIN_NOTIFICATION", isChecked).apply();
                activity.prefs.edit().putBoolean("PREF_MAIN_SERVICE", false).apply();
                if (isChecked) activity.startService(serviceIntent);
                else activity.stopService(serviceIntent);
            }
        }, 100);
    }
}
