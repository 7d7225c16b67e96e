/*
 * Opens the search screen from the booking fragment's host activity when the bound view is
 * clicked.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.ui.activity.SearchActivity;

class BookingSearchClickListener implements View.OnClickListener {
    final BookingFragment fragment;

    BookingSearchClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.start(fragment.getActivity());
    }
}
