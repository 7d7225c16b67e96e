/*
 * Shows history records as a list of ChapterDetail items loaded through a HistoryContract
 * presenter. Each onResume requests the history, and showHistory, the contract's view callback,
 * fills the adapter, ends the pull-to-refresh indicator and shows the empty view when nothing came
 * back. A BookState bus event with index 3 removes one record from the adapter without a reload.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.presenter.contract.HistoryPresenter;
import mf.tingshu.xs.presenter.contract.HistoryContract;
import mf.tingshu.xs.ui.adapter.HistoryRecordAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseListFragment;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class HistoryFragment extends BaseListFragment implements HistoryContract.HistoryView {
    private HistoryRecordAdapter mAdapter;

    @BindView(R.id.history_rv)
    ScrollRefreshRecyclerView mHistoryRv;
    @BindView(R.id.history_nodata_ll)
    LinearLayout mNoDataLayout;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Delegates to the protected createHistoryPresenter, which a subclass can override to
        // supply another presenter.
        return createHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booking_history;
    }

    protected HistoryContract.Presenter createHistoryPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mAdapter = new HistoryRecordAdapter();
        mHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mHistoryRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        mHistoryRv.setOnRefreshListener(new HistoryRefreshListener(this));
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();

        addSubscription(RxBus.getInstance().toObservable(BookState.class)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only index 3 is handled: the event's source record is removed and its count
                    // is passed as the removed position before the whole list is redrawn.
                    if (event.getIndex() == 3){
                        mAdapter.removeItem(event.getSourceRecord());
                        mAdapter.notifyItemRemoved(event.getCount());
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onResume() {
        // The history is fetched again on every resume, after the base class has run its own
        // onResume.
        super.onResume();
        ((HistoryContract.Presenter) mPresenter).requestHistory();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showHistory(List<ChapterDetail> historyList) {
        mAdapter.refreshItems(historyList);
        // Stops the refresh indicator whether the list is empty or not.
        mHistoryRv.setRefreshing(false);
        if (historyList.size() == 0){
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
        }
    }
}
