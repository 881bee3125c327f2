/*
 * Implements the vibration adapter's SelectionListener type and only stores the settings activity
 * it was built with.
 */
package app.ui.listeners;

import app.vibration.VibrationAdapter;
import eva.app.llc.splitscreen.Activities.SettingMain;

public class SettingMainRef implements VibrationAdapter.SelectionListener {
    public final SettingMain activity;
    public SettingMainRef(SettingMain activity) { this.activity = activity; }
}
