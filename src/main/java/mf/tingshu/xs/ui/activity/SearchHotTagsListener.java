/*
 * On each click, refills the tag group with a fresh random pick of 9 from the activity's
 * historyWords.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class SearchHotTagsListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchHotTagsListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mTagGroup.setTags(SearchActivity.pickRandomTags(activity.historyWords, 9));
    }
}
