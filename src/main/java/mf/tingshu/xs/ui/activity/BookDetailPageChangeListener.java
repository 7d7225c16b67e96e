package mf.tingshu.xs.ui.activity;

import android.support.v4.view.ViewPager;

import com.lzy.widget.HeaderScrollHelper;

/**
 * Keeps the header scroll layout tracking the visible page by making the fragment at the selected
 * position its scrollable container.
 */
class BookDetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BookDetailActivity activity;

    BookDetailPageChangeListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Every entry in fragments must implement ScrollableContainer, or this cast fails.
        activity.mScrollLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) activity.fragments.get(position));
    }
}
