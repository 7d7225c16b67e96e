package mf.tingshu.xs.widget.bar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Scrollable row of fixed-width titles bound to a ViewPager, with an indicator under the titles
 * that follows the pages (the row scrolls to keep it in view) and a divider line along the
 * bottom. Each title view's id is its position.
 */
public class NavitationFollowScrollLayout extends RelativeLayout {

    private final HorizontalScrollView scrollView;
    private final LinearLayout column;
    private final LinearLayout titleLayout;
    private TextView[] titleViews;
    private View indicator;
    private int unselectColor;
    private int selectColor;
    private int textSize;
    private int selectTextSize;
    private int titleWidth;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(View textView);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Stretches the column to at least the visible width when the titles are narrower than the
        // row.
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleLayout = new LinearLayout(context);
        // Height weight 1 gives the titles all height left over after the indicator, which
        // setIndicatorColor adds below this row.
        column.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
    }

    /**
     * @param padding     left and right padding of each title, in dp
     * @param showSplit   true to put a vertical line between the titles
     * @param splitColor  colour resource of those lines
     * @param splitWidth  their width, in dp
     * @param splitTop    their top margin, in dp
     * @param splitBottom their bottom margin, in dp
     * @param titleWidth  width of each title, in px
     */
    public void setup(Context context, String[] titles, ViewPager viewPager, int unselectColor, int selectColor,
                      int textSize, int selectTextSize, int padding, boolean showSplit, int splitColor,
                      float splitWidth, float splitTop, float splitBottom, int titleWidth) {
        // Colour resource ids are resolved to colour values once, here.
        this.unselectColor = ContextCompat.getColor(context, unselectColor);
        this.selectColor = ContextCompat.getColor(context, selectColor);
        this.textSize = textSize;
        this.selectTextSize = selectTextSize;
        this.titleWidth = titleWidth;
        titleViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Lines go before every title but the first, so n titles get n - 1 lines. Their widths
            // shift each title's left edge, and moveIndicator reads those edges.
            if (showSplit && i > 0) {
                View split = new View(context);
                split.setBackgroundColor(ContextCompat.getColor(context, splitColor));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(splitWidth), LayoutParams.MATCH_PARENT);
                params.topMargin = dp(splitTop);
                params.bottomMargin = dp(splitBottom);
                titleLayout.addView(split, params);
            }
            TextView titleView = new TextView(context);
            // A click listener can tell the tab's position from the view's id.
            titleView.setId(i);
            titleView.setText(titles[i]);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp(padding), 0, dp(padding), 0);
            int position = i;
            // Turns the page first and then tells the listener. setOnTitleClickListener must have
            // been called before a title is tapped.
            titleView.setOnClickListener(v -> {
                viewPager.setCurrentItem(position);
                listener.onTabSelected(v);
            });
            titleLayout.addView(titleView, new LinearLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
            titleViews[i] = titleView;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        // onPageSelected only fires on later changes, so the starting page is highlighted here.
        selectTitle(viewPager.getCurrentItem());
    }

    /**
     * @param height divider height, in dp
     * @param color  colour resource of the divider
     */
    public void setDividerColor(Context context, int height, int color) {
        // The divider is added above the scroll view, along the bottom. Each call adds another
        // one.
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, color));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(height));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, params);
    }

    /**
     * @param height indicator height, in dp
     * @param color  colour resource of the indicator
     */
    public void setIndicatorColor(Context context, int height, int color) {
        indicator = new View(context);
        indicator.setBackgroundColor(ContextCompat.getColor(context, color));
        // Takes titleWidth, so setup must run first; before that the width is 0.
        column.addView(indicator, new LinearLayout.LayoutParams(titleWidth, dp(height)));
    }

    public void setOnTitleClickListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTitle(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(i == position ? selectColor : unselectColor);
            // TextView.setTextSize(int) takes sp, so textSize and selectTextSize are in sp.
            titleViews[i].setTextSize(i == position ? selectTextSize : textSize);
        }
    }

    private void moveIndicator(int position, float offset) {
        // Does nothing until setIndicatorColor has made an indicator.
        if (indicator == null) {
            return;
        }
        // The indicator's left edge moves from this title's left edge toward the next one's. With
        // edges 0 and 120 px and offset 0.25, it sits at 30 px.
        float left = titleViews[position].getLeft();
        // On the last page there is no next title, so the indicator stays at that title's left
        // edge.
        if (position + 1 < titleViews.length) {
            left += offset * (titleViews[position + 1].getLeft() - left);
        }
        indicator.setTranslationX(left);
        // Scrolls so the indicator sits in the middle of the row. With left 600, row width 400 and
        // titleWidth 100, scrollX is 450. HorizontalScrollView clamps the value, so near the ends
        // the row stops at its edge.
        scrollView.scrollTo((int) (left - (scrollView.getWidth() - titleWidth) / 2f), 0);
    }

    private int dp(float value) {
        // The cast truncates; 1.5 dp at density 3 (4.5 px) becomes 4 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
