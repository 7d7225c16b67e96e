package mf.tingshu.xs.ui.base;

import android.support.v4.app.FragmentManager;

/**
 * The ranking pages' adapter; fragments are given through setFragments.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Adds nothing to FragmentPagerAdapter; its pages come only from setFragments.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
