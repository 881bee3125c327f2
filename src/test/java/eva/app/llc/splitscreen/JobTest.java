/*
 * Base for the Robolectric tests. Each subclass gets the application, its preference file, its
 * notification manager and a way to advance the main looper. It also gets helpers that fake two
 * kinds of system state the app queries: the list of enabled accessibility services and the list
 * of running services. A @Before hook puts two static fields of the overlay code back to fixed
 * values before every test.
 */
package eva.app.llc.splitscreen;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import app.overlay.OverlayActions;
import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Services.AccessibilityService;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the job tests share: the app, its preferences, and the system states they set. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** The app's static state outlives a test here, as it would a screen in one process. */
    @Before
    public void resetStatics() {
        // ServicesTest's Hide action sets showOverlayAction to HIDE_OVERLAY, so both statics are
        // reset for the next test.
        OverlayUtils.isReady = true;
        OverlayActions.showOverlayAction = "SHOW_OVERLAY";
    }

    protected SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. This is the preference file whose values the screens and
        // services under test read and write.
        return app.getSharedPreferences("Split_Screen_Pref", 0);
    }

    protected NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    /** Lists an enabled accessibility service with this package and the given class name. */
    protected void enableAccessibilityService(String packageName, String className) {
        ServiceInfo service = new ServiceInfo();
        service.packageName = packageName;
        service.name = className;
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setResolveInfo(resolve);
        // Replaces the whole enabled list with this single entry, so each call undoes the one
        // before; accessibilityServiceMustMatchPackageAndClass relies on that.
        shadowOf(app.getSystemService(AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    protected void enableAccessibilityService() {
        enableAccessibilityService(app.getPackageName(), AccessibilityService.class.getName());
    }

    protected void setRunningService(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        // Likewise replaces the running-service list with one entry.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    protected static void idle(long millis) {
        // Runs the main-looper tasks that fall due within millis of looper time; idle(0) runs only
        // what is already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
