package mf.tingshu.xs.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The booking tab's adapter, given its pages at construction.
 */
public class BookingPagerAdapter extends FragmentPagerAdapter {

    public BookingPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Pages are set before the adapter can be attached. The list is held as given, not copied.
        setFragments(fragments);
    }
}
