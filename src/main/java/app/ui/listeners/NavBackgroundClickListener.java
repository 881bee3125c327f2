/*
 * Opens the color picker for the navigation background image view, passing its id for both
 * arguments, but only when OverlayUtils.tryAcquireClick returns true.
 */
package app.ui.listeners;

import android.view.View;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;
import eva.app.llc.splitscreen.R;

public class NavBackgroundClickListener implements View.OnClickListener {
    public final FloatingViewSettings activity;
    public NavBackgroundClickListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onClick(View v) { if (OverlayUtils.tryAcquireClick()) activity.showColorPicker(R.id.imgview_nav_bg, R.id.imgview_nav_bg); }
}
