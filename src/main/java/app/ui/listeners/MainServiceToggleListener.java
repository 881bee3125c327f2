/*
 * Turns the floating-view service on or off from the settings switch and keeps the disable image
 * and its visibility flag in step. With overlay permission it stops any running instance, stores
 * the new main-service state, clears the notification mode, and then starts or stops the service.
 * Without permission, switching on only asks for the permission.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;
import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.FloatingViewService;

public class MainServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FloatingViewSettings activity;
    public Intent serviceIntent;
    public MainServiceToggleListener(FloatingViewSettings activity) {
        this.activity = activity;
        serviceIntent = new Intent(activity.context, FloatingViewService.class);
    }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Settings.canDrawOverlays(activity)) {
            // A running instance is stopped first, so a switch-on always leads to a new
            // startService call rather than reusing the old one.
            if (OverlayUtils.isServiceRunning(activity.context, FloatingViewService.class))
                activity.stopService(serviceIntent);
            activity.prefs.edit().putBoolean("PREF_MAIN_SERVICE", isChecked).apply();
            // PREF_MAIN_NOTIFICATION is reset on both branches, so this switch never leaves the
            // notification mode and the main service both stored as on.
            activity.prefs.edit().putBoolean("PREF_MAIN_NOTIFICATION", false).apply();
            if (isChecked) {
                activity.findViewById(R.id.disable_image_on).setVisibility(View.GONE);
                activity.startService(serviceIntent);
                activity.disableImageVisible = true;
            } else {
                activity.stopService(serviceIntent);
                // The flag is cleared here, so only the first switch-off after a switch-on makes
                // the image visible again.
                if (activity.disableImageVisible) {
                    activity.disableImageVisible = false;
                    activity.findViewById(R.id.disable_image_on).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without permission, no service is started or stopped and no preference is written;
            // only the flag changes.
            if (isChecked) {
                OverlayUtils.requestOverlayPermission(activity);
                activity.disableImageVisible = true;
            } else activity.disableImageVisible = false;
        }
    }
}
