// Stand-in for HeaderViewPager (com.lzy.widget), not served by any registry: whether the current page's scrollable view is at its top.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    private ScrollableContainer container;

    /**
     * A page of the pager: the view that scrolls its content.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * @return true when the scrollable view cannot scroll further up, or there is none
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
