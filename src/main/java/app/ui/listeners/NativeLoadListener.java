package app.ui.listeners;

import d.c.b.a.a.u.k;

import eva.app.llc.splitscreen.Activities.SettingMain;

/**
 * Keeps the loaded Google native ad in SettingMain.nativeAd, which onDestroy destroys.
 */
public class NativeLoadListener implements k.a {
    public final SettingMain activity;
    public NativeLoadListener(SettingMain activity) { this.activity = activity; }
    @Override public void a(k ad) { activity.nativeAd = ad; }
}
