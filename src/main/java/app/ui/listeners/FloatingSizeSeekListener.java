/*
 * Saves each seek bar position as PREF_FLOATING_SIZE, sends the register broadcast through
 * OverlayUtils and refreshes the size label.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;

public class FloatingSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatingViewSettings activity;
    public FloatingSizeSeekListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.prefs.edit().putInt("PREF_FLOATING_SIZE", progress).apply(); OverlayUtils.sendRegisterBroadcast(activity.context);
        // The label reads the value back from preferences instead of using progress; progress 40
        // is stored and then shown as "40%".
        activity.sizeIndicator.setText(activity.prefs.getInt("PREF_FLOATING_SIZE", 0) + "%");
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
