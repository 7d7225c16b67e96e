/*
 * Opens MoreBookActivity for the hot page's second section when its more link is tapped. The
 * labels are read from the response captured at construction, not from any newer one.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import tingshu.model.bean.BookListResponse;
import mf.tingshu.xs.ui.activity.MoreBookActivity;

/**
 * Second section: recommend title and banner of the response are passed to MoreBookActivity.
 */
class HotPageSecondMoreClickListener implements View.OnClickListener {
    final HotPageFragment fragment;
    final BookListResponse response;

    HotPageSecondMoreClickListener(HotPageFragment fragment, BookListResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        MoreBookActivity.start(fragment.getActivity(), response.getRecommendTitle(), response.getBanner());

    }
}
