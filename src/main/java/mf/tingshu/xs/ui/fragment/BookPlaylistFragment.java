/*
 * Shows the chapter playlist of one book and drives the downloads of its chapters. initData reads
 * the book from the arguments and takes the store singletons, and initView asks the presenter for
 * the chapters and binds DownloadService. The presenter answers through showChapters, which shows
 * the first 20 chapters, builds the 20-chapter range popups, wires the listeners, marks the
 * chapter from listening history and copies download state from the shelf tasks. After
 * registerDownloadListener sets this fragment as the binder's StateListener, onStateChanged
 * updates the matching row. RxBus ChapterInfo events either redraw the list or pass a chapter to
 * downloadBinder.updateTask, and the isClickEnabled gate lets only one such request run at a time.
 */
package mf.tingshu.xs.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.ChapterInfo;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.ChapterDetail;
import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.model.store.AppSettings;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.book.PlaylistPresenter;
import mf.tingshu.xs.presenter.contract.ChapterListContract;
import mf.tingshu.xs.service.DownloadService;
import mf.tingshu.xs.ui.adapter.PlayChapterAdapter;
import mf.tingshu.xs.ui.adapter.PlaylistAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BookDetailPageFragment;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;
import mf.tingshu.xs.widget.PopupDialog;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

/**
 * 听书详情: 播放列表界面
 */
