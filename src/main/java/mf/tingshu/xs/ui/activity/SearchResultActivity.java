/*
 * Shows the books found for one keyword. The keyword comes from the launching intent or, after
 * recreation, from the saved state. initView hands it to a BookSearchPresenter and shows the
 * loading state. The presenter answers through the BookMoreView callbacks, which fill the adapter
 * and switch the refresh layout between loading, finished, error and empty. Tapping a result opens
 * PlayerChapterActivity with that book.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.book.BookSearchPresenter;
import mf.tingshu.xs.presenter.contract.BookMoreContract;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter.SearchResultAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class SearchResultActivity extends BaseMVPActivity implements BookMoreContract.BookMoreView {
    @BindView(R.id.search_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.search_refresh)
    MyRefreshLayout mRefresh;
    @BindView(R.id.search_result_rv)
    ScrollRefreshRecyclerView mResultRv;


    SearchResultAdapter resultAdapter;
    private static final String EXTRA_KEY = "extra_search_key";
    int page = 0;
    /**
     * Set from the total passed to showMoreBooksPage; it stays 0 until that call arrives.
     */
    int totalPages;
    String keyword;

    @Override
    protected BaseContract.PresenterBase createPresenter() {
        // The presenter built here is later cast to BookMorePresenter, so newPresenter must keep
        // returning that type.
        return newPresenter();
    }

    public static void start(Context context, String key) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Overrides must return a BookMorePresenter, because the casts in initView and in the reload
     * listener depend on it.
     */
    protected BookMoreContract.BookMorePresenter newPresenter() {
        return new BookSearchPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // A restored bundle takes precedence over the intent, so the keyword saved in
        // onSaveInstanceState is reused.
        if (bundle != null) {
            keyword = bundle.getString(EXTRA_KEY);
        } else {
            keyword = getIntent().getStringExtra(EXTRA_KEY);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the screen is recreated.
        outState.putString(EXTRA_KEY, keyword);
    }

    @Override
    protected void initView() {
        super.initView();
        resultAdapter = new SearchResultAdapter();
        mResultRv.setLayoutManager(new LinearLayoutManager(this));
        mResultRv.setAdapter(resultAdapter);

        ((BookMoreContract.BookMorePresenter) presenter).requestMoreBooks(keyword);

        // The request is sent before the loading state is shown; the result callbacks then replace
        // that state with finished, error or empty.
        mRefresh.showLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();

        //返回
        mBackBtn.setOnClickListener(view -> finish());
        //重新加载
        mRefresh.setOnReloadingListener(() -> ((BookMoreContract.BookMorePresenter) presenter).requestMoreBooks(keyword));
        //item跳转详情页
        resultAdapter.setOnItemClickListener((view, position) -> {
            // Passes a flag marking the book as coming from the network search, alongside the item
            // itself.
            Intent intent = new Intent(SearchResultActivity.this, PlayerChapterActivity.class);
            intent.putExtra("bookDetail", resultAdapter.getItem(position));
            intent.putExtra("from_net", true);
            startActivity(intent);
        });
        // 刷新
        mResultRv.setOnRefreshListener(new SearchResultRefreshListener(this));
         //加载
        mResultRv.setOnLoadMoreListener(new SearchResultScrollLoadListener(this));

    }

    @Override
    public void showError() {
        // A failed search is shown as the error state. Reloading from there goes through the
        // reloading listener.
        mRefresh.showError();
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showMoreBooksPage(List<BookBean> books, int total) {
        // Stores the reported total, hands the list to the adapter, ends the loading state and
        // stops the pull-to-refresh indicator, so the same callback serves the first load and a
        // refresh.
        this.totalPages = total;
        resultAdapter.refreshItems(books);
        mRefresh.showFinish();
        mResultRv.setRefreshing(false);
    }

    @Override
    public void showMoreBooks(List<BookBean> books) {
        // Only updates the list; the loading and refresh indicators are left as they are.
        resultAdapter.refreshItems(books);
    }

    @Override
    public void showEmptyState() {
        mRefresh.showEmpty();
    }
}
