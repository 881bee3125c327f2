package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.SettingMain;
import eva.app.llc.splitscreen.start.Start_Eva_App_LLc_Activity;

public class StartClickListener implements View.OnClickListener {
    public final Start_Eva_App_LLc_Activity activity;
    public StartClickListener(Start_Eva_App_LLc_Activity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        if (OverlayUtils.tryAcquireClick()) {
            // The home screen opens whatever the ad state is; the ad is shown only if it is loaded.
            activity.startActivity(new Intent(activity, SettingMain.class));
            if (activity.interstitialAd.isAdLoaded() && !activity.interstitialAd.isAdInvalidated())
                activity.interstitialAd.show();
        }
    }
}
