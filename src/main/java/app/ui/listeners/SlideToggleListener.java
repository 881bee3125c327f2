/*
 * Stores the switch state under PREF_SLIDE and does nothing else: unlike the seek bar listeners,
 * it sends no broadcast and makes no service call.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import eva.app.llc.splitscreen.Activities.FloatingViewSettings;

public class SlideToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FloatingViewSettings activity;
    public SlideToggleListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { activity.prefs.edit().putBoolean("PREF_SLIDE", isChecked).apply(); }
}
