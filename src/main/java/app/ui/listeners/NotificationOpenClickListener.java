/*
 * When tryAcquireClick returns true, starts the notification split screen from the application
 * context. It then shows the interstitial ad only if the ad exists, has loaded and has not been
 * invalidated; otherwise only the screen opens.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.NotificationSplitActivity;
import eva.app.llc.splitscreen.Activities.SettingMain;

public class NotificationOpenClickListener implements View.OnClickListener {
    public final SettingMain activity;
    public NotificationOpenClickListener(SettingMain activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        if (OverlayUtils.tryAcquireClick()) {
            activity.startActivity(new Intent(activity.getApplicationContext(), NotificationSplitActivity.class));
            if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded() && !activity.interstitialAd.isAdInvalidated())
                activity.interstitialAd.show();
        }
    }
}
