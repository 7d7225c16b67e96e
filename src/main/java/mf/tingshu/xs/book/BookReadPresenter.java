/*
 * Drives the player screen: loadChapter fetches the book details and, in parallel, the chapter
 * list for that book, then resolves the audio address of one chapter. Results arrive on background
 * threads through BookInfoCallback, ReadChapterFetchTask, ChapterListLoadCallback,
 * ContentUrlCallback and ChapterContentCallback. These write the package-private fields here and
 * post messages 1 to 4 to handler, which reads those fields for the view. Most error paths set
 * errorCode and errorMessage before posting message 3. httpClient is set only in loadChapter, so
 * it must run before loadChapters or loadChapterContent.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.BookListItem;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.ReaderContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.AudioCacheUtil;
import mf.tingshu.xs.utils.OkHttpUtil;

public class BookReadPresenter extends BasePresenter<ReaderContract.ReaderView> implements ReaderContract.ReaderPresenter {
    /**
     * Holds either a local path to cached audio or the address returned by a chapter-content
     * request, and handler reads it for messages 2 and 4.
     */
    String contentUrl;
    BookBean book;
    OkHttpUtil httpClient;
    private final int stateReady = 1;
    private final int stateLoading = 2;
    private final int stateError = 3;
    int errorCode; // 1=付费章节, 2=网络错误, 3=其他
    String errorMessage;
    /**
     * Set from the chapter's book name just before message 2, and then passed to showChapterAudio
     * together with contentUrl.
     */
    String localPath;
    private DataRepository historyDao;
    /**
     * Replaced wholesale by ChapterListLoadCallback, and each entry's position equals its order.
     */
    List<BookDetail> chapters = new ArrayList<BookDetail>();
    /**
     * Bound to the Looper of the constructing thread, so every view call happens there.
     */
    Handler handler = new ReadPresenterHandler(this);

    public BookReadPresenter() {}

    @Override
    public void loadChapter(String bookId, int chapterIndex) {
        httpClient = OkHttpUtil.getInstance();
        httpClient.asyncGet(AppConstants.bookDetailUrl(bookId), new BookInfoCallback(this));
        // Runs right after the detail request is queued, so the two replies may arrive in either
        // order, and the handler waits for both before showing the book.
        loadChapters(bookId, chapterIndex);
    }

    public void loadChapters(String bookId, int chapterIndex) {
        Call request = httpClient.get(AppConstants.bookSourceUrl(bookId));
        // The request is executed synchronously inside ReadChapterFetchTask, so it runs on its own
        // thread rather than the caller's.
        new Thread(new ReadChapterFetchTask(this, request, chapterIndex)).start();
    }

    @Override
    public void loadChapterContent(BookDetail chapter) {
        // book must already have been set by BookInfoCallback, because these logs read it first.
        Log.e("BookId", "" + book.getId());
        Log.e("mChapter.getOrder()", "" + chapter.getOrder());
        Log.e("mChapter.getId()", "" + chapter.getId());
        Log.e("mChapter.getLink()", "" + chapter.getLink());
        // The cache is keyed by the chapter's intro and id, and a hit skips the network and uses
        // the stored file path.
        if(AudioCacheUtil.isAudioCached(chapter.getIntro(), ""+chapter.getId())) {
            contentUrl = AudioCacheUtil.getAudioPath(chapter.getIntro(), ""+chapter.getId());
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            try {
                // The chapter link is URL-encoded as UTF-8 so it can sit inside the
                // content-request URL, and ChapterContentCallback handles the reply.
                httpClient.asyncGet(AppConstants.chapterContentUrl(URLEncoder.encode(chapter.getLink(), "utf-8")),
                        new ChapterContentCallback(this, chapter));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void setCollected(boolean isCollect) {
        historyDao = DataRepository.getInstance();
        // true saves a collection record built from the loaded book and stamped with the current
        // time, while false deletes the record by book id; both need book to be set.
        if (isCollect) {
            BookListItem collect = new BookListItem();
            collect.setTitle(book.getId());
            collect.setCover(book.getTitle());
            collect.setCover(book.getTitle());
            collect.setDescription(book.getLongIntro());
            collect.setAuthor(book.getCover());
            collect.setTag(book.getUpdated());
            collect.setCreatedAt(System.currentTimeMillis());
            historyDao.saveCollect(collect);
        } else {
            historyDao.deleteCollect(book.getId());
        }
    }

    @Override
    public void saveHistory(int chapterPosition, int sortOrder) {
        historyDao = DataRepository.getInstance();
        // Builds one history record from the loaded book, with the given sort order and the
        // current time.
        ChapterDetail chapterDetail = new ChapterDetail();
        chapterDetail.setChapterId(book.getId());
        chapterDetail.setVolumeName(book.getTitle());
        chapterDetail.setVolumeName(book.getTitle());
        chapterDetail.setPrevChapterUrl(book.getLongIntro());
        chapterDetail.setChapterName(book.getCover());
        chapterDetail.setNextChapterUrl(book.getUpdated());
        chapterDetail.setSortOrder(sortOrder);
        chapterDetail.setTimestamp(System.currentTimeMillis());
        historyDao.saveHistory(chapterDetail);
    }

    /**
     * Checks only the text after the last dot, case-sensitively: "x/a.mp3" is true, "x/a.MP3" is
     * false, and "a.mp3?t=1" is false because its last piece is "mp3?t=1". String.split drops
     * trailing empty pieces, so an all-dots string gives an empty array and returns false.
     */
    public static boolean isMp3(String url) {
        String[] arr = url.split("\\.");
        return arr.length == 0 ? false : arr[arr.length - 1].equals("mp3");
    }
}
