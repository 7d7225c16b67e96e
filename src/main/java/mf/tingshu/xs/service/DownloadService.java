/*
 * Takes DownloadTask events from RxBus and runs chapter downloads one after another. Each task
 * sits on a shelf (downloadList, persisted through DataRepository). While a task is waiting or
 * running it is also in pendingTasks, and the head of that queue is the task in progress. enqueue
 * starts the head when the downloading flag is clear. startDownload then, on one background
 * thread, either finishes a chapter that is already cached or looks up its audio url and hands it
 * to FileDownloader. finishTask clears the flag and posts a new DownloadTask as a kick.
 */
package mf.tingshu.xs.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.event.TextHolder;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.utils.BookCacheUtil;
import mf.tingshu.xs.utils.OkHttpUtil;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookSummary;
import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.ui.base.BaseService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a persisted shelf of chapter download tasks and works through a queue one at a time on a
 * single background thread. Status codes: 1 running, 2 waiting, 3 paused, 4 failed, 5 finished,
 * 6 VIP-locked.
 */
public class DownloadService extends BaseService {
    private static final String TAG = "DownloadService";
    private static final int STATE_WAITING = 2;
    private static final int STATE_FINISHED = 5;
    private static final int STATE_VIP_LOCKED = 6;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 4;
    /**
     * Holds every known task, loaded from the database. The binder exposes it as a read-only live
     * view, and list listeners receive this same object.
     */
    List<DownloadTask> downloadList;
    DataRepository database;
    OkHttpUtil httpClient;
    StateListener stateListener;
    /**
     * enqueue sets this when it starts a head task; finishTask, a pause or a removal clears it.
     * While it is set, enqueue only appends and starts nothing.
     */
    boolean downloading = false;
    private ProgressListener progressListener;
    /**
     * Every listener callback goes through this main-thread handler, because startDownload reports
     * from the executor thread.
     */
    private Handler mainHandler;
    /**
     * This is the id FileDownloader returned for the most recently started download. The binder's
     * single-task pause calls act on this one id.
     */
    private int currentTaskId;
    /**
     * Queue of waiting tasks, with the running one at index 0. The main thread and the executor
     * both change it, so every iteration holds its lock.
     */
    private final List<DownloadTask> pendingTasks = Collections.synchronizedList(new ArrayList<>());
    /**
     * A single worker thread, so startDownload bodies run one at a time in submission order,
     * including their blocking url lookups.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(getMainLooper());
        database = DataRepository.getInstance();
        downloadList = database.getShelfItems();

        // 服务重启时，等待中或下载中的任务改为暂停
        for (DownloadTask task : downloadList) {
            if (task.getStatus() == STATE_WAITING || task.getStatus() == STATE_RUNNING) {
                task.setStatus(3);
            }
        }
        FileDownloader.setup(this.getApplicationContext());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This is handled on the main thread, so enqueue and the shelf changes it makes run there.
        // A task with an empty url always passes and acts as a kick. Any other task passes only if
        // its audio is not cached and no shelf entry has the same url and chapter.
        addDisposable(RxBus.getInstance().toObservable(DownloadTask.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task -> {
                    if (TextUtils.isEmpty(task.getUrl()) || !isAlreadyQueued(task)) {
                        enqueue(task);
                    }
                }));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A cached chapter counts as already queued, and a notice is posted for it. Otherwise the
     * result is true only when a shelf entry has the same url and chapter index: for example, a
     * shelf entry (A, 3) blocks task (A, 3) but not (A, 4).
     */
    private boolean isAlreadyQueued(DownloadTask task) {
        boolean queued = false;
        if (BookCacheUtil.isAudioCached(task.getUrl(), task.getBookId())) {
            postMessage(task.getBookName() + " 已缓存");
            return true;
        } else {
            for (DownloadTask bean : downloadList) {
                if (bean.getUrl().equals(task.getUrl())) {
                    if (bean.getChapterIndex() == task.getChapterIndex()) {
                        queued = true;
                    }
                }
            }
        }
        return queued;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only the state listener is dropped here; the progress listener keeps its reference.
        stateListener = null;
        return super.onUnbind(intent);
    }

    private void notifyListener(List<DownloadTask> list) {
        if (stateListener != null) {
            mainHandler.post(() -> stateListener.onListChanged(list));
        }
    }

