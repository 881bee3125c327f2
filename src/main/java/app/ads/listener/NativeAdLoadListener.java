/*
 * Renders an Audience Network native ad into the start activity when it loads. The listener holds
 * the activity and works on its public fields directly: onAdLoaded reads the activity's nativeAd,
 * writes nativeAdLayout and nativeAdView, inflates the ad layout into the container, adds the
 * ad-choices view, fills the text views from the ad and registers views for clicks. The other
 * callbacks are empty, so errors, clicks, impressions and media downloads do nothing here.
 */
package app.ads.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.start.Start_Eva_App_LLc_Activity;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoadListener implements NativeAdListener {
    public final Start_Eva_App_LLc_Activity activity;

    public NativeAdLoadListener(Start_Eva_App_LLc_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The test compares references, so another NativeAd instance is ignored even if it loaded
        // the same kind of ad.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Ignore ads other than the one the activity is waiting for
            return;
        }

        // Unregister last ad
        activity.nativeAd.unregisterView();

        // Setup the Native ad view
        // The container of the Native ad view. Views rendered in AudienceNetwork SDK will be added
        // inside this container
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Native ad view to your activity layout
        activity.nativeAdView =
                (LinearLayout)
                        inflater.inflate(R.layout.fb_native_ad, activity.nativeAdLayout, false);
        // inflate was called with attachToRoot false, so the ad view joins the container only
        // here; each accepted load adds one more child.
        activity.nativeAdLayout.addView(activity.nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Clearing first keeps exactly one AdOptionsView in the ad-choices container across
        // repeated loads; index 0 puts it first.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.

        MediaView nativeAdIcon = activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.nativeAdView.findViewById(R.id.native_ad_title);

        MediaView nativeAdMedia = activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout; its text is still set below.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button go in the clickable list; the media and icon views are
        // passed separately, and the body, social context and sponsored label are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeAd.registerViewForInteraction(
                activity.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);


    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
