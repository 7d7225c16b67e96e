package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.presenter.contract.CategoryContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * @Description 点击重新加载事件封装类
 */
class ClassifyRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    /**
     * Despite the interface name, it responds to onReload and asks again for the category list.
     */
    final ClassifyFragment fragment;

    ClassifyRefreshListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        // 请求分类数据
        ((CategoryContract.CategoryPresenter) fragment.presenter).requestCategories();
    }
}
