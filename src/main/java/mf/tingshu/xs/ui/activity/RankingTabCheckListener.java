/*
 * Moves the ranking ViewPager to the page matching the checked tab, with smooth scrolling: selling
 * goes to 0, potential to 1 and praise to 2, and any other id leaves the page unchanged.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.RadioGroup;

import mf.tingshu.xs.R;

class RankingTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RankingListActivity activity;

    RankingTabCheckListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.ranking_selling_rb:
                activity.mVp.setCurrentItem(0, true);
                break;
            case R.id.ranking_potential_rb:
                activity.mVp.setCurrentItem(1, true);
                break;
            case R.id.ranking_praise_rb:
                activity.mVp.setCurrentItem(2, true);
                break;
        }
    }
}
