/*
 * Binds one chapter row: the title, a highlight when the chapter is marked finished, and a status
 * area chosen by readProgress that shows a cached or uncached icon, a percentage with a circular
 * progress, or a text label. It also holds what the click listener needs, namely the settings
 * singleton, the last dialogs shown and saveChapter, which turns a chapter into a DownloadTask
 * posted on RxBus.
 */
package mf.tingshu.xs.ui.adapter2;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.model.store.AppSettings;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.BookCacheUtil;

/**
 * 章节列表
 */
public class ChapterHolder extends BaseItemHolder<BookDetail> {

    private ImageView playingIcon;
    private TextView chapterName;
    private LinearLayout downloadLayout;
    private CircleProgressView progressView;
    private TextView statusText;
    private ImageView statusIcon;

    /**
     * Package-private so ChapterClickListener can read it; it is set on every bindData, so it is
     * null until the first bind.
     */
    AppSettings downloadManager;
    /**
     * Both dialogs are created and assigned by ChapterClickListener; each field keeps only the
     * most recent instance.
     */
    DownloadFlowDialog flowDialog;
    AlertDialog wifiDialog;

    @Override
    public void initViews() {
        playingIcon = findView(R.id.bookdetail_chapter_playing);
        chapterName= findView(R.id.bookdetail_chapter_name);
        statusText= findView(R.id.book_chapter_status_tv);
        statusIcon= findView(R.id.book_chapter_status_iv);
        downloadLayout = findView(R.id.bookdetail_chapter_download);
        progressView = findView(R.id.bookdetail_progress_bar);
    }

    @Override
    public void bindData(BookDetail chapter, int position) {
        downloadManager = AppSettings.getInstance();
        chapterName.setText(chapter.getBookName());
        // The finished flag alone drives the playing icon and the title colour, independent of the
        // download state below.
        if (chapter.isFinished()) {
            playingIcon.setVisibility(View.VISIBLE);
            chapterName.setTextColor(Color.parseColor("#FA481B"));
        } else {
            playingIcon.setVisibility(View.GONE);
            chapterName.setTextColor(Color.parseColor("#454545"));
        }
        // A readProgress outside -1 and 1 to 5 leaves the status views as an earlier bind set
        // them.
        if (chapter.getReadProgress() == -1 || chapter.getReadProgress() == 5) {
            statusText.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
            // The book key is getIntro() and the chapter key is getCover(), the same pair
            // ChapterClickListener uses to find and delete the audio.
            if (BookCacheUtil.isAudioCached(chapter.getIntro(), chapter.getCover()+"")) {
                //已下载
                statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_download);
            } else {
                //未下载
                statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_undownload);
            }
        } else if (chapter.getReadProgress() == 1) {
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            // getWordCount() is the done amount and getScore() the total; for 30 of 120 this gives
            // 30 / 120.0 = 0.25, then 25, shown as "25%", with the int cast truncating any
            // fraction.
            statusText.setText((int) (chapter.getWordCount() / (chapter.getScore() * 1.0f) * 100) + "%");
            statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_downloading);
            // The circle uses the same two values, so its fill matches the percentage text.
            progressView.setMaxValue(chapter.getScore());
            progressView.setValue(chapter.getWordCount());
        } else if (chapter.getReadProgress() == 2) {
            //待下载
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
            statusText.setText("待下载");
            statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_downloading);
        } else if (chapter.getReadProgress() == 3) {
            //暂停
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
            statusText.setText("继续");
            statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_download_pause);

        } else if (chapter.getReadProgress() == 4) {
            //下载失败
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
            statusText.setText("失败");
            statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_download_pause);
        }
        // A new listener is built on every bind, so a recycled holder always acts on the chapter
        // it currently shows.
        downloadLayout.setOnClickListener(new ChapterClickListener(this,chapter));
    }

    /**
     * Copies the chapter's fields into a DownloadTask: cover becomes the book id, intro the URL,
     * author the file path, and chapter count the chapter index, then posts it on RxBus instead of
     * downloading here.
     */
    void saveChapter(BookDetail chapter) {
        DownloadTask downloadBook = new DownloadTask();
        downloadBook.setBookId(chapter.getCover());
        downloadBook.setUrl(chapter.getIntro());
        downloadBook.setBookName(chapter.getBookName());
        downloadBook.setFilePath(chapter.getAuthor());
        downloadBook.setChapterIndex(chapter.getChapterCount());
        RxBus.getInstance().post(downloadBook);
    }

    @Override
    public void onViewRecycled(int position) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_chapter_playlist;
    }



}
