/*
 * Shows a splash layout for three seconds, then opens the start screen and finishes itself. The
 * interstitial object is configured in onCreate before the delay starts and checked when the delay
 * ends. The delayed task runs on one Handler, which onDestroy clears.
 */
package eva.app.llc.splitscreen.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.AdSettings;

import d.c.b.a.a.e_2;
import d.c.b.a.a.l;

import app.ads.listener.AdmobInterstitialListener;

import eva.app.llc.splitscreen.R;

public class SplashActivity extends Activity {

    public l interstitialAd;
    public static final int initialValue = 0;
    /**
     * Posting through this single Handler lets onDestroy drop the pending launch with one call.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        interstitialAd = new l(this);
        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.b(new e_2(new e_2.a()));
        interstitialAd.c(new AdmobInterstitialListener(this));
        setContentView(R.layout.activity_splash);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // After the splash delay, open the start screen and show the interstitial if it has loaded
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, Start_Eva_App_LLc_Activity.class));
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.f();
                } else {
                    Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
                }
                // Finishing after starting the next screen keeps the splash off the back stack.
                finish();
            }
        }, 3000);

    }

    // Leaving the splash before the delay ends cancels the pending launch.
    @Override
    public void onDestroy() {
        // A null token removes every callback and message still queued on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
