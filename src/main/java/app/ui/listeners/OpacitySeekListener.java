/*
 * Saves the seek bar position as PREF_OPACITY, sends the register broadcast through OverlayUtils
 * and shows the stored value as a percentage.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.overlay.OverlayUtils;
import eva.app.llc.splitscreen.Activities.FloatingViewSettings;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatingViewSettings activity;
    public OpacitySeekListener(FloatingViewSettings activity) { this.activity = activity; }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.prefs.edit().putInt("PREF_OPACITY", progress).apply(); OverlayUtils.sendRegisterBroadcast(activity.context);
        // Scales by 100 / 205 with integer division: 205 gives 100%, and 102 gives 10200 / 205 =
        // 49%.
        activity.opacityIndicator.setText(activity.prefs.getInt("PREF_OPACITY", 205) * 100 / 205 + "%");
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
