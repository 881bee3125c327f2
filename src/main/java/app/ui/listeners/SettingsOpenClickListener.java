/*
 * Opens the floating-view settings screen when tryAcquireClick returns true, and then tries the
 * interstitial held by the settings activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;
import eva.app.llc.splitscreen.Activities.SettingMain;

public class SettingsOpenClickListener implements View.OnClickListener {
    public final SettingMain activity;
    public SettingsOpenClickListener(SettingMain activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        if (OverlayUtils.tryAcquireClick()) {
            activity.startActivity(new Intent(activity.getApplicationContext(), FloatingViewSettings.class));
            // f() runs only when interstitial is non-null and a() returns true; otherwise the
            // screen still opens and an error line is logged.
            if (activity.interstitial != null && activity.interstitial.a()) activity.interstitial.f();
            else Log.e("TAG Admob","The interstitial wasn't loaded yet.");
        }
    }
}
