/*
 * Starts a search for a tapped tag by handing its text straight to the search result screen.
 */
package mf.tingshu.xs.ui.activity;

import me.gujun.android.taggroup.TagGroup;

class SearchTagClickListener implements TagGroup.OnTagClickListener {
    final SearchActivity activity;

    SearchTagClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(String tag) {
        SearchResultActivity.start(activity, tag);
    }
}
