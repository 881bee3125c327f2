/*
 * Toggles split screen when the package-only "Split_Screen" broadcast arrives. FloatingViewService
 * sends it on a tap, and NotificationBCReceiver sends it for any action it does not handle itself.
 * Each broadcast first vibrates for the stored duration. If OverlayUtils reports this
 * accessibility service as enabled, it then performs the global split-screen action. Otherwise, if
 * FloatingViewService is running, it stops that service and opens SplashActivity. The receiver,
 * prefs and vibrator are set up in both onServiceConnected and onStartCommand, and the receiver is
 * unregistered in onDestroy.
 */
package eva.app.llc.splitscreen.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.content.ContextCompat;

import app.overlay.OverlayUtils;

import eva.app.llc.splitscreen.start.SplashActivity;

public class AccessibilityService extends android.accessibilityservice.AccessibilityService {


    /**
     * Reads prefs and vibrator, so it relies on one of the two setup methods having assigned them
     * first.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // VibrationEffect exists only from API 26, so older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The 200 ms default applies when PREF_VIBRATION_DURATION has never been stored.
                vibrator.vibrate(VibrationEffect.createOneShot(prefs.getLong("PREF_VIBRATION_DURATION", 200L), VibrationEffect.DEFAULT_AMPLITUDE));
            }

            else {
                vibrator.vibrate(prefs.getLong("PREF_VIBRATION_DURATION", 200L));
            }
            if (OverlayUtils.isAccessibilityServiceEnabled(context, AccessibilityService.class)) {
                performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
            } else {
                // When the service is not enabled, the toggle cannot run. The floating button
                // service is stopped only if it is up, and the splash screen is opened in a new
                // task, which a non-activity context requires for startActivity.
                if (OverlayUtils.isServiceRunning(context, FloatingViewService.class)) {
                    Intent service = new Intent(context, FloatingViewService.class);
                    stopService(service);
                    Intent splashIntent = new Intent(context, SplashActivity.class);
                    splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(splashIntent);
                }
            }
        }
    };
    public SharedPreferences prefs;
    public Vibrator vibrator;
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();

        IntentFilter filter = new IntentFilter();
        filter.addAction("Split_Screen");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and the senders in this app
        // set their own package explicitly.
        ContextCompat.registerReceiver(this, actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        prefs = getSharedPreferences("Split_Screen_Pref", MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        IntentFilter filter = new IntentFilter();
        filter.addAction("Split_Screen");
        ContextCompat.registerReceiver(this, actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The receiver reads these, and on this path onServiceConnected may not have run.
        prefs = getSharedPreferences("Split_Screen_Pref", MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the receiver registered in onServiceConnected or onStartCommand.
        unregisterReceiver(actionReceiver);
    }


}
