package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.presenter.contract.RecommendContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * Tapping the hot page's error notice asks for the recommendations again, with no page argument.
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
