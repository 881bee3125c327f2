/*
 * Extends c_2 and overrides five of its methods; only t and C do anything, each writing an
 * error-level log line under the tag "TAG Admob", and the other three are empty.
 */
package app.ads.listener;

import android.util.Log;

import d.c.b.a.a.c_2;

import eva.app.llc.splitscreen.start.SplashActivity;

public class AdmobInterstitialListener extends c_2 {
    public AdmobInterstitialListener(SplashActivity activity) {
    }

    @Override
    public void r() {

    }

    @Override
    public void t(int errorCode) {
        // The int is concatenated as is, so any value, negative included, appears unchanged after
        // the colon.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);

    }

    @Override
    public void z() {

    }

    @Override
    public void C() {
        Log.e("TAG Admob", "The interstitial loaded.");

    }

    @Override
    public void D() {

    }
}
