package mf.tingshu.xs.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of titles bound to a ViewPager: a tap turns to that page, the selected title takes the
 * selected colour and size, and a short line under the titles follows the pages as they scroll.
 */
public class NavitationLayout extends RelativeLayout {

    private final LinearLayout titleLayout;
    private ViewPager viewPager;
    private View navLine;
    private int unselectColor;
    private int selectColor;
    private int textSize;
    private int selectTextSize;
    private int lineWidth;

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleLayout = new LinearLayout(context);
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param margin       left and right margin of each title, in dp
     * @param lineWidth    width of the line under the selected title, in dp
     * @param averageWidth true to share the width equally among the titles
     */
    public void setViewPager(Context context, String[] titles, ViewPager viewPager, int unselectColor, int selectColor,
                             int textSize, int selectTextSize, int margin, int lineWidth, boolean averageWidth) {
        this.viewPager = viewPager;
        this.unselectColor = ContextCompat.getColor(context, unselectColor);
        this.selectColor = ContextCompat.getColor(context, selectColor);
        this.textSize = textSize;
        this.selectTextSize = selectTextSize;
        // Converted to px once. setNavLine reads it, so setViewPager must run before setNavLine.
        this.lineWidth = dp(lineWidth);
        for (int i = 0; i < titles.length; i++) {
            TextView titleView = new TextView(context);
            titleView.setText(titles[i]);
            titleView.setGravity(Gravity.CENTER);
            // Zero width with weight 1 shares the row equally; otherwise each title is as wide as
            // its text. The margins apply in both cases.
            LinearLayout.LayoutParams params = averageWidth
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.leftMargin = dp(margin);
            params.rightMargin = dp(margin);
            int position = i;
            // The tap only turns the page; the highlight and the line follow through the page
            // listener.
            titleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            titleLayout.addView(titleView, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveLine(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        selectTitle(viewPager.getCurrentItem());
    }

    /**
     * @param height       line height, in dp
     * @param color        colour resource of the line
     * @param marginBottom space under the line, in dp
     */
    public void setNavLine(Activity activity, int height, int color, int marginBottom) {
        navLine = new View(activity);
        navLine.setBackgroundColor(ContextCompat.getColor(activity, color));
        // The line keeps this fixed width whatever the width of the title above it.
        LayoutParams params = new LayoutParams(lineWidth, dp(height));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(marginBottom);
        addView(navLine, params);
    }

    private void selectTitle(int position) {
        // Every child of titleLayout is cast to TextView, so only titles may be added to it.
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            TextView titleView = (TextView) titleLayout.getChildAt(i);
            titleView.setTextColor(i == position ? selectColor : unselectColor);
            // setTextSize(int) takes sp.
            titleView.setTextSize(i == position ? selectTextSize : textSize);
        }
    }

    private void moveLine(int position, float offset) {
        if (navLine == null) {
            return;
        }
        View title = titleLayout.getChildAt(position);
        // getChildAt returns null past the last title, so on the last page the line does not move
        // on.
        View next = titleLayout.getChildAt(position + 1);
        // The line's centre moves from the centre of this title to the centre of the next. With
        // centres 50 and 150 px and offset 0.5 it is at 100 px, so translationX is 100 - lineWidth
        // / 2.
        float center = title.getLeft() + title.getWidth() / 2f;
        if (next != null) {
            center += offset * (next.getLeft() + next.getWidth() / 2f - center);
        }
        navLine.setTranslationX(center - lineWidth / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The titles have their places only now, so the line is put under the current one here.
        if (viewPager != null) {
            // Offset 0 puts the line straight under the current title. It is skipped before
            // setViewPager, and moveLine returns early before setNavLine.
            moveLine(viewPager.getCurrentItem(), 0);
        }
    }

    private int dp(int value) {
        // The cast truncates toward zero.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
