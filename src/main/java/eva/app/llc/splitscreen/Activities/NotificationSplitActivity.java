/*
 * Notification settings screen with one switch stored under PREF_MAIN_NOTIFICATION in
 * Split_Screen_Pref. onCreate builds an h view with size f.j and an ad unit id, passes it an e_2
 * built from e_2.a, and places it in ll_ad_container. It then restores the switch before attaching
 * NotificationToggleListener. onResume forces the preference and the switch to false whenever
 * FloatingViewService is not running, and Back finishes the activity.
 */
package eva.app.llc.splitscreen.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import d.c.b.a.a.e_2;
import d.c.b.a.a.f;
import d.c.b.a.a.h;

import app.overlay.OverlayUtils;
import app.ui.listeners.NotificationBackClickListener;
import app.ui.listeners.NotificationToggleListener;

import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.FloatingViewService;

public class NotificationSplitActivity extends MainActivity {

    //region fields
    public SharedPreferences prefs;
    public SwitchCompat notificationSwitch;
    public Context context;
    public LinearLayout adContainer;

    // endregion

    // region on create method
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // MainActivity.onCreate first inflates activity_main and wires its buttons; the
        // setContentView below then replaces that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_split);

        // region init views
        adContainer = findViewById(R.id.ll_ad_container);
        h adView = new h(this);
        adView.setAdSize(f.j);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        e_2.a adRequestBuilder = new e_2.a();
        adView.a(new e_2(adRequestBuilder));
        // Clearing the container first leaves the new h view as its only child.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);
        context = this;
        prefs = getSharedPreferences("Split_Screen_Pref", MODE_PRIVATE);
        notificationSwitch = findViewById(R.id.switch_notification);
        notificationSwitch.setChecked(prefs.getBoolean("PREF_MAIN_NOTIFICATION", false));
        // The listener is attached after the saved state is restored, so that setChecked call does
        // not fire it.
        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
        // endregion

        // region init header
        ((TextView) findViewById(R.id.title_header)).setText("Notification");
        findViewById(R.id.bckbtn).setVisibility(View.VISIBLE);
        findViewById(R.id.bckbtn).setOnClickListener(new NotificationBackClickListener(this));
        // endregion

    }
    //endregion

    @Override
    public void onBackPressed() {
        finish();
    }

    //region to handle on destroy method
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //endregion

    //region Resume
    @Override
    public void onResume() { // when user is in app resumed
        // Runs MainActivity's accessibility-service check first.
        super.onResume();
        if (!OverlayUtils.isServiceRunning(this, FloatingViewService.class)) {
            /**
             * Turn the notification toggle off when the floating service is not running
             */
            prefs.edit().putBoolean("PREF_MAIN_NOTIFICATION", false).apply();
            // Unchecking a checked switch fires NotificationToggleListener, while an already
            // unchecked one fires nothing. While the service runs, the switch is left as it is.
            notificationSwitch.setChecked(prefs.getBoolean("PREF_MAIN_NOTIFICATION", false));
        }


    }
    //endregion

}
