// Stand-in for HeaderViewPager (com.lzy.widget), not served by any registry: a vertical layout whose first child (the header)
// scrolls away under a vertical drag before the current page's scrollable view scrolls.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int topOffset;
    private int maxY;
    private float downY;
    private float lastY;

    public interface OnScrollListener {
        /**
         * @param currentY how far the header has scrolled, 0..maxY
         * @param maxY     the header height less the top offset
         */
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        scrollHelper.setCurrentScrollableContainer(container);
    }

    /**
     * @param topOffset the height the header stops short of, e.g. a title bar drawn over it
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    /**
     * Measured maxY taller than the given height, so that once the header has scrolled away the
     * children below it fill the view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    /**
     * Takes a vertical drag that moves the header: up while it is not yet scrolled away, down while
     * it is not fully shown and the page is at its top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            boolean up = ev.getY() < downY;
            lastY = ev.getY();
            return up ? getScrollY() < maxY : getScrollY() > 0 && scrollHelper.isTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moves only while the finger moves; the library's view also flings on release, which
            // this stub never does.
            scrollBy(0, (int) (lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }
}
