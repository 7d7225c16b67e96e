/*
 * Shows the list of books already downloaded, loaded through a DownloadContract presenter. Each
 * onResume, and each BookState bus event with index 4, asks the presenter for the downloads.
 * showDownloads, the contract's view callback, fills the adapter, stops the pull-to-refresh
 * indicator and toggles the empty view. A BookState event with index 6 removes one book from the
 * adapter directly, without a reload.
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
import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.presenter.contract.DownloadPresenter;
import mf.tingshu.xs.presenter.contract.DownloadContract;
import mf.tingshu.xs.ui.adapter.DownloadRecordAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseListFragment;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class HasDownloadFragment extends BaseListFragment implements DownloadContract.DownloadView {
    private DownloadRecordAdapter mAdapter;

    @BindView(R.id.download_rv)
    ScrollRefreshRecyclerView mDownloadRv;
    @BindView(R.id.download_nodata_ll)
    LinearLayout mNoDataLayout;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Goes through the protected createDownloadPresenter, so a subclass can supply another
        // presenter without touching this override.
        return createDownloadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booking_hasdownload;
    }

    protected DownloadContract.Presenter createDownloadPresenter() {
        return new DownloadPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mAdapter = new DownloadRecordAdapter();
        mDownloadRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDownloadRv.setAdapter(mAdapter);
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        // The listener receives this fragment; setRefreshing(false) in showDownloads is what ends
        // the pull-to-refresh indicator.
        mDownloadRv.setOnRefreshListener(new HasDownloadRefreshListener(this));
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();

        addSubscription(RxBus.getInstance().toObservable(BookState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.getIndex() == 4) {
                        ((DownloadContract.Presenter) mPresenter).requestDownloads();
                    }else if (event.getIndex() == 6){
                        // Removes the event's shelf item and uses the event's count as the removed
                        // position; the full notifyDataSetChanged that follows then rebinds every
                        // remaining row.
                        mAdapter.removeItem(event.getShelfItem());
                        mAdapter.notifyItemRemoved(event.getCount());
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }


    @Override
    public void onResume() {
        // Requests the downloads each time the fragment resumes, after the base class has run its
        // own onResume.
        super.onResume();
        ((DownloadContract.Presenter) mPresenter).requestDownloads();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showDownloads(List<BookSummary> cachedList) {

        mAdapter.refreshItems(cachedList);
        mDownloadRv.setRefreshing(false);
        // An empty result shows the no-data layout; the list view itself stays visible in both
        // cases.
        if (cachedList.size() == 0){
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

}
