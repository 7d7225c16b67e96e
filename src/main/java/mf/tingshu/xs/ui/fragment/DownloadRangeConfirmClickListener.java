/*
 * Turns the start and end chapter numbers typed into the batch popup into download tasks, one per
 * chapter, posts each task on the RxBus, and then closes the popup.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import java.util.List;

import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.utils.ToastUtils;

class DownloadRangeConfirmClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    DownloadRangeConfirmClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        String startChapterStr = fragment.startChapterEt.getText().toString();
        String endChapterStr = fragment.endChapterEt.getText().toString();
        if (startChapterStr.equals("") || endChapterStr.equals("")) {
            ToastUtils.show("请输入要下载的章节");
        } else {
            // Both fields are non-empty here, but text that is not an integer still makes parseInt
            // throw NumberFormatException.
            int startChapterInt = Integer.parseInt(startChapterStr);
            int endChapterInt = Integer.parseInt(endChapterStr);
            if (startChapterInt < 1) {
                ToastUtils.show("开始章节不能小于1");
            } else if (endChapterInt <= --startChapterInt) {
                ToastUtils.show("结束章节不能小于开始章节");
            } else if (endChapterInt > fragment.chapterList.size()) {
                ToastUtils.show("结束章节不能大于总章节");
            } else {
                List<BookDetail> list = fragment.chapterList.subList(startChapterInt, endChapterInt);
                for (BookDetail bookDetail : list) {
                    DownloadTask task = new DownloadTask();
                    // Fields are copied across as the code maps them: cover to book id, intro to
                    // URL, author to file path, and chapter count to chapter index.
                    task.setBookId(bookDetail.getCover());
                    task.setUrl(bookDetail.getIntro());
                    task.setBookName(bookDetail.getBookName());
                    task.setFilePath(bookDetail.getAuthor());
                    task.setChapterIndex(bookDetail.getChapterCount());
                    RxBus.getInstance().post(task);
                }
                fragment.batchDownloadPopup.dismiss();
            }
        }
    }
}
