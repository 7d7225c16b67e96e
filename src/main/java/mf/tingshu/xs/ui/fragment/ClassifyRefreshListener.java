package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.presenter.contract.CategoryContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * @Description 点击重新加载事件封装类
 */
class ClassifyRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    /**
     * Asks again for the category list when the layout asks to reload.
     */
    final ClassifyFragment fragment;

    ClassifyRefreshListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // 请求分类数据
        ((CategoryContract.CategoryPresenter) fragment.presenter).requestCategories();
    }
}
