/*
 * Tests the background side of the app. This covers FloatingViewService's overlay window, touch
 * handling and notifications, and the receiver behind the split notification. It also covers how
 * AccessibilityService responds to the package-scoped Split_Screen broadcast. splitBroadcasts
 * counts those broadcasts, and the touch tests compare the count to see whether a sequence of
 * events was taken as a tap. touch uses MotionEvent.obtain, so each event reports the given x and
 * y for both its view and raw positions.
 */
package eva.app.llc.splitscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.overlay.OverlayActions;
import app.overlay.OverlayUtils;

import eva.app.llc.splitscreen.Activities.NotificationSplitActivity;
import eva.app.llc.splitscreen.Receiver.NotificationBCReceiver;
import eva.app.llc.splitscreen.Services.AccessibilityService;
import eva.app.llc.splitscreen.Services.FloatingViewService;
import eva.app.llc.splitscreen.start.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class ServicesTest extends JobTest {

    private long splitBroadcasts() {
        // Counts only Split_Screen broadcasts restricted to this package, across everything sent
        // since the test began.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "Split_Screen".equals(intent.getAction())
                        && app.getPackageName().equals(intent.getPackage()))
                .count();
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rawX, rawY, 0));
    }

    private ServiceController<FloatingViewService> floatingService() {
        // The service is created and then sent one start command with flags 0 and start id 1.
        return Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 1);
    }

    @Test
    public void notificationSwitchPostsSplitNotification() throws Exception {
        prefs().edit().putBoolean("PREF_MAIN_NOTIFICATION", true).apply();
        NotificationSplitActivity screen = Robolectric.buildActivity(NotificationSplitActivity.class).setup().get();
        // Although the preference was preset to true, the switch opens unchecked, and within 100
        // ms the preference is set back to false.
        assertFalse(screen.notificationSwitch.isChecked());
        idle(100);
        assertFalse(prefs().getBoolean("PREF_MAIN_NOTIFICATION", true));

        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).apply();
        screen.notificationSwitch.performClick();
        idle(100);
        assertTrue(prefs().getBoolean("PREF_MAIN_NOTIFICATION", false));
        // Turning the notification mode on clears the floating-button flag and asks to start
        // FloatingViewService.
        assertFalse(prefs().getBoolean("PREF_MAIN_SERVICE", true));
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());

        // The service is built here because Robolectric only records the start request without
        // running the service. Once created, the service posts notification 707.
        ServiceController<FloatingViewService> service = floatingService();
        Notification posted = shadowOf(notifications()).getNotification(707);
        assertEquals(app.getString(R.string.notification_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap here to split screen", posted.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification sends a SPILT_NOTIFICATION broadcast to NotificationBCReceiver,
        // which notificationActionsHideAndShowTheButton shows turning into a Split_Screen
        // broadcast.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertTrue(shadowOf(posted.contentIntent).isBroadcast());
        assertEquals("SPILT_NOTIFICATION", tapped.getAction());
        assertEquals(NotificationBCReceiver.class.getName(), tapped.getComponent().getClassName());

        setRunningService(FloatingViewService.class);
        screen.notificationSwitch.performClick();
        idle(100);
        assertFalse(prefs().getBoolean("PREF_MAIN_NOTIFICATION", true));
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Destroying the service removes notification 707.
        assertNull(shadowOf(notifications()).getNotification(707));
    }

    @Test
    public void floatingButtonWindowTapsAndDrags() throws InterruptedException {
        // Size 20 and opacity 0 give a 120-pixel window at alpha 50/255.
        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).putInt("PREF_FLOATING_SIZE", 20)
                .putInt("PREF_OPACITY", 0).apply();
        ServiceController<FloatingViewService> controller = floatingService();
        FloatingViewService service = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        // The root layout is the service's only window, placed top-start at the left edge and half
        // the display height down.
        assertEquals(service.rootLayout, windows.getViews().get(0));
        WindowManager.LayoutParams params = service.windowParams;
        assertEquals(Gravity.TOP | Gravity.START, params.gravity);
        assertEquals(0, params.x);
        assertEquals(service.windowManager.getDefaultDisplay().getHeight() / 2, params.y);
        assertEquals(120, params.width);
        assertEquals(50 / 255f, service.rootLayout.getAlpha(), 0.001f);
        // Runs in the foreground under notification id 101 and starts AccessibilityService when it
        // starts.
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(AccessibilityService.class.getName(),
                shadowOf(service).getNextStartedService().getComponent().getClassName());

        View button = service.rootLayout;
        // A quick down and up at the same point is a tap, and it sends one Split_Screen broadcast.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1, splitBroadcasts());
        // A second tap straight after is dropped because 800 ms have not passed.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1, splitBroadcasts());
        // After 800 ms of looper time taps are accepted again, but this press is held too long to
        // count as one.
        idle(800);
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        Thread.sleep(200); // the service times a press by the wall clock
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1, splitBroadcasts());

        int startY = params.y;
        // Dragging from (100, 100) to (130, 90) moves the window by +30 in x and -10 in y.
        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals(30, params.x);
        assertEquals(startY - 10, params.y);
        // A move back to x 90 is expected to leave params.x at 30, not at 0 + (90 - 100) = -10.
        touch(button, MotionEvent.ACTION_MOVE, 90, 90);
        assertEquals(30, params.x);
        // Releasing after a move sends no broadcast.
        touch(button, MotionEvent.ACTION_UP, 90, 90);
        assertEquals(1, splitBroadcasts());

        controller.destroy();
        // Destroying the service removes its window and all of its notifications.
        assertTrue(windows.getViews().isEmpty());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void floatingButtonSlidesToNearerSide() throws InterruptedException {
        // With PREF_SLIDE on, the button moves to a screen edge after it is released.
        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).putBoolean("PREF_SLIDE", true).apply();
        FloatingViewService service = floatingService().get();
        touch(service.rootLayout, MotionEvent.ACTION_DOWN, 40, 40);
        touch(service.rootLayout, MotionEvent.ACTION_MOVE, 60, 60);
        assertEquals(20, service.windowParams.x);
        touch(service.rootLayout, MotionEvent.ACTION_UP, 60, 60);
        // The slide advances with real time, so the loop sleeps 20 ms and drains the looper, up to
        // 100 rounds or about 2 s, until x reaches the left edge.
        for (int i = 0; i < 100 && service.windowParams.x != 0; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(0, service.windowParams.x);

        // Released on the right half within a button width of the edge: the button still slides
        // from where it is to the right edge.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // rightEdge is the largest x that keeps the window fully on screen. For example, a
        // 320-pixel display and a 100-pixel window give rightEdge 220. The press at 320 - 10 - 200
        // = 110 dragged to 310 then moves x to 200, 20 short of the edge.
        int rightEdge = width - service.windowParams.width;
        touch(service.rootLayout, MotionEvent.ACTION_DOWN, width - 10 - (rightEdge - 20), 40);
        touch(service.rootLayout, MotionEvent.ACTION_MOVE, width - 10, 40);
        assertEquals(rightEdge - 20, service.windowParams.x);
        touch(service.rootLayout, MotionEvent.ACTION_UP, width - 10, 40);
        // Polls the same way until x reaches rightEdge.
        for (int i = 0; i < 100 && service.windowParams.x != rightEdge; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(rightEdge, service.windowParams.x);
    }

    @Test
    public void notificationActionsHideAndShowTheButton() throws Exception {
        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).putBoolean("PREF_OVERLAY_NOTIFICATION", true).apply();
        FloatingViewService service = floatingService().get();
        Notification posted = shadowOf(notifications()).getNotification(707);
        assertEquals("Hide", posted.actions[0].title.toString());

        // The first action hides the button, sets OverlayActions.showOverlayAction to
        // HIDE_OVERLAY, and reposts 707 with the action retitled Show.
        posted.actions[0].actionIntent.send();
        idle(0);
        assertEquals("HIDE_OVERLAY", OverlayActions.showOverlayAction);
        assertEquals(View.GONE, service.rootLayout.getVisibility());
        posted = shadowOf(notifications()).getNotification(707);
        assertEquals("Show", posted.actions[0].title.toString());

        // The Show action brings the button back and restores the Hide title.
        posted.actions[0].actionIntent.send();
        idle(0);
        assertEquals(View.VISIBLE, service.rootLayout.getVisibility());
        assertEquals("Hide", shadowOf(notifications()).getNotification(707).actions[0].title.toString());

        // The receiver turns the notification tap into one package-scoped Split_Screen broadcast.
        app.sendBroadcast(new Intent("SPILT_NOTIFICATION").setClass(app, NotificationBCReceiver.class));
        idle(0);
        assertEquals(1, splitBroadcasts());
    }

    @Test
    public void splitBroadcastTogglesSplitScreenWhenEnabled() {
        enableAccessibilityService();
        AccessibilityService service = Robolectric.buildService(AccessibilityService.class).create().get();
        // onServiceConnected is called directly, since Robolectric does not connect the service to
        // the accessibility system.
        service.onServiceConnected();
        app.sendBroadcast(new Intent("Split_Screen").setPackage(app.getPackageName()));
        idle(0);
        // With no stored duration the vibration lasts 200 ms, and the service performs the
        // split-screen toggle global action.
        assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN,
                (int) shadowOf(service).getGlobalActionsPerformed().get(0));
    }

    @Test
    public void splitBroadcastWithoutServiceEnabledReopensSplash() {
        // A stored duration of 600 ms is used in place of the 200 ms default.
        prefs().edit().putLong("PREF_VIBRATION_DURATION", 600).apply();
        AccessibilityService service = Robolectric.buildService(AccessibilityService.class).create().startCommand(0, 1).get();
        setRunningService(FloatingViewService.class);
        app.sendBroadcast(new Intent("Split_Screen").setPackage(app.getPackageName()));
        idle(0);
        assertEquals(600, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // With no accessibility service enabled, no global action is performed. Instead
        // FloatingViewService is stopped and the splash screen reopens in a new, cleared task.
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(service).getNextStoppedService().getComponent().getClassName());
        Intent reopened = shadowOf(service).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, reopened.getFlags());
    }

    @Test
    public void accessibilityServiceMustMatchPackageAndClass() {
        // Both the package name and the class name of the enabled entry must match; each call
        // replaces the enabled list.
        enableAccessibilityService("other.app", AccessibilityService.class.getName());
        assertFalse(OverlayUtils.isAccessibilityServiceEnabled(app, AccessibilityService.class));
        enableAccessibilityService(app.getPackageName(), "other.app.AccessibilityService");
        assertFalse(OverlayUtils.isAccessibilityServiceEnabled(app, AccessibilityService.class));
        enableAccessibilityService();
        assertTrue(OverlayUtils.isAccessibilityServiceEnabled(app, AccessibilityService.class));
    }

    @Test
    public void serviceRunningMatchesClass() {
        // Only a running service of the same class counts.
        setRunningService(AccessibilityService.class);
        assertFalse(OverlayUtils.isServiceRunning(app, FloatingViewService.class));
        setRunningService(FloatingViewService.class);
        assertTrue(OverlayUtils.isServiceRunning(app, FloatingViewService.class));
    }
}
