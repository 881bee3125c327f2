/*
 * Builds the start screen in onCreate. It starts loading a native ad, whose listener fills the
 * layout fields, and an interstitial. It then gives the Start button a StartClickListener, which
 * reads interstitialAd when it is tapped. Both loads are only requested here and finish later, so
 * a tap can arrive before either ad is ready.
 */
package eva.app.llc.splitscreen.start;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.ads.listener.FacebookInterstitialListener;
import app.ads.listener.NativeAdLoadListener;
import app.ui.listeners.StartClickListener;

import eva.app.llc.splitscreen.R;

/**
 * Start screen that SplashActivity opens: the Facebook native ad, filled in by
 * NativeAdLoadListener, and the Start button that leads to SettingMain.
 */
public class Start_Eva_App_LLc_Activity extends AppCompatActivity {

    //region Fields
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    /**
     * The ad listener sets nativeAdLayout and nativeAdView, which is why they are public.
     * LaunchTest expects nativeAdView to end up as the only child of native_ad_container.
     */
    public LinearLayout nativeAdView;
    public InterstitialAd interstitialAd;
    //endRegion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdLoadListener(this)).build());

        // The interstitial is requested here, well before any tap, because StartClickListener
        // checks isAdLoaded at the moment of the click. A tap before loading finishes only opens
        // SettingMain.
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new FacebookInterstitialListener(this))
                        .build());

        findViewById(R.id.btn_start).setOnClickListener(new StartClickListener(this));
    }
}
