/*
 * Forwards a click to the floating-view settings activity's onBackPressed, so the on-screen
 * control does what the system back action does.
 */
package app.ui.listeners;

import android.view.View;

import eva.app.llc.splitscreen.Activities.FloatingViewSettings;

public class FloatingBackClickListener implements View.OnClickListener {
    public final FloatingViewSettings activity;
    public FloatingBackClickListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.onBackPressed(); }
}
