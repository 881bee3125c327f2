/*
 * Opens the system accessibility settings screen on any click by starting an
 * ACTION_ACCESSIBILITY_SETTINGS intent from the held main activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import eva.app.llc.splitscreen.Activities.MainActivity;

public class AccessibilityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public AccessibilityClickListener(MainActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
