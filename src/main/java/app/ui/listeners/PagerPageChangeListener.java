/*
 * Drives the help screen's controls from pager scroll events. It tilts the floating button with
 * the scroll offset and, depending on the scroll state, shows either the skip control or the
 * previous arrow.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import eva.app.llc.splitscreen.Activities.InformationHelpActivity;
import eva.app.llc.splitscreen.R;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final InformationHelpActivity activity;
    public PagerPageChangeListener(InformationHelpActivity activity) { this.activity = activity; }
    /**
     * positionOffset stays below 1, and setRotation takes degrees, so the button turns by less
     * than one degree.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { activity.floatingButton.setRotation(positionOffset); }
    @Override public void onPageSelected(int position) {}
    @Override public void onPageScrollStateChanged(int state) {
        // 0 shows the skip control, 1 shows the previous arrow instead
        if (state == 0) {
            // States 0 and 1 are ViewPager's idle and dragging states; state 2, settling, leaves
            // both controls as they were.
            activity.skipInfo.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.img_previous).setVisibility(View.GONE);
        } else if (state == 1) {
            activity.findViewById(R.id.img_previous).setVisibility(View.VISIBLE);
            activity.skipInfo.setVisibility(View.GONE);
        }
    }
}
