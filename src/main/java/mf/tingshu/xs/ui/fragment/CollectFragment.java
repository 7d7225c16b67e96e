/*
 * Lists the user's favourite books and keeps the list in step with BookState events. onResume and
 * an event with index 5 ask CollectPresenter for the favourites, and showCollects fills the list
 * and shows or hides the empty notice. An event with index 2 removes one record from the adapter
 * directly. showCancelDialog asks before handing a removal to CollectDeleteListener.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookListItem;
import mf.tingshu.xs.book.CollectPresenter;
import mf.tingshu.xs.presenter.contract.TagContract;
import mf.tingshu.xs.ui.adapter.CollectRecordAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseListFragment;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class CollectFragment extends BaseListFragment implements TagContract.TagView
{

    private CollectRecordAdapter collectAdapter;
    @BindView(R.id.collect_to_add) ImageView mAddBtn;
    @BindView(R.id.collect_nodata_ll) LinearLayout mNoDataLayout;
    @BindView(R.id.collect_rv) ScrollRefreshRecyclerView mCollectRv;

    /**
     * Delegates to newPresenter, which returns a CollectPresenter unless a subclass overrides it.
     */
    @Override protected BaseContract.PresenterBase createPresenter()
    {
        return newPresenter();
    }

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_booking_collect;
    }

    protected TagContract.TagPresenter newPresenter()
    {
        return new CollectPresenter();
    }

    @Override protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        collectAdapter = new CollectRecordAdapter();
        mCollectRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCollectRv.setAdapter(collectAdapter);
    }

    @Override protected void bindListeners()
    {
        super.bindListeners();
        mCollectRv.setOnRefreshListener(new CollectRefreshListener(this));
        mAddBtn.setOnClickListener(new CollectAddListener(this));
    }

    @Override protected void subscribeEvents()
    {
        super.subscribeEvents();
        // BookState events are handled on the main thread, and getIndex selects the action.
        addSubscription(RxBus.getInstance().toObservable(BookState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event ->
                {
                    if (event.getIndex() == 2)
                    {
                        // An index 2 event carries the removed record and its position: the record
                        // is removed, the row at getCount is reported removed, and the whole list
                        // is then redrawn.
                        collectAdapter.removeItem(event.getBookRecord());
                        collectAdapter.notifyItemRemoved(event.getCount());
                        collectAdapter.notifyDataSetChanged();
                    }
                    else if (event.getIndex() == 5)
                    {
                        ((TagContract.TagPresenter) presenter).requestCollects();
                    }
                }));
    }

    /**
     * Reloads on every resume, so the list reflects changes made while the fragment was not
     * showing.
     */
    @Override public void onResume()
    {
        super.onResume();
        ((TagContract.TagPresenter) presenter).requestCollects();
    }

    @Override public void stopRefresh()
    {
    }

    @Override public void stopLoadMore()
    {
    }

    @Override public void showCollects(List<BookListItem> books)
    {
        collectAdapter.setData(books);
        // Ends the pull-to-refresh spinner once data arrives.
        mCollectRv.setRefreshing(false);
        // An empty list shows the no-data layout, and a list with any entries hides it.
        if (books.size() == 0)
        {
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 取消收藏弹窗
     */
    private void showCancelDialog(BookListItem item)
    {
        // The title shows the item's cover field, and the "否" button only closes the dialog
        // because it has no listener.
        new AlertDialog.Builder(getContext()).setTitle(item.getCover())
                .setMessage("是否取消收藏？")
                .setPositiveButton("是", new CollectDeleteListener(this, item))
                .setNegativeButton("否", null)
                .show();
    }
}
