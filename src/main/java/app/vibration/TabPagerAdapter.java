package app.vibration;

import androidx.fragment.app.Fragment;

import c.l.a.j;
import c.l.a.r;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count is the size of fragments. Titles is not consulted here.
 */
public class TabPagerAdapter extends r {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(j fm) {

        super(fm);
    }

    @Override
    public int c() {

        return fragments.size();
    }

}
