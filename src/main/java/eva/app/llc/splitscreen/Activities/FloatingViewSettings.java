/*
 * Settings screen for the floating button. onCreate places a Facebook banner and restores state
 * from the Split_Screen_Pref preferences: the two colour previews, the size and opacity seek bars
 * with their percentage labels, and the slide and notification-overlay switches. It then hands
 * each control to a listener object built with this activity. showColorPicker opens a colour
 * dialog whose Apply stores the colour under a key built from an id, tints the matching view and
 * sends OverlayUtils's register broadcast. onResume syncs the main switch and the disable_image_on
 * view with whether FloatingViewService is running and with PREF_MAIN_SERVICE.
 */
package eva.app.llc.splitscreen.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.overlay.OverlayUtils;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners.FloatingBackClickListener;
import app.ui.listeners.FloatingSizeSeekListener;
import app.ui.listeners.MainServiceToggleListener;
import app.ui.listeners.NavBackgroundClickListener;
import app.ui.listeners.OpacitySeekListener;
import app.ui.listeners.OverlayNotificationToggleListener;
import app.ui.listeners.SlideToggleListener;

import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.FloatingViewService;

public class FloatingViewSettings extends MainActivity {

    // region Fields
    public SwitchCompat floatingSwitch, slideToSideSwitch, notificationOverlaySwitch;
    public SeekBar backButtonSize, opacitySeek;
    public TextView sizeIndicator, opacityIndicator;
    public SharedPreferences prefs;
    /**
     * True while onResume has not shown disable_image_on since creation or since it last hid it;
     * showing the view sets this false and hiding it sets it true, so each show branch runs once
     * until the next hide.
     */
    public boolean disableImageVisible = true;
    public Context context;
    public AdView bannerAd;
    // endregion

    // region on create
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs MainActivity.onCreate, which inflates activity_main and wires its buttons before
        // the setContentView below replaces that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating_view_settings);
        /**
         * Initializing banner ad
         */
        bannerAd = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // region initialization
        context = this;
        prefs = getSharedPreferences("Split_Screen_Pref", MODE_PRIVATE);
        floatingSwitch = findViewById(R.id.switch_floating);
        backButtonSize = findViewById(R.id.backbtn_size);
        opacitySeek = findViewById(R.id.opacityseek);
        slideToSideSwitch = findViewById(R.id.slideto_side);
        notificationOverlaySwitch = findViewById(R.id.switch_notification_overlay);
        sizeIndicator = findViewById(R.id.size_indicator);
        opacityIndicator = findViewById(R.id.opacity_indicator);

        // endregion

        // region init body
        ImageView imgViewBackground = findViewById(R.id.imgview_nav_bg);
        // Colour keys are PREF_COLOR_FLOATING followed by the view's resource id, the same form
        // showColorPicker builds from its prefId; an unsaved colour falls back to colorPrimary
        // here and to off_white for the button.
        imgViewBackground.setColorFilter(prefs.getInt("PREF_COLOR_FLOATING" + R.id.imgview_nav_bg, getResources().getColor(R.color.colorPrimary)), PorterDuff.Mode.SRC_IN);
        ImageView imgViewObject = findViewById(R.id.imgview_btn);
        imgViewObject.setColorFilter(prefs.getInt("PREF_COLOR_FLOATING" + R.id.imgview_btn, getResources().getColor(R.color.off_white)), PorterDuff.Mode.SRC_IN);
        backButtonSize.setMax(100);
        opacitySeek.setMax(205);
        sizeIndicator.setText(prefs.getInt("PREF_FLOATING_SIZE", 100) + "%");
        // Opacity is stored as 0 to 205 and shown as a percentage using integer division: 205
        // gives 100%, and 102 gives 10200 / 205 = 49%.
        opacityIndicator.setText(prefs.getInt("PREF_OPACITY", 205) * 100 / 205 + "%");
        backButtonSize.setProgress(prefs.getInt("PREF_FLOATING_SIZE", 100));
        // setMax must run before setProgress because SeekBar clamps progress to its current
        // maximum, which starts at 100; a stored opacity of 205 applied first would be cut to 100.
        opacitySeek.setProgress(prefs.getInt("PREF_OPACITY", 205));
        slideToSideSwitch.setChecked(prefs.getBoolean("PREF_SLIDE", false));
        notificationOverlaySwitch.setChecked(prefs.getBoolean("PREF_OVERLAY_NOTIFICATION", false));

