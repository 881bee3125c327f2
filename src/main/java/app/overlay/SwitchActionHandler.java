/*
 * Handles a tap on a switch highlighted by OverlayUtils.showHighlight. It dismisses the highlight
 * and opens the settings the switch depends on, then marks the switch checked. The main switch
 * leads to accessibility settings while the app's AccessibilityService is off; any other id leads
 * to the overlay-permission dialog when overlays are not allowed.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.getkeepsafe.taptargetview.TapTargetView;

import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.AccessibilityService;
import eva.app.llc.splitscreen.Services.FloatingViewService;

public final class SwitchActionHandler extends TapTargetView.Listener {

    /**
     * Picks the branch in onTargetClick and is looked up again at the end, so it must refer to a
     * SwitchCompat.
     */
    public final int switchId;
    public final Activity activity;
    public final Context context;

    public SwitchActionHandler(int id, Activity activity, Context context) {

        switchId = id;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onTargetClick(TapTargetView view) {

        view.dismiss(true);
        if (switchId == (R.id.switch_button_main)) {
            if (!OverlayUtils.isAccessibilityServiceEnabled(activity.getApplicationContext()
                    , AccessibilityService.class)) {
                // prefer the Samsung accessibility screen, fall back to the system one
                Intent intent = new Intent("com.samsung.accessibility.installed_service");
                // Tries the vendor action first. If no activity handles it, intent is reassigned
                // to the standard accessibility settings action, and the toast shows only if that
                // also fails to resolve.
                if (intent.resolveActivity(context.getPackageManager
                        ()) == null
                        && (intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                        .resolveActivity(context.getPackageManager
                                ()) == null) {
                    Toast.makeText(context, "Missing Accessibility " +
                            "Service", Toast.LENGTH_SHORT).show();
                } else {
                    // The service is named as package/fully-qualified-class and is passed both as
                    // a direct extra and inside a Bundle.
                    String access_service =
                            context.getPackageName() + "/" +
                                    AccessibilityService.class.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString(":settings:fragment_args_key", access_service);
                    intent.putExtra(":settings:fragment_args_key", access_service);
                    intent.putExtra(":settings:show_fragment_args", bundle);
                    // NEW_TASK is needed because context may be the application context, which
                    // cannot start an activity without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                OverlayUtils.isServiceRunning(context, FloatingViewService.class);
            }
        } else if (!Settings.canDrawOverlays(activity)) {
            // The activity is passed, not the application context, because the dialog needs a
            // window and its buttons cast it to Activity.
            OverlayUtils.requestOverlayPermission(activity);
        }

        // The switch is checked whatever happened above, even when no settings screen opened.
        SwitchCompat switchButton = activity.findViewById(switchId);
        switchButton.setChecked(true);
    }

}
