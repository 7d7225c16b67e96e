/*
 * Shows the book categories in a three-column grid. initView creates the adapter, asks
 * RankPresenter for the categories and shows the loading state. The presenter answers with
 * showCategories, which fills the grid and ends loading, or with showError. Taps on the search
 * bar, on the reload action and on a category go to their own listener classes.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.Category;
import mf.tingshu.xs.book.RankPresenter;
import mf.tingshu.xs.presenter.contract.CategoryContract;
import mf.tingshu.xs.ui.adapter.CategoryAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseListFragment;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * 分类页
 */
public class ClassifyFragment extends BaseListFragment implements CategoryContract.CategoryView
{

    CategoryAdapter categoryAdapter;
    @BindView(R.id.classify_rv) RecyclerView mClassifyBookRv;
    @BindView(R.id.classify_refresh_layout) MyRefreshLayout mRefresh;
    @BindView(R.id.classify_search_bar) CardView mSearchBar;

    /**
     * Delegates to newPresenter, which returns a RankPresenter unless a subclass overrides it.
     */
    @Override protected BaseContract.PresenterBase createPresenter()
    {
        return newPresenter();
    }

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_classify;
    }

    protected CategoryContract.CategoryPresenter newPresenter()
    {
        return new RankPresenter();
    }

    @Override protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        categoryAdapter = new CategoryAdapter();
        // Three categories per row.
        mClassifyBookRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mClassifyBookRv.setAdapter(categoryAdapter);
        ((CategoryContract.CategoryPresenter) presenter).requestCategories();
        mRefresh.startLoading();
    }

    @Override protected void bindListeners()
    {
        super.bindListeners();
        mSearchBar.setOnClickListener(new ClassifySearchClickListener(this));
        mRefresh.setOnReloadingListener(new ClassifyRefreshListener(this));
        categoryAdapter.setOnItemClickListener(new ClassifyItemClickListener(this));
    }

    @Override public void stopRefresh()
    {
        // RankPresenter does not call it; a failed load comes to showError.
        mRefresh.stopLoading();
    }

    @Override public void stopLoadMore()
    {
    }

    @Override public void showError()
    {
        // Tapping the error notice asks again through ClassifyRefreshListener.
        mRefresh.showError();
    }

    /**
     * The adapter is filled before finishLoading, so the grid already holds the categories when
     * loading ends.
     */
    @Override public void showCategories(List<Category> categories)
    {
        categoryAdapter.setData(categories);
        mRefresh.finishLoading();
    }

    public static ClassifyFragment newInstance()
    {
        return new ClassifyFragment();
    }

}
