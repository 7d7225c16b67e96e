/*
 * Opens MoreBookActivity for the hot page's fourth section when its more link is tapped. Both
 * labels come from the response captured at construction, so a later response does not change what
 * this listener opens.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import tingshu.model.bean.BookListResponse;
import mf.tingshu.xs.ui.activity.MoreBookActivity;

/**
 * Fourth section: new title and rank subtitle from the same response.
 */
class HotPageFourthMoreClickListener implements View.OnClickListener {
    final HotPageFragment fragment;
    final BookListResponse response;

    HotPageFourthMoreClickListener(HotPageFragment fragment, BookListResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        MoreBookActivity.start(fragment.getActivity(), response.getNewTitle(), response.getRankSubtitle());
    }
}
