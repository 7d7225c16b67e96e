package mf.tingshu.xs.ui.fragment;

import android.view.View;

import tingshu.model.bean.BookListResponse;
import mf.tingshu.xs.ui.activity.MoreBookActivity;

/**
 * First section: title and footer of the response are passed as the two labels.
 */
class HotPageFirstMoreClickListener implements View.OnClickListener {
    final HotPageFragment fragment;
    final BookListResponse response;

    HotPageFirstMoreClickListener(HotPageFragment fragment, BookListResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        MoreBookActivity.start(fragment.getActivity(), response.getTitle(), response.getFooter());

    }
}
