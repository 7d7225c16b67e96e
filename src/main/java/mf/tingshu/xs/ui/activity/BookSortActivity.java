/*
 * Lists books for one category name taken from the intent, or from saved state after recreation.
 * The same string titles the screen and is passed to the presenter's requestFirstPage in
 * initWidget. The presenter's replies come back through showPage and showFirstPage, which both
 * replace the adapter's items, while showError switches to the error view. Pull to refresh, load
 * more, reload, search, back and item clicks are each handed to a listener object that receives
 * this activity.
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
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.book.CategoryPresenter;
import mf.tingshu.xs.presenter.contract.BookPageContract;
import mf.tingshu.xs.ui.adapter.BookResultAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

/**
 * 书籍排序页面
 */

public class BookSortActivity extends BaseMVPActivity implements BookPageContract.BookPageView {

    private static final String EXTRA_TITLE_NAME = "extra_title_name";

    /**
     * The extra holds the category name that becomes sortId. FLAG_ACTIVITY_NEW_TASK allows
     * starting from a non-Activity context.
     */
    public static void start(Context context,String bookName){
        Intent intent = new Intent(context,BookSortActivity.class);
        intent.putExtra(EXTRA_TITLE_NAME,bookName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }

    @BindView(R.id.sort_back_btn) ImageView mBackBtn;
    @BindView(R.id.sort_title_tv) TextView mSortTitleTv;
    @BindView(R.id.sort_search_btn) ImageView mSortSearchBtn;
    @BindView(R.id.sort_refresh_layout) MyRefreshLayout mRefresh;
    @BindView(R.id.sort_rv) ScrollRefreshRecyclerView mSortRv;
    BookResultAdapter adapter ;
    /**
     * Category name used both as the title and as the request key. It is null if neither the saved
     * state nor the intent holds it.
     */
    String sortId;
    /**
     * totalPages holds the count last reported by showPage.
     */
    int totalPages;
    int page = 0;

    protected BookPageContract.BookPagePresenter createPresenter(){
        return new CategoryPresenter();
    }


    @Override
    protected BaseContract.PresenterBase bindPresenter() {
        return createPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_book_sort;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(savedInstanceState!=null){
            sortId = savedInstanceState.getString(EXTRA_TITLE_NAME);

        }else{
            sortId = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        }
        mSortTitleTv.setText(sortId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the screen is recreated.
        outState.putString(EXTRA_TITLE_NAME, sortId);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        adapter = new BookResultAdapter();
        mSortRv.setLayoutManager(new LinearLayoutManager(this));
        mSortRv.setAdapter(adapter);

        ((BookPageContract.BookPagePresenter) mPresenter).requestFirstPage(sortId);
        mRefresh.showLoading();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(new BookSortBackListener(this));
        mRefresh.setOnReloadingListener(new BookSortRefreshListener(this));
        mSortSearchBtn.setOnClickListener(new BookSortSearchClickListener(this));

        // Needs adapter, which initWidget creates.
        adapter.setOnItemClickListener(new BookSortItemClickListener(this));

        mSortRv.setOnRefreshListener(new BookSortSwipeRefreshListener(this));
        mSortRv.setOnLoadMoreListener(new BookSortScrollLoadListener(this));
    }

    @Override
    public void showError() {
        mRefresh.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showPage(List<BookBean> books, int total) {
        this.totalPages  = total;
        // The first page replaces the list, so a pull to refresh does not show it twice.
        adapter.refreshItems(books);

        mRefresh.showFinish();
        // Stops the pull-to-refresh indicator as well as ending the loading view.
        mSortRv.setRefreshing(false);
    }

    @Override
    public void showFirstPage(List<BookBean> books) {
        // books holds every page loaded so far, so it replaces the list. The empty view is shown
        // only when nothing at all is in the adapter. Otherwise the loading state is left unchanged.
        adapter.refreshItems(books);

        // The empty view is shown only when the adapter holds no rows, for example when the first
        // load returns an empty books list.
        if(adapter.getItemCount()==0){
            mRefresh.showEmpty();
        }

    }



}
