/*
 * Forwards a click to the notification split activity's onBackPressed, so the on-screen control
 * does what the system back action does.
 */
package app.ui.listeners;

import android.view.View;

import eva.app.llc.splitscreen.Activities.NotificationSplitActivity;

public class NotificationBackClickListener implements View.OnClickListener {
    public final NotificationSplitActivity activity;
    public NotificationBackClickListener(NotificationSplitActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.onBackPressed(); }
}
