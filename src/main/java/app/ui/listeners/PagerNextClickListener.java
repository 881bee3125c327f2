/*
 * Advances the help pager. From page 0 a click scrolls smoothly to page 1, and from any other page
 * a click finishes the activity.
 */
package app.ui.listeners;

import android.view.View;

import eva.app.llc.splitscreen.Activities.InformationHelpActivity;

public class PagerNextClickListener implements View.OnClickListener {
    public final InformationHelpActivity activity;
    public PagerNextClickListener(InformationHelpActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() == 0) activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
        else activity.finish();
    }
}
