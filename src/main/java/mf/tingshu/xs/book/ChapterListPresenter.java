package mf.tingshu.xs.book;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookDetail;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.presenter.contract.ChapterDownloadContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.AudioCacheUtil;
import mf.tingshu.xs.utils.OkHttpUtil;

/**
 * Chapter list and audio address for the player. ChapterListHandler turns message 1 into
 * showLoadError(errorCode), 2 into showChapterList and 3 into playChapter(chapterUrl).
 */
public class ChapterListPresenter extends BasePresenter<ChapterDownloadContract.ChapterDownloadView>
        implements ChapterDownloadContract.ChapterDownloadPresenter {
    /**
     * This one helper builds both the blocking source call and the async requests.
     */
    OkHttpUtil client = OkHttpUtil.getInstance();
    List<BookDetail> chapters = new ArrayList<>();
    String errorCode;
    String chapterUrl;
    /**
     * This is set when the chapter plays from a downloaded file.
     */
    boolean cached;

    Handler handler = new ChapterListHandler(this);

    /**
     * Asked for when the audio address came before the player was bound: the view then runs its
     * network check again, which loads the current chapter once more.
     */
    @Override
    public void requestReload() {
        // The error path is used on purpose: the view reacts to it by running its network check
        // again.
        errorCode = "error_no_chapters";
        handler.sendEmptyMessage(1);
    }

    @Override
    public void requestChapters(String bookId) {
        // The source list is fetched with a blocking call, so it runs on its own thread.
        new Thread(new ChapterFetchTask(this, client.get(AppConstants.bookSourceUrl(bookId)))).start();
    }

    @Override
    public void requestChapterAudio(BookDetail chapter) {
        // A downloaded chapter plays from its file; otherwise its audio address is requested.
        if (AudioCacheUtil.isAudioCached(chapter.getIntro(), chapter.getCover())) {
            // The same intro and cover pair is used for both the cache check and the file path.
            chapterUrl = AudioCacheUtil.getAudioPath(chapter.getIntro(), chapter.getCover());
            cached = true;
            // chapterUrl and cached are set before message 3 so the handler reads the new values.
            handler.sendEmptyMessage(3);
        } else {
            try {
                // chapterContentUrl adds no encoding, so the link is encoded here. For example,
                // "/" becomes "%2F".
                client.asyncGet(AppConstants.chapterContentUrl(URLEncoder.encode(chapter.getLink(), "utf-8")),
                        new InitUrlCallback(this));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this branch exists only for the checked exception.
                errorCode = "error_init_url";
                handler.sendEmptyMessage(1);
            }
        }
    }
}
