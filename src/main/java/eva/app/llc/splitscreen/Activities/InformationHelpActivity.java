/*
 * Full-screen help walkthrough with two pages. onCreate fills a TabPagerAdapter with a
 * FirstInfoFragment and a SecondInfoFragment, sets that adapter on the ViewPager, and wires the
 * floating button, the skip text, the previous image and a page-change listener to listener
 * objects. Each listener is given this activity, and the views, fragments and adapter are kept in
 * public fields.
 */
package eva.app.llc.splitscreen.Activities;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.info.FirstInfoFragment;
import app.info.SecondInfoFragment;
import app.ui.listeners.FinishClickListener;
import app.ui.listeners.PagerNextClickListener;
import app.ui.listeners.PagerPageChangeListener;
import app.ui.listeners.PagerPreviousClickListener;
import app.vibration.TabPagerAdapter;

import eva.app.llc.splitscreen.R;

public class InformationHelpActivity extends AppCompatActivity {


    //region Fields

    public TextView skipInfo;
    public ImageView floatingButton;
    public ViewPager viewPager;
    public FirstInfoFragment firstFragment;

    public SecondInfoFragment secondFragment;
    public TabPagerAdapter pagerAdapter;


    //endRegion

    //region on create method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_information_help);
        //region init elements
        firstFragment = new FirstInfoFragment();
        secondFragment = new SecondInfoFragment();

        skipInfo= findViewById(R.id.skip_info);
        floatingButton = findViewById(R.id.floating_btn);
        viewPager = findViewById(R.id.fragment_container);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // fragments and titles are parallel lists and are filled in step, with one empty title per
        // page. The page order follows the add order, so the first fragment is page 0 and the
        // second is page 1.
        pagerAdapter.fragments.add(firstFragment);
        pagerAdapter.titles.add("");
        pagerAdapter.fragments.add(secondFragment);
        pagerAdapter.titles.add("");
        viewPager.setAdapter(pagerAdapter);

        //endRegion

        //region set listeners

       floatingButton.setOnClickListener(new PagerNextClickListener(this));
       skipInfo.setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.img_previous).setOnClickListener(new PagerPreviousClickListener(this));
        PagerPageChangeListener pageChangeListener = new PagerPageChangeListener(this);
        // The pager creates its change-listener list on the first add.
        viewPager.addOnPageChangeListener(pageChangeListener);
        //endRegion

    }
    //endRegion


}
