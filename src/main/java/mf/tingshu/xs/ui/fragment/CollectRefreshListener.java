/*
 * Pull-to-refresh handler for the collect list: each refresh casts the fragment's presenter to
 * TagPresenter and asks it to request the collects again.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.TagContract;

/**
 * @Description 收藏标签刷新监听器
 */

class CollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectFragment fragment;

    CollectRefreshListener(CollectFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        ((TagContract.TagPresenter) fragment.presenter).requestCollects();
    }
}
