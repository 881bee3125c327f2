/*
 * Static helpers for the overlay screens: a first-run highlight that leads the user to a switch,
 * two ongoing notifications, the overlay-permission dialog, accessibility and running-service
 * checks, and a click debounce. Both notification builders first make sure the
 * split_screen_channel_id channel exists. Each then builds a back stack ending at SettingMain for
 * its Settings action, and posts or cancels under one notification id. The highlight passes taps
 * to SwitchActionHandler, which calls back into isAccessibilityServiceEnabled, isServiceRunning
 * and requestOverlayPermission. isReady is static state shared by every tryAcquireClick caller in
 * the process.
 */
package app.overlay;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;

import app.vibration.VibrationAdapter;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import eva.app.llc.splitscreen.Activities.SettingMain;
import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Receiver.NotificationBCReceiver;
import eva.app.llc.splitscreen.Services.FloatingViewService;

import java.util.ArrayList;
import java.util.List;

public class OverlayUtils {

    public static ArrayList<VibrationAdapter.VibrationItem> vibrationItems;
    /**
     * Gate for tryAcquireClick: false while an 800 ms window is open, and shared by all callers.
     */
    public static boolean isReady = true;
    /**
     * Fixed at class load: true on API 23 and later, where drawing overlays needs a runtime grant
     * from the user.
     */
    public static final boolean isMarshmallowOrAbove = Build.VERSION.SDK_INT >= Build
            .VERSION_CODES.M;

    /**
     * Highlights the view with the given id, which must already be in the activity's layout
     * because the target is built from findViewById's result. Taps on the target go to a
     * SwitchActionHandler built with the same id.
     */
    public static void showHighlight(Activity activity, int id, String title, String description) {

        Context actContext = activity.getApplicationContext();
        View view = activity.findViewById(id);
        TapTarget target = TapTarget.forView(view, title, description);
        // These TapTarget setters take color resource ids, not ARGB values.
        target.outerCircleColor(R.color.colorPrimary);
        target.targetCircleColor(R.color.white);
        target.titleTextSize(25);
        target.titleTextColor(R.color.white);
        target.descriptionTextSize(15);
        target.descriptionTextColor(R.color.black);
        target.titleTypeface(Typeface.SANS_SERIF);
        target.descriptionTypeface(Typeface.SANS_SERIF);
        target.dimColor(android.R.color.black);
        target.drawShadow(true);
        // Not cancelable: a tap outside the target does not dismiss it, so the user must tap the
        // target and reach the listener.
        target.cancelable(false);
        target.tintTarget(true);
        target.transparentTarget(true);
        // The handler gets the application context for starting settings screens and the activity
        // for finding the switch and showing dialogs.
        TapTargetView.Listener listener = new SwitchActionHandler(id, activity, actContext);
        // The highlight view is added straight onto the decor view at full size so it covers the
        // whole window; the content frame is passed as its bounding parent.
        ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup vgContainer = vg.findViewById(android.R.id.content);
        vg.addView(new TapTargetView(activity, vg, vgContainer, target, listener), params);
    }

