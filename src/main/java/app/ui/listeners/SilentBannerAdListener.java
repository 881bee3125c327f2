/*
 * Overrides t with an empty body, so the error code is dropped; the activity is not stored.
 */
package app.ui.listeners;

import eva.app.llc.splitscreen.Activities.SettingMain;

public class SilentBannerAdListener extends d.c.b.a.a.c_2 {
    public SilentBannerAdListener(SettingMain activity) {}
    @Override public void t(int errorCode) {}
}