    /**
     * The state listener is read when the ProgressNotifier runs on the main thread, not at post
     * time, so a listener cleared in between gets nothing.
     */
    final void notifyProgress(String url, int chapter, int state, int progress, int total) {
        mainHandler.post(new ProgressNotifier(this, url, chapter, state, progress, total));
    }

    void notifyListChanged(List<DownloadTask> list) {
        if (progressListener != null) {
            mainHandler.post(() -> progressListener.onListChanged(list));
        }
    }

    final void notifyProgressState(String bookId, int state, int soFarBytes, int totalBytes) {
        if (progressListener != null) {
            mainHandler.post(() -> progressListener.onProgress(bookId, state, soFarBytes, totalBytes));
        }
    }

    private void postMessage(String msg) {
        RxBus.getInstance().post(new TextHolder(msg));
    }

    private void postEvent(DownloadTask task) {
        RxBus.getInstance().post(task);
    }

    /**
     * A task with a url joins the shelf once, judged by DownloadTask.equals. It joins the queue
     * only in status 2, so a task with another status is stored but not queued. Whether or not
     * anything was added, a non-empty queue with the flag clear starts its head. For example, an
     * empty-url kick after finishTask starts the next waiting chapter.
     */
    private void enqueue(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getUrl())) {
            if (!downloadList.contains(task)) {
                downloadList.add(task);
                database.saveShelfItem(task);
                notifyListChanged(downloadList);
            }
            if (task.getStatus() == STATE_WAITING) {
                notifyProgress(task.getUrl(), task.getChapterIndex(), STATE_WAITING, 0, 0);
                notifyProgressState(task.getBookId(), STATE_WAITING, 0, 0);
                pendingTasks.add(task);
            }
        }
        if (pendingTasks.size() > 0 && !downloading) {
            downloading = true;
            pendingTasks.get(0).setStatus(STATE_RUNNING);
            startDownload(pendingTasks.get(0));
        }
    }

    private void startDownload(DownloadTask task) {
        Runnable r = () -> {
            httpClient = OkHttpUtil.getInstance();
            // A chapter already on disk is reported finished (5) and dropped from the database and
            // the shelf. Its book details are then fetched so that BookInfoCallback can save the
            // book.
            if (BookCacheUtil.isAudioCached(task.getUrl(), task.getBookId() + "")) {
                notifyProgress(task.getUrl(), task.getChapterIndex(), STATE_FINISHED, 0, 0);
                notifyProgressState(task.getBookId(), STATE_FINISHED, 0, 0);
                database.deleteShelfItem(task);
                // The shelf list is only changed on the main thread, where the binder calls use it.
                mainHandler.post(() -> downloadList.remove(task));
                // This is posted after the removal on the same handler, so the listener runs only
                // after the task has left the shelf.
                notifyListChanged(downloadList);
                httpClient.asyncGet(AppConstants.bookDetailUrl(task.getUrl()), new BookInfoCallback(this));
                finishTask(task);
            } else {
                String contentUrl = null;
                try {
                    String path = URLEncoder.encode(task.getFilePath(), "utf-8");
                    contentUrl = AppConstants.chapterContentUrl(path);
                    JSONObject resp = new JSONObject(httpClient.get(contentUrl).execute().body().string());
                    // optBoolean returns false for a missing key, so a response without isVip
                    // counts as a free chapter.
                    if (resp.optBoolean("isVip")) {
                        notifyProgress(task.getUrl(), task.getChapterIndex(), STATE_VIP_LOCKED, 0, 0);
                        notifyProgressState(task.getBookId(), STATE_VIP_LOCKED, 0, 0);
                        postMessage("付费章节，无法下载");
                        // A VIP chapter is reported as 6, and the queue moves on without
                        // downloading it.
                        finishTask(task);
                        return;
                    } else {
                        contentUrl = resp.optString("contentUrl");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException | JSONException e) {
                    // Without the lookup there is no audio url: the chapter is reported failed (4),
                    // as a failed download is, and the queue moves on.
                    e.printStackTrace();
                    notifyProgress(task.getUrl(), task.getChapterIndex(), STATE_FAILED, 0, 0);
                    notifyProgressState(task.getBookId(), STATE_FAILED, 0, 0);
                    task.setStatus(STATE_FAILED);
                    finishTask(task);
                    return;
                }
                String filePath = BookCacheUtil.getAudioPath(task.getUrl(), task.getBookId());
                // Progress is called back up to 5000 times, speed is updated every 1000 ms, mobile
                // data is allowed and up to 10 retries are made. The false argument makes filePath
                // a file rather than a directory. The flag stays set after this runnable returns.
                currentTaskId = FileDownloader.getImpl().create(contentUrl)
                        .setPath(filePath, false)
                        .setCallbackProgressTimes(5000)
                        .setMinIntervalUpdateSpeed(1000)
                        .setWifiRequired(false)
                        .setAutoRetryTimes(10)
                        .setListener(new DownloadTaskListener(this,task))
                        .start();
            }
        };
       executor.execute(r);
    }

    /**
     * This is called from the executor thread. The kick it posts is observed on the main thread,
     * where enqueue starts the next head if the kick has no url.
     */
    final void finishTask(DownloadTask task) {
        pendingTasks.remove(task);
        downloading = false;
        postEvent(new DownloadTask());
    }

    /**
     * Builds and saves a BookBean with the full details, then a BookSummary with some of them,
     * both from the same detail JSON. The cover path gets a fixed host prefix. updated is reparsed
     * from the server's millisecond pattern into a minutes-only pattern. If parsing fails the date
     * stays unset, but both records are still saved.
     */
    void saveBook(JSONObject resp) {
        BookBean bean = new BookBean();
        bean.setId(resp.optString("_id"));
        bean.setTitle(resp.optString("title"));
        bean.setAuthor(resp.optString("author"));
        bean.setAuthorDesc(resp.optString("authorDesc"));
        bean.setOriginalAuthor(resp.optString("originalAuthor"));
        bean.setLongIntro(resp.optString("longIntro"));
        bean.setMajorCate(resp.optString("majorCateV2"));
        bean.setMinorCate(resp.optString("minorCateV2"));
        bean.setSerial(resp.optBoolean("isSerial"));
        bean.setChaptersCount(resp.optInt("chaptersCount"));
        bean.setLastChapter(resp.optString("lastChapter"));
        bean.setLatelyFollower(resp.optString("latelyFollower"));
        String cover = resp.optString("cover");
        bean.setCover("http://statics.zhuishushenqi.com" + cover);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            bean.setUpdated(target.format(format.parse(resp.optString("updated"))));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        database.saveBook(bean);
        BookSummary summary = new BookSummary();
        summary.setId(resp.optString("_id"));
        summary.setTitle(resp.optString("title"));
        summary.setAuthor(resp.optString("author"));
        summary.setLongIntro(resp.optString("longIntro"));
        summary.setLatelyFollower(resp.optString("latelyFollower"));
        summary.setCover("http://statics.zhuishushenqi.com" + cover);
        try {
            summary.setUpdated(target.format(format.parse(resp.optString("updated"))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        database.saveDownload(summary);
    }

    /**
     * Reports per chapter, keyed by url and chapter index, and delivered on the main thread
     * through ProgressNotifier.
     */
    public interface StateListener {
        void onStateChanged(String url, int chapter, int state, int progress, int total);

        void onListChanged(List<DownloadTask> beans);
    }

    public interface ProgressListener {
        void onProgress(String bookId, int state, int soFarBytes, int totalBytes);

        void onListChanged(List<DownloadTask> beans);
    }

    public interface DownloadControl {

        List<DownloadTask> getDownloads();

        void setStateListener(StateListener listener);

        boolean updateTask(String link, int chapter, int task);

        void setProgressListener(ProgressListener listener);

        void removeBook(DownloadTask book);

        void setAllStatus(int state);

        void removeCached();

        void clearAll();
    }

    class DownloadBinder extends Binder implements DownloadControl {

        @Override
        public List<DownloadTask> getDownloads() {
            // This is a read-only view, not a copy, so later shelf changes show through it.
            return Collections.unmodifiableList(downloadList);
        }

        @Override
        public void setProgressListener(ProgressListener listener) {
            progressListener = listener;
        }

        @Override
        public void setStateListener(StateListener listener) {
            stateListener = listener;
        }

        @Override
        public boolean updateTask(String link, int cid, int state) {
            switch (state) {
                case STATE_WAITING:
                    // Only the first shelf entry matching url and chapter is queued. The
                    // notifications go out even when no entry matches.
                    for (int i = 0; i < downloadList.size(); i++) {
                        DownloadTask next = downloadList.get(i);
                        if (next.getUrl().equals(link) && next.getChapterIndex() == cid) {
                            next.setStatus(STATE_WAITING);
                            enqueue(next);
                            break;
                        }
                    }
                    notifyProgress(link, cid, state, 0, 0);
                    notifyListChanged(downloadList);
                    break;
                // If the chapter is in the queue, the live download is paused and the task
                // removed. Every matching shelf entry is marked 3. The flag is then cleared and a
                // kick is posted so the next waiting task can start.
                case 3:
                    DownloadTask cache = null;
                    Iterator<DownloadTask> iterator;
                    synchronized (pendingTasks) {
                        for (iterator = pendingTasks.iterator(); iterator.hasNext(); ) {
                            DownloadTask task = iterator.next();
                            if (task.getUrl().equals(link) && task.getChapterIndex() == cid) {
                                FileDownloader.getImpl().pause(currentTaskId);
                                cache = task;
                                break;
                            }
                        }
                    }
                    for (DownloadTask task : downloadList) {
                        if (task.getUrl().equals(link) && task.getChapterIndex() == cid) {
                            task.setStatus(3);
                        }
                    }
                    if (cache != null) {
                        pendingTasks.remove(cache);
                    }
                    downloading = false;
                    notifyProgress(link, cid, state, 0, 0);
                    notifyListChanged(downloadList);
                    postEvent(new DownloadTask());
                    break;
            }
            return true;
        }

        @Override
        public void removeBook(DownloadTask book) {
            List<DownloadTask> removedList = new ArrayList<>();
            synchronized (pendingTasks) {
                for (DownloadTask task : pendingTasks) {
                    if (task.getBookId().equals(book.getBookId())) {
                        // Only the running task has a live download to pause, and only then is the
                        // busy flag cleared. Any other queued task is just dropped from the queue.
                        if (task.getStatus() == STATE_RUNNING) {
                            FileDownloader.getImpl().pause(currentTaskId);
                            task.setStatus(3);
                            downloading = false;
                        }
                        removedList.add(task);
                    }
                }
            }
            pendingTasks.removeAll(removedList);
            downloadList.remove(book);
            database.deleteShelfItem(book);
            postEvent(new DownloadTask());
            notifyListChanged(downloadList);
        }

        @Override
        public void setAllStatus(int state) {
            switch (state) {
                case 3:
                    // Pausing everything empties the queue and marks every shelf task 3.
                    FileDownloader.getImpl().pauseAll();
                    pendingTasks.clear();
                    for (DownloadTask task : downloadList) {
                        task.setStatus(3);
                    }
                    downloading = false;
                    notifyListChanged(downloadList);
                    break;
                case STATE_WAITING:
                    // Each shelf task not yet queued is set to waiting, saved and enqueued. If
                    // nothing is running, the first enqueue starts the head and the rest only
                    // append, because the flag is then set.
                    for (int i = 0; i < downloadList.size(); i++) {
                        DownloadTask task = downloadList.get(i);
                        // A task already waiting or running stays in the queue once.
                        if (pendingTasks.contains(task)) {
                            continue;
                        }
                        task.setStatus(STATE_WAITING);
                        database.saveShelfItem(task);
                        enqueue(task);
                    }
                    break;
            }
        }

        @Override
        public void removeCached() {
            // The executor thread removes from the queue too, so it is iterated under its lock.
            synchronized (pendingTasks) {
                Iterator<DownloadTask> iterator = pendingTasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask task = iterator.next();
                    if (BookCacheUtil.isAudioCached(task.getUrl(), task.getBookId() + "")) {
                        database.deleteShelfItem(task);
                        downloadList.remove(task);
                        iterator.remove();
                        notifyListChanged(downloadList);
                    }
                }
            }
        }

        @Override
        public void clearAll() {
            // Only the head of the queue is examined. A running head has its download paused, and
            // the head is marked 3 either way.
            synchronized (pendingTasks) {
                Iterator<DownloadTask> iterator = pendingTasks.iterator();
                if (iterator.hasNext()) {
                    DownloadTask task = iterator.next();
                    if (task.getStatus() == STATE_RUNNING) {
                        FileDownloader.getImpl().pause(currentTaskId);
                        task.setStatus(3);
                    } else {
                        task.setStatus(3);
                    }
                }
            }
            // Next the queue, the shelf and the stored shelf are emptied and the flag is cleared,
            // so nothing starts until a new task is enqueued.
            pendingTasks.clear();
            downloadList.clear();
            database.clearShelf();
            downloading = false;
            notifyListChanged(downloadList);
        }
    }
}