    /**
     * Posts the ongoing control notification when isOverlayOn is true and cancels it when false.
     * The notification has a Show or Hide action that broadcasts to NotificationBCReceiver, plus a
     * Settings action. A null isOverlayOn throws NullPointerException when it is unboxed at the
     * final branch.
     */
    public static void showOverlayNotification(Context actContext, Boolean isOverlayOn) {

        // On API 26 and later a notification on a missing channel is not shown, so the channel is
        // created first on every call.
        createNotificationChannel(actContext);
        Intent hideOverlayIntent = new Intent("HIDE_OVERLAY");
        hideOverlayIntent.setClass(actContext, NotificationBCReceiver.class);
        // Request codes 7, 77 and 777 keep each broadcast PendingIntent distinct, and
        // FLAG_UPDATE_CURRENT reuses a matching one while replacing its extras.
        PendingIntent piHideOverlay =
                PendingIntent.getBroadcast(actContext, 7, hideOverlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent showOverlayIntent = new Intent("SHOW_OVERLAY");
        showOverlayIntent.setClass(actContext, NotificationBCReceiver.class);
        PendingIntent piShowOverlay =
                PendingIntent.getBroadcast(actContext, 77, showOverlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(actContext, "split_screen_channel_id");
        notificationBuilder.setContentTitle(actContext.getResources().getString(R.string.app_name));
        notificationBuilder.setContentText("Tap to settings for more options");
        // priority
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        notificationBuilder.setSmallIcon(R.mipmap.logo);
        notificationBuilder.setBadgeIconType(R.mipmap.logo);

        // ongoing notification (flag 2)
        notificationBuilder.setOngoing(true);
        // With the starting value SHOW_OVERLAY the Hide action is added; the Show action appears
        // only after other code sets showOverlayAction to HIDE_OVERLAY.
        if (OverlayActions.showOverlayAction.equals("HIDE_OVERLAY")) {
            notificationBuilder.addAction(0, "Show", piShowOverlay);
        } else {
            notificationBuilder.addAction(1, "Hide", piHideOverlay);
        }
        Intent resultIntent = new Intent(actContext, SettingMain.class);
        ArrayList<Intent> resultIntents = new ArrayList<>();
        ComponentName target = new ComponentName(actContext, SettingMain.class);
        // size stays 0, so each parent found is inserted at the front. If SettingMain's parent is
        // A and A's parent is B, the list becomes [B, A], then [B, A, SettingMain] after
        // resultIntent is added, so Back from Settings walks the declared parents.
        int size = resultIntents.size();
        try {
            // collect the declared parent activities of SettingMain
            for (Intent intent = NavUtils.getParentActivityIntent(actContext, target); intent != null;
                 intent = NavUtils.getParentActivityIntent(actContext, target)) {
                resultIntents.add(size, intent);
                target = intent.getComponent();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent " +
                    "metadata");
            throw new IllegalArgumentException(e);
        }
        resultIntents.add(resultIntent);
        if (resultIntents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot " +
                    "getPendingIntent");
        }
        Intent[] intents = resultIntents.toArray(new Intent[resultIntents.size()]);
        // Only the root intent is copied and flagged: it clears any existing task and starts a new
        // one above home, and the rest of the array stacks on top with SettingMain last.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_TASK_ON_HOME |
                Intent
                        .FLAG_ACTIVITY_NEW_TASK);
        // When the action is tapped, getActivities starts the whole array in order.
        PendingIntent pendingIntent =
                PendingIntent.getActivities(actContext, 0, intents,
                        PendingIntent.FLAG_UPDATE_CURRENT, null);
        notificationBuilder.addAction(0, "Settings", pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) actContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager the call returns without posting or cancelling.
        if (notificationManager == null) {
            return;
        }
        if (isOverlayOn) {
            // Both notification methods use id 707, so posting one replaces the other.
            // False cancels whichever is showing.
            notificationManager.notify(707, notificationBuilder
                    .build());
        } else {
            notificationManager.cancel(707);
        }
    }

