/*
 * Scroll listener on the book detail header that fades the title bar in and swaps the back arrow
 * icon as the header scrolls.
 */
package mf.tingshu.xs.ui.activity;

import com.lzy.widget.HeaderViewPager;

import mf.tingshu.xs.R;

class ScrollAlphaListener implements HeaderViewPager.OnScrollListener {
    final BookDetailActivity activity;

    ScrollAlphaListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // 根据滑动距离计算标题栏透明度
        float alpha = (1f * currentY) / (maxY / 2);
        // The alpha reaches 1 at half the scroll range. For example, with `maxY` 600 and
        // `currentY` 150, the alpha is 150 / 300 = 0.5.
        activity.mTitleBar.setAlpha(alpha);

        // Under a third of the range keeps the light arrow. With `maxY` 600, the black arrow is
        // used from `currentY` 200 upward.
        if (currentY < (maxY / 3)) {
            activity.mBackBtnIv.setBackgroundResource(R.drawable.ic_arrow_left);
        } else {
            activity.mBackBtnIv.setBackgroundResource(R.drawable.ic_arrow_left_black);//黑
        }

    }
}
