/*
 * Closes the help activity on any click by calling finish, without checking which pager page is
 * showing.
 */
package app.ui.listeners;

import android.view.View;

import eva.app.llc.splitscreen.Activities.InformationHelpActivity;

public class FinishClickListener implements View.OnClickListener {
    public final InformationHelpActivity activity;
    public FinishClickListener(InformationHelpActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.finish(); }
}