    /**
     * Posts or cancels the ongoing split notification. Tapping its body broadcasts
     * SPILT_NOTIFICATION to NotificationBCReceiver, and its Settings action opens SettingMain over
     * its parents, built the same way as in showOverlayNotification.
     */
    public static void showSplitNotification(Context actContext, Boolean isOverlayOn) {

        createNotificationChannel(actContext);
        Intent intent = new Intent("SPILT_NOTIFICATION");
        intent.setClass(actContext, NotificationBCReceiver.class);
        PendingIntent piSplit =
                PendingIntent.getBroadcast(actContext, 777, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(actContext, "split_screen_channel_id");
        notificationBuilder.setContentTitle(actContext.getResources().getString(R.string.notification_name));
        notificationBuilder.setContentText("Tap here to split screen");
        // priority
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        notificationBuilder.setSmallIcon(R.mipmap.logo);
        notificationBuilder.setBadgeIconType(R.mipmap.logo);

        // ongoing notification (flag 2)
        notificationBuilder.setOngoing(true);
        Intent resultIntent = new Intent(actContext, SettingMain.class);
        ArrayList<Intent> resultIntents = new ArrayList<>();
        ComponentName target = new ComponentName(actContext, SettingMain.class);
        int size = resultIntents.size();
        try {
            // collect the declared parent activities of SettingMain
            for (Intent intent2 = NavUtils.getParentActivityIntent(actContext, target); intent2 != null;
                 intent2 = NavUtils.getParentActivityIntent(actContext, target)) {
                resultIntents.add(size, intent2);
                target = intent2.getComponent();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent " +
                    "metadata");
            throw new IllegalArgumentException(e);
        }
        resultIntents.add(resultIntent);
        if (resultIntents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot " +
                    "getPendingIntent");
        }
        Intent[] intents = resultIntents.toArray(new Intent[resultIntents.size()]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_TASK_ON_HOME |
                Intent
                        .FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivities(actContext, 0, intents,
                        PendingIntent.FLAG_UPDATE_CURRENT, null);

        // The body tap sends the split broadcast instead of opening an activity; only the Settings
        // action opens a screen.
        notificationBuilder.setContentIntent(piSplit);
        notificationBuilder.addAction(0, "Settings", pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) actContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (isOverlayOn) {
            notificationManager.notify(707, notificationBuilder
                    .build());
        } else {
            notificationManager.cancel(707);
        }
    }

    /**
     * Acts only on API 23 and later when overlays are not granted. actContext must be an Activity:
     * the dialog needs a window, and both buttons cast it. The dialog ignores back and outside
     * touches, so the user has to choose Allow or Deny.
     */
    public static void requestOverlayPermission(final Context actContext) {

        if (!isMarshmallowOrAbove) {
            return;
        }
        if (!Settings.canDrawOverlays(actContext)) {
            // A running FloatingViewService is stopped before the dialog appears.
            if (isServiceRunning(actContext, FloatingViewService.class)) {
                actContext.stopService(new Intent(actContext, FloatingViewService.class));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(actContext);
            builder.setMessage("Please Allow the Overlay Permission \n\n (Note: if you are " +
                    "unable to access even after allowing the permission please restart the " +
                    "Application. ");
            builder.setCancelable(false);
            DialogInterface.OnClickListener allowListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Opens this package's overlay settings page; the result returns to the
                    // activity's onActivityResult with request code 7.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + actContext.getPackageName()));
                    ((Activity) actContext).startActivityForResult(intent, 7);
                }
            };
            builder.setPositiveButton("Allow", allowListener);
            DialogInterface.OnClickListener denyListener = new DialogInterface
                    .OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((Activity) actContext).finish();
                    dialogInterface.cancel();
                }
            };
            builder.setNegativeButton("Deny", denyListener);
            AlertDialog dialog = builder.create();
            dialog.setTitle("Overlay Permission");
            dialog.show();
        }
    }

    /**
     * The intent names no component, so on API 26 and later only receivers registered at runtime
     * get this broadcast.
     */
    public static void sendRegisterBroadcast(Context actContext) {

        Intent intent = new Intent("REGISTER_FLOATING_SETTING");
        actContext.sendBroadcast(intent);
    }

    /**
     * Creates the high-importance channel on API 26 and later; older versions have no channels and
     * skip it. Re-creating an existing channel only updates its name and description and keeps the
     * user's importance setting.
     */
    public static void createNotificationChannel(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "split_screen_channel_id";
            String name = "Allow putting screen overlay for blue light";
            String description = "";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * True only if an enabled accessibility service matches both this app's package name and the
     * given class's fully qualified name. Returns false when nothing matches or the manager is
     * unavailable.
     */
    public static boolean isAccessibilityServiceEnabled
            (Context context, Class<? extends AccessibilityService> service) {

        AccessibilityManager manager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager != null) {
            List<android.accessibilityservice.AccessibilityServiceInfo> runningServices =
                    manager.getEnabledAccessibilityServiceList(
                            AccessibilityEvent.TYPES_ALL_MASK);
            for (AccessibilityServiceInfo enabledService : runningServices) {
                ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
                if (enabledServiceInfo.packageName.equals(context.getPackageName()) &&
                        enabledServiceInfo.name.equals(service.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Debounces taps: a call returns true and closes the gate for 800 ms, and calls inside that
     * window return false. For example, calls at 0, 500 and 900 ms return true, false, true. new
     * Handler() binds to the calling thread's Looper, so callers must be on a Looper thread,
     * normally the main one.
     */
    public static boolean tryAcquireClick() {

        if (!isReady) {
            return false;
        }
        isReady = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                isReady = true;

            }
        }, 800);

        return true;
    }

    /**
     * Matches on class name only, not package. On API 26 and later getRunningServices reports only
     * the caller's own services.
     */
    public static boolean isServiceRunning(Context actContext, Class<?> serviceClass) {

        ActivityManager manager =
                (ActivityManager) actContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
