/*
 * Implements the Audience Network interstitial listener interface with every callback left empty,
 * so display, dismissal, errors, loads, clicks and impressions of the interstitial trigger no code
 * here. The constructor ignores its activity argument and keeps no state.
 */
package app.ads.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import eva.app.llc.splitscreen.start.Start_Eva_App_LLc_Activity;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public FacebookInterstitialListener(Start_Eva_App_LLc_Activity start_eva_app_llc_activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
