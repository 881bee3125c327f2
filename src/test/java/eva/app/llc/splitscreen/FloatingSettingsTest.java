/*
 * Drives the floating-button settings screen under Robolectric. Each control is checked against up
 * to three places: the shared preferences, the screen's own views, and a running
 * FloatingViewService or the notification manager. The colour and size tests start the service
 * first, so its views can be checked after the screen sends its change broadcast. pick opens a
 * picker dialog, finds its ColorPickerView by walking the dialog's view tree with find, and
 * presses a dialog button. A freshly opened screen then confirms that stored values are read back
 * when the screen is created.
 */
package eva.app.llc.splitscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;
import com.skydoves.colorpickerview.ColorPickerView;

import eva.app.llc.splitscreen.Activities.FloatingViewSettings;
import eva.app.llc.splitscreen.Activities.NotificationSplitActivity;
import eva.app.llc.splitscreen.Services.FloatingViewService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

public class FloatingSettingsTest extends JobTest {

    /**
     * setup runs create, start and resume, so listeners and the starting view states are in place
     * before any click.
     */
    private static FloatingViewSettings open() {
        return Robolectric.buildActivity(FloatingViewSettings.class).setup().get();
    }

    private FloatingViewService runFloatingService() {
        // The main-service flag is set first, matching what the floating switch stores when it
        // starts the service. The service is then created and sent one start command with flags 0
        // and start id 1.
        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).apply();
        return Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 1).get();
    }

    @Test
    public void floatingSwitchWithPermissionRunsService() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingViewSettings screen = open();
        View disabled = screen.findViewById(R.id.disable_image_on);
        // The disabled marker starts visible and follows the switch: it is gone while the switch
        // is on and visible again once it is off.
        assertEquals(View.VISIBLE, disabled.getVisibility());

        screen.floatingSwitch.performClick();
        assertTrue(prefs().getBoolean("PREF_MAIN_SERVICE", false));
        // Turning the floating button on clears the split-notification flag, so the two modes are
        // not left on together.
        assertFalse(prefs().getBoolean("PREF_MAIN_NOTIFICATION", true));
        assertEquals(View.GONE, disabled.getVisibility());
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());

        // The second click turns the feature off and must also stop the service, not just change
        // the preference.
        screen.floatingSwitch.performClick();
        assertEquals(FloatingViewService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, disabled.getVisibility());
    }

    @Test
    public void floatingSwitchWithoutPermissionAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        FloatingViewSettings screen = open();
        screen.floatingSwitch.performClick();
        // Without overlay permission the switch only shows a dialog, and the next three checks
        // confirm that no state changed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Overlay Permission",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(prefs().getBoolean("PREF_MAIN_SERVICE", false));
        assertFalse(prefs().contains("PREF_MAIN_NOTIFICATION"));
        assertNull(shadowOf(screen).getNextStartedService());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained so any work posted by the button handler has run before the
        // started activity is read.
        idle(0);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The screen asks for the result with request code 7. The data URI is "package:" plus this
        // app's package name.
        assertEquals(7, asked.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        assertEquals("package:" + app.getPackageName(), asked.intent.getData().toString());

        // A fresh screen covers the refusal path, where the negative button finishes the activity.
        FloatingViewSettings denied = open();
        denied.floatingSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(denied.isFinishing());
    }

    /**
     * Depth-first search that returns the first ColorPickerView in the tree, or null if the tree
     * holds none.
     */
    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a picker, selects a colour in it, and presses the given button. */
    private static void pick(FloatingViewSettings screen, int pickerId, int color, int button)
            throws IllegalAccessException {
        // Lets 800 ms pass first, the gap HomeTest shows is needed between accepted clicks.
        // Without it, the picker's click could be dropped right after an earlier pick.
        idle(800);
        screen.findViewById(pickerId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Drained so any work the dialog posts while showing has run before its view tree is
        // searched.
        idle(0);
        // selectByHsvColor is declared to throw IllegalAccessException, which is why pick and its
        // caller declare it.
        find(dialog.getWindow().getDecorView()).selectByHsvColor(color);
        dialog.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void pickedColoursAreStoredShownAndSentToTheButton() throws IllegalAccessException {
        // The colour preference keys embed these view ids, so their values are pinned here. If the
        // ids were renumbered, the stored keys would change with them.
        assertEquals(2131296428, R.id.imgview_nav_bg);
        assertEquals(2131296427, R.id.imgview_btn);
        FloatingViewService service = runFloatingService();
        FloatingViewSettings screen = open();

        // Cancelling with the negative button must store nothing under the nav-background key.
        pick(screen, R.id.colorpicker_nav_bg, Color.RED, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().contains("PREF_COLOR_FLOATING" + R.id.imgview_nav_bg));

        pick(screen, R.id.colorpicker_nav_bg, Color.RED, DialogInterface.BUTTON_POSITIVE);
        pick(screen, R.id.colorpicker_btn, Color.GREEN, DialogInterface.BUTTON_POSITIVE);
        // Each colour is stored under PREF_COLOR_FLOATING followed by the id of the preview
        // ImageView it tints.
        assertEquals(Color.RED, prefs().getInt("PREF_COLOR_FLOATING" + R.id.imgview_nav_bg, 0));
        assertEquals(Color.GREEN, prefs().getInt("PREF_COLOR_FLOATING" + R.id.imgview_btn, 0));
        PorterDuffColorFilter red = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        // The preview is tinted with an SRC_IN filter, which keeps the image's shape and paints it
        // in the picked colour.
        assertEquals(red, ((ImageView) screen.findViewById(R.id.imgview_nav_bg)).getColorFilter());
        // Each accepted pick sends a REGISTER_FLOATING_SETTING broadcast, and the service's views
        // change after it, as the next two checks show.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "REGISTER_FLOATING_SETTING".equals(intent.getAction())));

        // Red lands on the button's GradientDrawable background, and green on the icon as an
        // SRC_ATOP filter.
        assertEquals(Color.RED, ((GradientDrawable) service.floatingImage.getBackground()).getColor().getDefaultColor());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), service.iconView.getColorFilter());
        // A newly opened screen shows the stored red, so the value is read back from preferences
        // when the screen is created.
        assertEquals(red, ((ImageView) open().findViewById(R.id.imgview_nav_bg)).getColorFilter());
    }

    @Test
    public void sizeAndOpacityAreStoredShownAndApplied() {
        FloatingViewService service = runFloatingService();
        FloatingViewSettings screen = open();
        // Setting progress directly fires the seek bars' change listeners, so no drag needs to be
        // simulated.
        screen.backButtonSize.setProgress(50);
        screen.opacitySeek.setProgress(102);
        idle(0);

        assertEquals(50, prefs().getInt("PREF_FLOATING_SIZE", 0));
        assertEquals("50%", screen.sizeIndicator.getText().toString());
        assertEquals(102, prefs().getInt("PREF_OPACITY", 0));
        assertEquals("49%", screen.opacityIndicator.getText().toString());
        // Size 50 gives a 150-pixel window, and ServicesTest's size 20 gives 120, so both pairs
        // fit width = 100 + size. Opacity 102 gives alpha 152/255 and opacity 0 gives 50/255, so
        // both fit (opacity + 50) / 255.
        assertEquals(150, service.rootLayout.getLayoutParams().width);
        assertEquals(150, service.rootLayout.getLayoutParams().height);
        assertEquals(152 / 255f, service.rootLayout.getAlpha(), 0.001f);
    }

    @Test
    public void slideAndOverlayNotificationSwitches() {
        FloatingViewSettings screen = open();
        // This only flips the slide preference; the slide itself is checked in ServicesTest.
        screen.slideToSideSwitch.performClick();
        assertTrue(prefs().getBoolean("PREF_SLIDE", false));

        screen.notificationOverlaySwitch.performClick();
        assertTrue(prefs().getBoolean("PREF_OVERLAY_NOTIFICATION", false));
        // With the main-service flag off, turning on the overlay notification posts nothing.
        assertEquals(0, shadowOf(notifications()).size());
        // Switched back off so that the next click, made after the main flag is set, turns it on
        // again.
        screen.notificationOverlaySwitch.performClick();

        prefs().edit().putBoolean("PREF_MAIN_SERVICE", true).apply();
        screen.notificationOverlaySwitch.performClick();
        // With the main-service flag on, the same switch posts notification 707, the id the split
        // notification also uses in ServicesTest, with Hide and Settings actions.
        Notification posted = shadowOf(notifications()).getNotification(707);
        assertEquals(app.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to settings for more options", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Hide", posted.actions[0].title.toString());
        assertEquals("Settings", posted.actions[1].title.toString());

        screen.notificationOverlaySwitch.performClick();
        // Turning the switch off clears the preference and cancels notification 707.
        assertFalse(prefs().getBoolean("PREF_OVERLAY_NOTIFICATION", true));
        assertNull(shadowOf(notifications()).getNotification(707));
    }

    @Test
    public void headerBackClosesBothSettingsScreens() {
        FloatingViewSettings floating = open();
        // On both settings screens the header back button finishes the activity.
        floating.findViewById(R.id.bckbtn).performClick();
        assertTrue(floating.isFinishing());
        NotificationSplitActivity notification = Robolectric.buildActivity(NotificationSplitActivity.class).setup().get();
        notification.findViewById(R.id.bckbtn).performClick();
        assertTrue(notification.isFinishing());
    }

    @Test
    public void bannersAreAddedAndLoaded() {
        ViewGroup floating = open().findViewById(R.id.banner_container);
        // The floating screen puts an AdView into banner_container, while the notification screen
        // places a different banner class into its adContainer.
        assertTrue(floating.getChildAt(0) instanceof AdView);
        NotificationSplitActivity notification = Robolectric.buildActivity(NotificationSplitActivity.class).setup().get();
        assertTrue(notification.adContainer.getChildAt(0) instanceof d.c.b.a.a.h);
        // Exactly two entries are expected under that log tag once both screens have loaded their
        // banners.
        assertEquals(2, ShadowLog.getLogsForTag("AdStandIn").size());
    }
}
