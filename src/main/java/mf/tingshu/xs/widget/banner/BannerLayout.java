/*
 * Builds the banner from a ViewPager that fills the layout and a centred row of dots pinned to its
 * bottom edge. setAdapter fills the pager and makes one dot per page, and the pager's page-change
 * listener then relights the dots as pages change. setAutoPlaying and setAutoPlayDuration both
 * restart one self-reposting task that turns a page each period.
 */
package mf.tingshu.xs.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mf.tingshu.xs.widget.banner.adapter.BannerAdapter;
import tingshu.model.bean.BannerBean;

/**
 * Image banner: a pager of the adapter's images with a row of dots at the bottom; it can turn the
 * pages by itself, going back to the first after the last.
 */
public class BannerLayout extends RelativeLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private boolean autoPlaying;
    private int autoPlayDuration;

    /**
     * Turns one page and wraps. With 3 pages, page 2 gives (2 + 1) % 3 = 0. The count check keeps
     * an empty adapter from a modulo by zero. The task posts itself again on every run, so it goes
     * on until restartPlay removes it.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter().getCount();
            if (count > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, autoPlayDuration);
        }
    };

    public interface OnBannerClickListener {
        void onBannerClick(BannerBean item);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setAdapter(BannerAdapter adapter) {
        pager.setAdapter(adapter);
        indicator.removeAllViews();
        // The dot size is 6dp in pixels. At density 2 it is 12px, with 6px side margins and 12px
        // above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(new View(getContext()), params);
        }
        // The dots were just rebuilt unlit, so the dot of the page shown now is lit here.
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a new oval drawable: white when selected, half-transparent white
            // otherwise. A position with no dot lights nothing.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        restartPlay();
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
        restartPlay();
    }

    private void restartPlay() {
        // Removing first leaves at most one pending task, so repeated setter calls do not stack
        // extra page turns.
        removeCallbacks(playTask);
        if (autoPlaying) {
            postDelayed(playTask, autoPlayDuration);
        }
    }
}