public class BookPlaylistFragment extends BookDetailPageFragment
        implements ChapterListContract.ChapterListView, DownloadService.StateListener
{

    /**
     * The book of this playlist, read back from the arguments that newInstance sets; initView and
     * the listeners read it.
     */
    BookBean currentBook;
    AppSettings downloadConfig;
    /**
     * Supplies the listening history read in refreshSelectedChapter and the shelf download tasks
     * read in showChapters.
     */
    DataRepository playlistStore;
    DownloadFlowDialog downloadFlowDialog;
    PopupDialog chapterPopup;
    private RecyclerView chapterRv;
    private TextView chapterTitleTv;
    PlayChapterAdapter chapterAdapter;
    private View chapterSpaceView;
    PopupDialog batchDownloadPopup;
    EditText startChapterEt;
    @BindView(R.id.bookdetail_download_btn) LinearLayout mDownloadBtn;
    @BindView(R.id.bookdetail_order_btn) LinearLayout mOrderBtn;
    @BindView(R.id.bookdetail_order_iv) ImageView mOrderTv;
    @BindView(R.id.bookdetail_play_all) LinearLayout mPlayAllBtn;
    @BindView(R.id.bookdetail_playlist_rv) ScrollRefreshRecyclerView mPlaylistRv;
    @BindView(R.id.bookdetail_select_btn) LinearLayout mSelectBtn;
    EditText endChapterEt;
    private RelativeLayout batchDownloadBtn;
    private View batchSpaceView;
    AlertDialog alertDialog;
    /**
     * Labels of the 20-chapter groups, such as 1～20, rebuilt from chapterList's size in
     * showChapterPopups and shown in the chapter popup grid.
     */
    private List<String> chapterRanges = new ArrayList<>();
    PlaylistAdapter playlistAdapter;
    /**
     * Kept so that onDestroy can unbind the same connection that bindDownloadService registered.
     */
    private ServiceConnection serviceConnection;
    /**
     * Control handle of DownloadService; detachDownloadListener checks it for null before use.
     */
    DownloadService.DownloadControl downloadBinder;
    /**
     * Full chapter list from the last showChapters; the playlist adapter holds at most its first
     * 20 entries.
     */
    List<BookDetail> chapterList = new ArrayList<>();
    /**
     * Number of complete 20-chapter groups, chapterList.size() / 20; for example 45 chapters give
     * 2 and 12 chapters give 0.
     */
    int pageCount = 0;
    int currentPage = 0;
    boolean orderReversed = false;
    boolean hasMore = false;
    /**
     * Gate for ChapterInfo download requests: it is cleared when a request starts and opened again
     * by updateTask's result, by a missing network or by cancelling the traffic dialog.
     */
    boolean isClickEnabled = true;
    /**
     * Set when the history chapter is found on the shown page, so that refreshSelectedChapter
     * leaves the marks in chapterList as they are.
     */
    private boolean skipSelectionUpdate = false;

    /**
     * Delegates to newPresenter, which returns a PlaylistPresenter unless a subclass overrides it.
     */
    @Override protected BaseContract.PresenterBase createPresenter()
    {
        return newPresenter();
    }

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_book_playlist;
    }

    protected ChapterListContract.ChapterListPresenter newPresenter()
    {
        return new PlaylistPresenter();
    }

    @Override protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        // Reads back the book that newInstance stored under the "book" key.
        currentBook = getArguments().getParcelable("book");
        playlistStore = DataRepository.getInstance();
        downloadConfig = AppSettings.getInstance();
    }

    /**
     * The chapter request's answer arrives in showChapters, which needs playlistAdapter, so the
     * adapter is created before the request is made.
     */
    @Override protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        playlistAdapter = new PlaylistAdapter();
        mPlaylistRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPlaylistRv.setAdapter(playlistAdapter);
        ((ChapterListContract.ChapterListPresenter) presenter).requestChapters(currentBook.getId());
        bindDownloadService();
    }

    /**
     * 关联Service
     */
    private void bindDownloadService()
    {
        serviceConnection = new BookPlaylistServiceConnection(this);
        // BIND_AUTO_CREATE creates the service if it is not running, and the binding lasts until
        // onDestroy unbinds it.
        getActivity().bindService(
                new Intent(getActivity(), DownloadService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 选集/批量下载Popup
     */
    private void showChapterPopups()
    {
        // Inflates both popups again on each call and then derives the range labels from
        // chapterList, so it must run after chapterList holds the new chapters.
        View chapterView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_change_chapter, null);
        chapterRv = chapterView.findViewById(R.id.pop_change_chapter_rv);
        chapterSpaceView = chapterView.findViewById(R.id.pop_chapter_white_space);
        chapterTitleTv = chapterView.findViewById(R.id.pop_change_chapter_tv);
        chapterAdapter = new PlayChapterAdapter();
        // Range labels are laid out four to a row.
        chapterRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        chapterRv.setAdapter(chapterAdapter);
        chapterPopup = new PopupDialog(getActivity(), chapterView);
        chapterPopup.setContentView(chapterView);
        View batchView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_batch_download, null);
        startChapterEt = batchView.findViewById(R.id.pop_star_chapter_et);
        endChapterEt = batchView.findViewById(R.id.pop_end_chapter_et);
        batchDownloadBtn = batchView.findViewById(R.id.pop_download_btn);
        batchSpaceView = batchView.findViewById(R.id.pop_white_space);
        batchDownloadPopup = new PopupDialog(getActivity(), batchView);
        batchDownloadPopup.setContentView(batchView);
        // 每20集分为一组
        pageCount = chapterList.size() / 20;
        // Cleared first so that a second call does not append the ranges again.
        chapterRanges.clear();
        // Fewer than 20 chapters make one range: 12 chapters give 1～12, and an empty list gives
        // 1～0.
        if (pageCount < 1)
        {
            chapterRanges.add((1) + "～" + chapterList.size());
        }
        else
        {
            for (int i = 1; i <= pageCount; i++)
            {
                chapterRanges.add((i - 1) * 20 + 1 + "～" + (i * 20));
            }
            if (chapterList.size() % 20 != 0)
            {
                chapterRanges.add(pageCount * 20 + 1 + "～" + chapterList.size());
            }
        }
        chapterAdapter.setData(chapterRanges);
        // 监听
        chapterAdapter.setOnItemClickListener(new DownloadRangeItemClickListener(this));
        mSelectBtn.setOnClickListener(new ShowMenuClickListener(this));
        chapterTitleTv.setOnClickListener(new ChapterReloadClickListener(this));
        chapterSpaceView.setOnClickListener(new DismissMenuClickListener(this));
        mDownloadBtn.setOnClickListener(new DownloadButtonClickListener(this));
        batchDownloadBtn.setOnClickListener(new DownloadRangeConfirmClickListener(this));
        batchSpaceView.setOnClickListener(new DismissDialogClickListener(this));
    }

    @Override protected void subscribeEvents()
    {
        super.subscribeEvents();
        // ChapterInfo events are handled on the main thread. getChapterId carries an action code
        // here: 1 only redraws the list, while 2 and 3 must pass the isClickEnabled gate.
        addSubscription(RxBus.getInstance().toObservable(ChapterInfo.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapterInfo ->
                {
                    if (chapterInfo.getChapterId() == 1)
                    {
                        playlistAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        if (isClickEnabled)
                        {
                            // Cleared before any work, so that an event arriving while this
                            // request is still open only gets the "too fast" toast.
                            isClickEnabled = false;
                            if (chapterInfo.getChapterId() == 2)
                            {
                                // The boolean result of updateTask becomes the gate, so a false
                                // result keeps later requests refused.
                                isClickEnabled = downloadBinder.updateTask(
                                        chapterInfo.getChapterTitle(), chapterInfo.getChapterOrder(),
                                        3);
                            }
                            else if (chapterInfo.getChapterId() == 3)
                            { // 检查网络后更新下载任务
                                // With no network, nothing is updated and the next tap is accepted.
                                if (!NetworkUtil.isNetworkAvailable())
                                {
                                    ToastUtils.show("没有连接网络!");
                                    isClickEnabled = true;
                                }
                                else
                                {
                                    // With the Wi-Fi-only setting on, the connection type is
                                    // checked before the update; with it off, any connection is
                                    // used.
                                    if (AppSettings.getInstance().isWifiDownload())
                                    {
                                        // 使用 Wi-Fi 下载: 是否处于 Wi-Fi 状态
                                        if (NetworkUtil.isWifi(getContext()))
                                        {
                                            isClickEnabled = downloadBinder.updateTask(
                                                    chapterInfo.getChapterTitle(),
                                                    chapterInfo.getChapterOrder(),
                                                    2);
                                        }
                                        else
                                        {
                                            // 非 Wi-Fi: 弹窗确认
                                            downloadFlowDialog = new DownloadFlowDialog(getContext());
                                            downloadFlowDialog.setDownloadFlowListener(
                                                    new DownloadFlowConfirmCallback(this, chapterInfo));
                                            // Closed with Back, the question takes the next tap as cancel does.
                                            downloadFlowDialog.setOnCancelListener(dialog -> isClickEnabled = true);
                                            // The gate stays closed while the dialog is open, so
                                            // events arriving during it only show the toast.
                                            downloadFlowDialog.show();
                                        }
                                    }
                                    else
                                    { // 使用流量下载
                                        isClickEnabled = downloadBinder.updateTask(
                                                chapterInfo.getChapterTitle(),
                                                chapterInfo.getChapterOrder(),
                                                2);
                                    }
                                }
                            }
                        }
                        else
                        {
                            ToastUtils.show("点击太快了，慢一点儿…");
                        }
                    }
                }));
    }

    /**
     * Stops state callbacks from reaching onStateChanged; the cast gives the null argument the
     * StateListener type.
     */
    public void detachDownloadListener()
    {
        if (downloadBinder != null)
        {
            downloadBinder.setStateListener((DownloadService.StateListener) null);
        }
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        // Unbinds the connection made in initView; serviceConnection is set only in
        // bindDownloadService.
        getActivity().unbindService(serviceConnection);
    }

    public void refreshSelectedChapter()
    {
        // With no history record for the book, nothing is marked or unmarked.
        ChapterDetail history = playlistStore.getHistory(currentBook.getId());
        if (history != null)
        {
            // A chapter is marked finished when its cover equals the history record's remark, and
            // every other chapter on the page is unmarked.
            for (BookDetail show : playlistAdapter.getData())
            {
                if (show.getCover().equals(history.getRemark()))
                {
                    show.setFinished(true);
                    skipSelectionUpdate = true;
                }
                else
                {
                    show.setFinished(false);
                }
            }
            playlistAdapter.notifyDataSetChanged();
            // The flag is reset straight away, so each call starts unflagged; chapterList is
            // scanned only when the page had no match.
            if (skipSelectionUpdate)
            {
                skipSelectionUpdate = false;
            }
            else
            {
                for (BookDetail show : chapterList)
                {
                    if (show.getCover().equals(history.getRemark()))
                    {
                        show.setFinished(true);
                    }
                    else
                    {
                        show.setFinished(false);
                    }
                }
            }
        }
    }

    public void registerDownloadListener()
    {
        // Requires downloadBinder to be set already.
        downloadBinder.setStateListener(this);
    }

    @Override public void stopRefresh()
    {
        // Turns pull-to-refresh off for the list and then ends any refresh in progress.
        mPlaylistRv.disableRefresh();
        mPlaylistRv.stopRefreshing();
    }

    @Override public void stopLoadMore()
    {
    }

    /**
     * Presenter callback carrying the whole chapter list and whether more can be loaded.
     */
    @Override public void showChapters(List<BookDetail> chapters, boolean more)
    {
        hasMore = more;
        chapterList = chapters;
        // At least 20 chapters show exactly the first 20 rows, and fewer show all of them: 45
        // chapters show items 0 to 19, and 12 show all 12.
        pageCount = chapters.size() / 20;
        if (pageCount < 1)
        {
            playlistAdapter.setData(chapters);
        }
        else
        {
            // subList is a view of chapters, so the shown rows are the same BookDetail objects as
            // in chapterList.
            playlistAdapter.setData(chapters.subList(0, 20));
        }
        // Runs after chapterList is replaced, because the range labels come from its size.
        showChapterPopups();
        bindPlaylistListeners();
        // Runs after setData, so the history mark lands on the rows now shown.
        refreshSelectedChapter();
        List<BookDetail> shownChapters = playlistAdapter.getData();
        // Shelf tasks whose url equals the book id hold per-chapter download state. A task matches
        // a row when its chapter index equals the row's chapter count, and its status, total bytes
        // and downloaded bytes go into readProgress, wordCount and score.
        for (DownloadTask task : playlistStore.getShelfItems())
        {
            if (task.getUrl().equals(currentBook.getId()))
            {
                for (int i = 0; i < shownChapters.size(); ++i)
                {
                    BookDetail show = shownChapters.get(i);
                    if (show.getChapterCount() == task.getChapterIndex())
                    {
                        show.setReadProgress(task.getStatus());
                        show.setWordCount(task.getTotalBytes());
                        show.setScore(task.getDownloadedBytes());
                        playlistAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Runs only from showChapters, so order, refresh, load-more, play-all and row taps have no
     * handlers before the first chapters arrive.
     */
    private void bindPlaylistListeners()
    {
        mOrderBtn.setOnClickListener(new BookPlaylistOrderClickListener(this));
        mPlaylistRv.setOnRefreshListener(new PlaylistRefreshListener(this));
        mPlaylistRv.setOnLoadMoreListener(new PlaylistLoadMoreListener(this));
        mPlayAllBtn.setOnClickListener(new PlaylistPlayClickListener(this));
        playlistAdapter.setOnItemClickListener(new PlaylistItemClickListener(this));
    }

    @Override public View getPlaylistView()
    {
        // Returns the inner RecyclerView, not the refresh wrapper around it.
        return mPlaylistRv.getRecyclerView();
    }

    @Override public void onListChanged(List<DownloadTask> tasks)
    {
    }

    @Override
    public void onStateChanged(String downloadUrl, int chapterCount, int status, int wordCount,
                               int score)
    {
        // Applies the same mapping as showChapters to a live update, only for this book and only
        // for the rows on the shown page; each matching row is redrawn alone.
        if (downloadUrl.equals(currentBook.getId()))
        {
            List<BookDetail> show = playlistAdapter.getData();
            for (int i = 0; i < show.size(); ++i)
            {
                BookDetail chapter = show.get(i);
                if (chapter.getChapterCount() == chapterCount)
                {
                    chapter.setReadProgress(status);
                    chapter.setWordCount(wordCount);
                    chapter.setScore(score);
                    playlistAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Stores the book in the arguments, so each fragment keeps its own book and gets it back if the
     * process is recreated.
     */
    public static BookPlaylistFragment newInstance(BookBean booksItem)
    {
        Bundle arguments = new Bundle();
        arguments.putParcelable("book", booksItem);
        BookPlaylistFragment fragment = new BookPlaylistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
