package mf.tingshu.xs.ui.fragment;

import android.view.View;

import tingshu.model.bean.BookListResponse;
import mf.tingshu.xs.ui.activity.MoreBookActivity;

/**
 * Opens the more list for the third section using hot title and rank title from the captured
 * response.
 */
class HotPageThirdMoreClickListener implements View.OnClickListener {
    final HotPageFragment fragment;
    final BookListResponse response;

    HotPageThirdMoreClickListener(HotPageFragment fragment, BookListResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        MoreBookActivity.start(fragment.getActivity(), response.getHotTitle(), response.getRankTitle());
    }
}
