/*
 * Opens the color picker for the button image view, passing its id for both arguments, but only
 * when OverlayUtils.tryAcquireClick returns true.
 */
package app.ui.listeners;

import android.view.View;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;
import eva.app.llc.splitscreen.R;

public class ButtonClickListener implements View.OnClickListener {
    public final FloatingViewSettings activity;
    public ButtonClickListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onClick(View v) { if (OverlayUtils.tryAcquireClick()) activity.showColorPicker(R.id.imgview_btn, R.id.imgview_btn); }
}
