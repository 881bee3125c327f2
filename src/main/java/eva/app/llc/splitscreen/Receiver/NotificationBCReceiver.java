/*
 * Handles the overlay notification's actions. "HIDE_OVERLAY" and "SHOW_OVERLAY" store the
 * requested state in OverlayActions.showOverlayAction and post the overlay notification again.
 * Every non-null action then ends with OverlayUtils.sendRegisterBroadcast, and a null action does
 * nothing.
 */
package eva.app.llc.splitscreen.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.overlay.OverlayActions;
import app.overlay.OverlayUtils;

public class NotificationBCReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "HIDE_OVERLAY":
                    OverlayActions.showOverlayAction = "HIDE_OVERLAY";
                    OverlayUtils.showOverlayNotification(context, true);
                    break;
                case "SHOW_OVERLAY":
                    OverlayActions.showOverlayAction = "SHOW_OVERLAY";
                    OverlayUtils.showOverlayNotification(context, true);
                    break;
                default:
                    // Any other action is passed on as the package-only "Split_Screen" broadcast
                    // that AccessibilityService handles.
                    context.sendBroadcast(new Intent("Split_Screen").setPackage(context.getPackageName()));
                    break;
            }
            OverlayUtils.sendRegisterBroadcast(context);
        }
    }
}
