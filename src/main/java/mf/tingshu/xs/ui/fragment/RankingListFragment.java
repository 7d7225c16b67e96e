/*
 * Shows one ranking as a refreshable list of books. The sort id comes from the arguments, the
 * presenter from newPresenter, and initView requests page 1 for that sort once the list and
 * adapter are set up. setListeners attaches reload, pull-refresh, load-more and row-click
 * listeners, and the presenter's replies come back through the BookShelfView callbacks, which
 * switch the refresh layout between loading, error, empty and content.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.book.BookListPresenter;
import mf.tingshu.xs.presenter.contract.BookShelfContract;
import mf.tingshu.xs.ui.adapter.RankingAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseListFragment;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class RankingListFragment extends BaseListFragment implements BookShelfContract.BookShelfView{
    @BindView(R.id.ranking_refresh)
    MyRefreshLayout mRefresh;
    @BindView(R.id.ranking_refresh_rv)
    ScrollRefreshRecyclerView mRankingRv;

    RankingAdapter adapter;

    int sortId;

    /**
     * Starts at 1, the page initView requests first.
     */
    int page = 1;

    @Override
    protected BaseContract.PresenterBase createPresenter() {
        return newPresenter();
    }

    public static RankingListFragment newInstance(int sortId){
        Bundle arguments = new Bundle();
        arguments.putInt("sortId", sortId);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    /**
     * Returns a BookShelfPresenter, the type the cast in initView relies on; subclasses may
     * override it to supply another one.
     */
    protected BookShelfContract.BookShelfPresenter newPresenter() {
        return new BookListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        sortId = getArguments().getInt("sortId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new RankingAdapter();

        mRankingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankingRv.setAdapter(adapter);

        // Loading shows before the request so the first result can replace it.
        mRefresh.showLoading();
        ((BookShelfContract.BookShelfPresenter) presenter).loadShelfPage(1,sortId);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        mRefresh.setOnReloadingListener(new RankingReloadListener(this));

        mRankingRv.setOnRefreshListener(new RankingRefreshListener(this));

        mRankingRv.setOnLoadMoreListener(new RankingLoadMoreListener(this));

        // adapter is created in initView, so this relies on initView having run before
        // setListeners.
        adapter.setOnItemClickListener(new RankingItemClickListener(this));
    }

    @Override
    public void hideLoading() {
        mRefresh.hideLoading();
    }

    /**
     * Empty results are handled in showBookShelf, which calls showEmpty itself.
     */
    @Override
    public void onEmpty() {
    }

    @Override
    public void showError() {
        // Tapping the error notice asks for page 1 again through RankingReloadListener.
        mRefresh.showError();
    }

    @Override
    public void showBookShelf(List<BookBean> data) {
        // Empty list: show the empty state. Otherwise fill the adapter, stop the pull-refresh
        // spinner and show content.
        if(data.size() == 0){
            mRefresh.showEmpty();
        }else{
            adapter.setData(data);
            mRankingRv.setRefreshing(false);
            mRefresh.showContent();
        }
    }
}