        // endregion

        // region set listener
        floatingSwitch.setOnCheckedChangeListener(new MainServiceToggleListener(this));
        slideToSideSwitch.setOnCheckedChangeListener(new SlideToggleListener(this));
        notificationOverlaySwitch.setOnCheckedChangeListener(new OverlayNotificationToggleListener(this));
        findViewById(R.id.colorpicker_nav_bg).setOnClickListener(new NavBackgroundClickListener(this));
        findViewById(R.id.colorpicker_btn).setOnClickListener(new ButtonClickListener(this));
        backButtonSize.setOnSeekBarChangeListener(new FloatingSizeSeekListener(this));
        opacitySeek.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        // endregion

        // region init header
        ((TextView) findViewById(R.id.title_header)).setText("Floating button");
        findViewById(R.id.bckbtn).setVisibility(View.VISIBLE);
        findViewById(R.id.bckbtn).setOnClickListener(new FloatingBackClickListener(this));
        // endregion

    }

    // endregion

    // region Click Listeners
    public void showColorPicker(int viewId, int prefId) {

        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
        builder.setTitle("Pick color");
        if (builder.getColorPickerView() != null) {
            builder.getColorPickerView().setPreferenceName("MyColorPickerDialog");
        }

        ColorEnvelopeListener colorListener = new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                SharedPreferences.Editor editor = prefs.edit();
                // For example, a prefId of R.id.imgview_btn yields the key that onCreate reads for
                // the button preview, so the choice is restored on the next launch.
                String key = "PREF_COLOR_FLOATING" + prefId;
                Log.println(Log.ASSERT, "sbb", key + "---");
                // apply updates the in-memory preferences at once and writes to disk later, so
                // reads through these preferences in this process already see the colour.
                editor.putInt(key, colorEnvelope.getColor()).apply();
                ImageView imgViewObject = findViewById(viewId);
                imgViewObject.setColorFilter(colorEnvelope.getColor(), PorterDuff.Mode.SRC_IN);
                OverlayUtils.sendRegisterBroadcast(context);
            }
        };
        builder.setPositiveButton("Apply", colorListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.setNegativeButton("Cancel", cancelListener);
        builder.attachAlphaSlideBar(false);
        builder.attachBrightnessSlideBar(true);
        builder.create().show();
    }

    // endregion

    // region on Activity Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

    }

    // endregion

    // region on Resume
    @Override
    public void onResume() { // when user is in app resumed
        super.onResume();
        // Runs after MainActivity's onResume. When the service is not running, PREF_MAIN_SERVICE
        // is forced to false first, so the switch below is always set unchecked.
        if (!OverlayUtils.isServiceRunning(this, FloatingViewService.class)) {
            /**
             * If the floating services is not running then toggle button is off
             */
            prefs.edit().putBoolean("PREF_MAIN_SERVICE", false).apply();
            // The switch listener is already attached, so unchecking a checked switch here fires
            // MainServiceToggleListener; a switch that is already unchecked fires nothing.
            if (disableImageVisible) {
                disableImageVisible = false;
                findViewById(R.id.disable_image_on).setVisibility(View.VISIBLE);
                floatingSwitch.setChecked(prefs.getBoolean("PREF_MAIN_SERVICE", false));
            }
        } else {
            // When the service is running and the preference is true, the switch is checked and
            // disable_image_on hidden, which re-arms disableImageVisible.
            if (prefs.getBoolean("PREF_MAIN_SERVICE", false)) {
                /**
                 * If the floating services is running then enable the toggle button
                 */
                disableImageVisible = true;
                floatingSwitch.setChecked(prefs.getBoolean("PREF_MAIN_SERVICE", false));
                findViewById(R.id.disable_image_on).setVisibility(View.GONE);

            } else {
                /**
                 * Service running but turned off in the preferences: show the disabled image
                 */
                if (disableImageVisible) {
                    // The flag guard keeps repeated resumes with the preference off from setting
                    // the view again each time.
                    disableImageVisible = false;
                    findViewById(R.id.disable_image_on).setVisibility(View.VISIBLE);
                }
            }
        }


    }
// endregion

}
