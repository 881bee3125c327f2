/*
 * Ignores every click, and the activity passed to the constructor is not stored.
 */
package app.ui.listeners;

import android.view.View;

import eva.app.llc.splitscreen.Activities.MainActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MainActivity activity) {}
    @Override public void onClick(View v) {}
}
