/*
 * Shows the books for one classify id in a list. start puts a title and classify id into the
 * intent, and initData reads them back, taking them from the saved state after the screen is
 * recreated. initView sets up the list and asks the presenter made by buildPresenter for books.
 * The presenter answers through the BookSearchView callbacks: showSearchResultsPage puts a page
 * into the list and clears the loading and refreshing indicators, and showSearchResults appends a
 * further batch. Both move page forward only when at least ten books arrive.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.book.CategoryBookPresenter;
import mf.tingshu.xs.presenter.contract.BookSearchContract.BookSearchPresenter;
import mf.tingshu.xs.presenter.contract.BookSearchContract.BookSearchView;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter.SearchResultAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.utils.ToastUtils;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class MoreBookActivity extends BaseMVPActivity implements BookSearchView {
    private static final String EXTRA_TITLE_NAME = "extra_title_name";
    private static final String EXTRA_CLASSIFY_ID = "extra_classify_id";
    @BindView(R.id.more_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.more_title_tv)
    TextView mTitleTv;
    @BindView(R.id.more_rv)
    ScrollRefreshRecyclerView mMoreRv;
    @BindView(R.id.more_refresh_layout)
    MyRefreshLayout mRefresh;

    String classifyId;
    SearchResultAdapter adapter;
    int page = 1;
    /**
     * The last page asked for; a scroll load asks for page only once it has moved past this.
     */
    int askedPage = 1;

    private String titleName;

    /**
     * Can be called from any context, because FLAG_ACTIVITY_NEW_TASK lets a context that is not an
     * activity, such as the application context, launch the screen.
     */
    public static void start(Context context, String title, String classifyId) {
        Intent starter = new Intent(context, MoreBookActivity.class);
        starter.putExtra(EXTRA_TITLE_NAME, title);
        starter.putExtra(EXTRA_CLASSIFY_ID, classifyId);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_book;
    }

    @Override
    protected BaseContract.PresenterBase createPresenter() {
        return buildPresenter();
    }

    /**
     * A subclass can override this to supply another BookSearchPresenter. initView casts
     * mPresenter to that type, so an override must return one.
     */
    protected BookSearchPresenter buildPresenter() {
        return new CategoryBookPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A saved state takes priority over the intent, so after the system recreates the screen
        // the values stored by onSaveInstanceState are used.
        if (savedInstanceState!=null){
            titleName = savedInstanceState.getString(EXTRA_TITLE_NAME);
            classifyId = savedInstanceState.getString(EXTRA_CLASSIFY_ID);
        }else {
            titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
            classifyId = getIntent().getStringExtra(EXTRA_CLASSIFY_ID);
        }
        mTitleTv.setText(titleName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the screen is recreated.
        outState.putString(EXTRA_TITLE_NAME, titleName);
        outState.putString(EXTRA_CLASSIFY_ID, classifyId);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SearchResultAdapter();
        mMoreRv.setLayoutManager(new LinearLayoutManager(this));
        mMoreRv.setAdapter(adapter);
        ((BookSearchPresenter) mPresenter).searchBooks(classifyId);
        // The loading view stays up until showSearchResultsPage calls showFinish.
        mRefresh.showLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackBtn.setOnClickListener(new MoreBookBackListener(this));
        mRefresh.setOnReloadingListener(new MoreBookRefreshListener(this));
        adapter.setOnItemClickListener(new MoreBookItemClickListener(this));
        mMoreRv.setOnRefreshListener(new MoreBookSwipeRefreshListener(this));
        mMoreRv.setOnLoadMoreListener(new MoreBookLoadMoreListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws every row when the screen comes back after being stopped.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete() {
        mRefresh.showError();
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void showSearchResultsPage(List<BookBean> list, int totalPage) {
        // a full page of 10 means another page may follow
        if (list.size() >= 10) {
            // For example, page 1 with ten books becomes 2, while nine books leave it at 1.
            page++;
        }
        // An empty page leaves the list alone but still clears the loading and refresh indicators.
        // The first page replaces the list, so a pull to refresh does not show it twice.
        if (list.size() != 0) {
            adapter.refreshItems(list);
        }
        mRefresh.showFinish();
        // Stops the pull-to-refresh spinner, whether or not any books arrived.
        mMoreRv.setRefreshing(false);
    }

    @Override
    public void showSearchResults(List<BookBean> list) {
        // Uses the same ten-book rule as showSearchResultsPage. A short batch means the end of the
        // list, so the toast tells the user and page stays where it is.
        if (list.size() >= 10) {
            page++;
        } else {
            ToastUtils.showToast("已经到底部了");
        }
        // Appends to the current rows rather than replacing them, unlike showSearchResultsPage.
        adapter.addItems(list);
    }
}
