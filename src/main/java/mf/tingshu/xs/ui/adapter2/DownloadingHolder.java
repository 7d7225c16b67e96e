/*
 * Binds one row of the active download list, showing either live byte progress or a status text
 * chosen by the task's status code, and sets the delete icon to post a command through
 * DownloadingClickListener.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mf.tingshu.xs.R;
import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;
import mf.tingshu.xs.utils.BookCacheUtil;

/**
 * 正在下载
 */
public class DownloadingHolder extends BaseItemHolder<DownloadTask> {

    private TextView chapterName;
    private TextView statusText;
    private TextView percentText;
    private ImageView deleteIcon;
    private ProgressBar progressBar;

    @Override
    public void initViews() {
        chapterName = findView(R.id.book_chapter_name);
        statusText = findView(R.id.book_sec_tv);
        percentText= findView(R.id.book_download_percent);
        deleteIcon= findView(R.id.bookchapter_del);
        progressBar= findView(R.id.bookd_progress_bar);
    }

    @Override
    public void bindData(DownloadTask book, int position) {
        chapterName.setText(book.getBookName());
        // Status 1 shows the progress bar, the size text and the percentage; statuses 2, 3 and 4
        // hide the bar and percentage and show a label; any other value changes no views.
        if (book.getStatus() == 1) {
            progressBar.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            // The bar's maximum comes from getDownloadedBytes() and its progress from
            // getTotalBytes(), the same pair the percentage divides.
            progressBar.setMax(book.getDownloadedBytes());
            progressBar.setProgress(book.getTotalBytes());
            statusText.setText(BookCacheUtil.formatSize(book.getDownloadedBytes()));
            // A value of -1 in getDownloadedBytes() shows a connecting message instead of a
            // percentage.
            if (book.getDownloadedBytes() == -1) {
                percentText.setText("连接资源中…");
            } else {
                // For example, getTotalBytes() 512 and getDownloadedBytes() 2048 give 512 / 2048.0
                // = 0.25, so the label reads "25%", with the int cast truncating.
                percentText.setText((int) (book.getTotalBytes() / (book.getDownloadedBytes() * 1.0f) * 100) + "%");
            }
        } else if (book.getStatus() == 2) {
            progressBar.setVisibility(View.INVISIBLE);
            percentText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("待下载");
        } else if (book.getStatus() == 3) {
            progressBar.setVisibility(View.INVISIBLE);
            percentText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("已暂停，点击继续下载");
        } else if (book.getStatus() == 4) {
            progressBar.setVisibility(View.INVISIBLE);
            percentText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("下载失败");
        }
        deleteIcon.setOnClickListener(new DownloadingClickListener(this,book));
    }

    @Override
    public void onViewRecycled(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_download_ing;
    }



}
