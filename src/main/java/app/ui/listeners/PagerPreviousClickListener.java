/*
 * Moves the help pager back one page with a smooth scroll, taking the target from the current item
 * minus one.
 */
package app.ui.listeners;

import android.view.View;

import eva.app.llc.splitscreen.Activities.InformationHelpActivity;

public class PagerPreviousClickListener implements View.OnClickListener {
    public final InformationHelpActivity activity;
    public PagerPreviousClickListener(InformationHelpActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1, true); }
}
