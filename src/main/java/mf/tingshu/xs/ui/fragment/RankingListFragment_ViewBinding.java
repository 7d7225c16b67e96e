/*
 * Binds RankingListFragment's refresh layout and list view by id and releases them on unbind.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class RankingListFragment_ViewBinding implements Unbinder {
    private RankingListFragment target;

    /**
     * Both lookups are required and typed, so a missing id or a view of another class fails here
     * with an exception naming the field.
     */
    @UiThread
    public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ranking_refresh, "field 'mRefresh'", MyRefreshLayout.class);
        target.mRankingRv = Utils.findRequiredViewAsType(source, R.id.ranking_refresh_rv, "field 'mRankingRv'", ScrollRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call sets target to null.
        RankingListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mRankingRv = null;
    }
}
