/*
 * Overrides a() with an empty body and does not keep the activity reference.
 */
package app.ui.listeners;

import eva.app.llc.splitscreen.Activities.SettingMain;

public class SilentAdCloseListener extends d.c.b.a.a.r.a {
    public SilentAdCloseListener(SettingMain activity) {}
    @Override public void a() {}
}
