/*
 * Shows the settings activity's vibration dialog, but only when tryAcquireClick returns true; the
 * dialog object comes from the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.SettingMain;

public class ShowDialogClickListener implements View.OnClickListener {
    public final SettingMain activity;
    public ShowDialogClickListener(SettingMain activity) { this.activity = activity; }
    @Override public void onClick(View v) { if (OverlayUtils.tryAcquireClick()) activity.vibrationDialog.show(); }
}
