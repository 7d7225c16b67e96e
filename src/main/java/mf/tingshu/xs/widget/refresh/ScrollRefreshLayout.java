/*
 * An abstract SwipeRefreshLayout that inflates item_scroll_refresh as its child and places a
 * subclass-built view inside that layout's scroll_refresh_fl_content frame. createContentView is
 * called from the constructor, before subclass constructors and field initializers run, so an
 * implementation can rely only on the parent frame and the context.
 */
package mf.tingshu.xs.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import mf.tingshu.xs.R;

public abstract class ScrollRefreshLayout extends SwipeRefreshLayout {

    private Context context;
    private FrameLayout contentFrame;
    private View contentView;

    public ScrollRefreshLayout(Context context) {
        this(context, null);
    }

    public ScrollRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public abstract View createContentView(ViewGroup parent);

    private void initView() {
        // Inflated with attachToRoot false and then added explicitly, so the root view becomes
        // this layout's child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_scroll_refresh, this, false);
        addView(rootView);

        contentFrame = ButterKnife.findById(rootView, R.id.scroll_refresh_fl_content);
        // A null result leaves the frame empty.
        contentView = createContentView(contentFrame);
        if (contentView != null) {
            // The content fills the frame in both directions.
            contentFrame.addView(contentView,
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            contentView.setVisibility(VISIBLE);
        }
    }

}
