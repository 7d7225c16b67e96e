/*
 * Shows the list of book downloads that are in progress and lets the user pause, resume or delete
 * them. It binds to DownloadService when events are subscribed and unbinds in onDestroy. As a
 * DownloadService.ProgressListener it receives whole-list updates through onListChanged and
 * per-book progress through onProgress, and both write into one DownloadingAdapter. onListChanged
 * also recomputes the shared mAllPaused flag and the start/pause-all button, while a bus
 * subscription forwards DownloadListCommand pages 5 and 6 to the service binder.
 */
package mf.tingshu.xs.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.event.DownloadListCommand;
import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.model.store.DownloadManager;
import mf.tingshu.xs.service.DownloadService;
import mf.tingshu.xs.ui.adapter.DownloadingAdapter;
import mf.tingshu.xs.ui.base.BaseFragment;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

public class DownloadingFragment extends BaseFragment implements DownloadService.ProgressListener {

    DownloadService.DownloadControl mDownloadBinder;
    DownloadManager mDownloadManager;
    private DataRepository mTaskDao;
    DownloadingAdapter mTaskAdapter;
    DownloadFlowDialog mFlowDialog;
    AlertDialog mAlertDialog;
    /**
     * Starts true; updateStateButton rewrites it from the task statuses, together with the icon
     * and label of the all-state button.
     */
    boolean mAllPaused = true;
    private ServiceConnection mServiceConnection;

    @BindView(R.id.downloading_control_ll)
    LinearLayout mControlLayout;
    @BindView(R.id.downloading_change_all_state)
    LinearLayout mChangeAllStateBtn;
    @BindView(R.id.downloading_change_all_state_iv)
    ImageView mChangeAllStateIv;
    @BindView(R.id.downloading_change_all_state_tv)
    TextView mChangeAllStateTv;
    @BindView(R.id.downloading_del_all_task)
    LinearLayout mDelAllTaskBtn;
    @BindView(R.id.downloading_rv)
    RecyclerView mDownloadingRv;
    @BindView(R.id.downloading_nodata_ll)
    LinearLayout mNoDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booking_dowloading;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mDownloadManager = DownloadManager.getInstance();
        mTaskDao = DataRepository.getInstance();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTaskAdapter = new DownloadingAdapter();
        ((SimpleItemAnimator) mDownloadingRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mDownloadingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDownloadingRv.setAdapter(mTaskAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        mChangeAllStateBtn.setOnClickListener(new ChangeAllStateClickListener(this));
        mDelAllTaskBtn.setOnClickListener(new DeleteAllClickListener(this));
        mTaskAdapter.setOnItemClickListener(new DownloadTaskItemClickListener(this));
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();

        // Binding here and unbinding in onDestroy keeps one connection per fragment;
        // BIND_AUTO_CREATE starts the service if it is not already running.
        mServiceConnection = new DownloadServiceConnection(this);
        getActivity().bindService(new Intent(getActivity(), DownloadService.class),
                mServiceConnection, Context.BIND_AUTO_CREATE);
        addSubscription(RxBus.getInstance().toObservable(DownloadListCommand.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only pages 5 and 6 act and any other page is ignored; page 5 passes the
                    // event's group to removeBook and page 6 calls removeCached, both on
                    // mDownloadBinder.
                    if (event.getPage() == 5){
                        mDownloadBinder.removeBook(event.getGroup());
                    }
                    if (event.getPage() == 6){
                        mDownloadBinder.removeCached();
                    }
                }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same ServiceConnection object that was given to bindService, as unbindService
        // requires.
        getActivity().unbindService(mServiceConnection);
    }

    final void updateStateButton() {
        List<DownloadTask> tasks = mTaskAdapter.getItems();
        // With no tasks the loop below would leave the button unchanged, so an explicit default is
        // set here: the pause-all icon and mAllPaused false.
        if (tasks == null || tasks.size() == 0) {
            mChangeAllStateIv.setBackgroundResource(R.drawable.ic_download_pause);
            mChangeAllStateTv.setText("全部暂停");
            mAllPaused = false;
            return;
        }
        // The last task with a known status decides the button state.
        for (DownloadTask task : tasks) {
            // Statuses 3 and 4 select the start-all state and 1 and 2 the pause-all state; any
            // other status leaves the button as it was. Example: statuses [1, 3, 7] end on the
            // start-all state, because 3 is the last one matched.
            switch (task.getStatus()) {
                case 3:
                case 4:
                    mChangeAllStateIv.setBackgroundResource(R.drawable.ic_bookdetial_download_title);
                    mChangeAllStateTv.setText("全部开始");
                    mAllPaused = true;
                    break;
                case 1:
                case 2:
                    mChangeAllStateIv.setBackgroundResource(R.drawable.ic_download_pause);
                    mChangeAllStateTv.setText("全部暂停");
                    mAllPaused = false;
                    break;
            }
        }
    }

    @Override
    public void onListChanged(List<DownloadTask> list) {

        // The adapter is refreshed first so that getItemCount below and updateStateButton both see
        // the new list.
        mTaskAdapter.refreshItems(list);
        if (mTaskAdapter.getItemCount() != 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mControlLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mControlLayout.setVisibility(View.GONE);
        }
        // Recomputed on every list change so that mAllPaused follows the current tasks.
        updateStateButton();
    }

    @Override
    public void onProgress(String bookId, int status, int totalBytes, int downloadedBytes) {
        // Scans every row rather than stopping at the first match, so each row with this bookId
        // gets the new status and byte counts, is saved through DataRepository and is redrawn
        // alone with notifyItemChanged; an unknown bookId changes nothing.
        int count = mTaskAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            DownloadTask task = mTaskAdapter.getItem(i);
            if (TextUtils.equals(task.getBookId(), bookId)) {
                task.setStatus(status);
                task.setTotalBytes(totalBytes);
                task.setDownloadedBytes(downloadedBytes);
                mTaskDao.saveShelfItem(task);
                mTaskAdapter.notifyItemChanged(i);
            }
        }
    }
}
