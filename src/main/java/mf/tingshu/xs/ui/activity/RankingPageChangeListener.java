/*
 * Mirrors the ranking ViewPager onto the tab radio group: pages 0, 1 and 2 check the selling,
 * potential and praise buttons, and any other position is ignored.
 */
package mf.tingshu.xs.ui.activity;

import android.support.v4.view.ViewPager;

import mf.tingshu.xs.R;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankingListActivity activity;

    RankingPageChangeListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This mapping must match RankingTabCheckListener. RadioGroup.check on an already checked
        // id does nothing, which ends the page-to-tab round trip.
        switch (position) {
            case 0:
                activity.mRg.check(R.id.ranking_selling_rb);
                break;
            case 1:
                activity.mRg.check(R.id.ranking_potential_rb);
                break;
            case 2:
                activity.mRg.check(R.id.ranking_praise_rb);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
