/*
 * Implements every InterstitialAdListener callback with an empty body, so loads, errors, clicks,
 * displays, dismissals and impressions are all ignored; the activity argument is not kept.
 */
package app.ui.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import eva.app.llc.splitscreen.Activities.SettingMain;

public class SilentInterstitialAdListener implements InterstitialAdListener {
    public SilentInterstitialAdListener(SettingMain activity) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onInterstitialDismissed(Ad ad) {}
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
