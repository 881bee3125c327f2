/*
 * Extends c_2. C logs a fixed line under the Admob tag, t logs the same tag with the error code
 * added, and D, z and r do nothing; the activity argument is not kept.
 */
package app.ui.listeners;

import android.util.Log;

import eva.app.llc.splitscreen.Activities.SettingMain;

public class AdmobInterstitialListener extends d.c.b.a.a.c_2 {
    public AdmobInterstitialListener(SettingMain activity) {}
    @Override public void C() { Log.e("TAG Admob","The interstitial loaded."); }
    @Override public void t(int errorCode) { Log.e("TAG Admob","The interstitial wasn't loaded yet :" + errorCode); }
    @Override public void D() {}
    @Override public void z() {}
    @Override public void r() {}
}
