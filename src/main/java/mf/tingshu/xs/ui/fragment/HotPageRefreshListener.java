package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.presenter.contract.RecommendContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * Load more on the hot page asks for recommendations again with no page argument.
 */
class HotPageRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    final HotPageFragment fragment;

    HotPageRefreshListener(HotPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ((RecommendContract.Presenter) fragment.mPresenter).requestRecommend();
    }
}
