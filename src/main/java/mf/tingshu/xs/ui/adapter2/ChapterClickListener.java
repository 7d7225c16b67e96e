/*
 * Handles a tap on a chapter's download area, deciding from the chapter's readProgress code what
 * to do. For the idle codes, a tap deletes cached audio if present, or else starts a download
 * after checking the network, the Wi-Fi-only setting and the mobile-data prompt flag. For the
 * other codes it posts a ChapterInfo event on RxBus carrying the book key and chapter index. It
 * works through the ChapterHolder it was built with, reading its settings, storing dialogs on it
 * and calling its saveChapter to queue a download.
 */
package mf.tingshu.xs.ui.adapter2;

import android.app.AlertDialog;
import android.view.View;

import mf.tingshu.xs.event.ChapterInfo;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.activity.SettingActivity;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.BookCacheUtil;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

class ChapterClickListener implements View.OnClickListener {
    /**
     * Supplies the context, the settings object and the dialog fields; its bindData must already
     * have run, because downloadManager is only assigned there.
     */
    final ChapterHolder holder;
    final BookDetail chapter;

    ChapterClickListener(ChapterHolder holder, BookDetail chapter) {
        this.holder = holder;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        // Codes -1 and 5 form the same idle branch that ChapterHolder draws with a downloaded or
        // not-downloaded icon, so a tap here toggles between deleting and downloading.
        if (chapter.getReadProgress() == -1 || chapter.getReadProgress() == 5) {
            if (BookCacheUtil.isAudioCached(chapter.getIntro(), chapter.getCover())) {
                BookCacheUtil.deleteRecursive(BookCacheUtil.getAudioPath(chapter.getIntro(), chapter.getCover()));
                // getIntro() serves as the book key, so the download, chapter and book records are
                // dropped only once this deletion leaves the book's directory empty.
                if (BookCacheUtil.isBookDirEmpty(chapter.getIntro())) {
                    DataRepository.getInstance().deleteDownload(chapter.getIntro());
                    DataRepository.getInstance().deleteChapter(chapter);
                    DataRepository.getInstance().deleteBook(chapter.getIntro());
                }
                // Id 1 is posted with no title or order, whether or not the book records were
                // removed.
                ChapterInfo state = new ChapterInfo();
                state.setChapterId(1);
                RxBus.getInstance().post(state);
            } else {
                // Without a network only a toast is shown and nothing is queued.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show("没有连接网络!");
                } else {
                    // With the Wi-Fi-only setting on, a cellular connection never starts a
                    // download; only the dialog appears.
                    if (holder.downloadManager.isWifiDownload()) {
                        if (NetworkUtil.isWifi(holder.getContext())) {
                            holder.saveChapter(chapter);
                        } else {
                            holder.wifiDialog = new AlertDialog.Builder(holder.getContext())
                                    .setMessage("当前无wifi，您已设置仅使用wifi下载，如需继续下载，请修改您的下载设置。")
                                    .setPositiveButton("重试", (dialog, which) -> {
                                        SettingActivity.start(holder.getContext());
                                        dialog.dismiss();
                                    }).setNegativeButton("暂不修改", (dialog, which) -> dialog.dismiss()).create();
                            holder.wifiDialog.show();
                        }
                    } else {
                        if (NetworkUtil.isWifi(holder.getContext())) {
                            holder.saveChapter(chapter);
                        } else {
                            // The flag is cleared before the dialog is shown, so the prompt
                            // appears once until something sets the flag again; confirm or cancel
                            // both leave it false, and later cellular taps download directly.
                            if (holder.downloadManager.isMobileDownload()) {
                                holder.downloadManager.setMobileDownload(false);
                                holder.flowDialog = new DownloadFlowDialog(holder.getContext());
                                holder.flowDialog.setDownloadFlowListener(new DownloadFlowCallback(this));
                                holder.flowDialog.show();
                            } else {
                                holder.saveChapter(chapter);
                            }
                        }
                    }
                }
            }
        } else if (chapter.getReadProgress() == 1) {
            //下载中
            ChapterInfo state = new ChapterInfo();
            // Codes 1, 2 and 4 all post id 2 and only code 3 posts id 3; for example, a paused
            // chapter with getChapterCount() 7 posts id 3, its getIntro() as title and order 7.
            state.setChapterId(2);
            state.setChapterTitle(chapter.getIntro());
            state.setChapterOrder(chapter.getChapterCount());
            RxBus.getInstance().post(state);
        } else if (chapter.getReadProgress() == 2) {
            //待下载
            ChapterInfo state = new ChapterInfo();
            state.setChapterId(2);
            state.setChapterTitle(chapter.getIntro());
            state.setChapterOrder(chapter.getChapterCount());
            RxBus.getInstance().post(state);
        } else if (chapter.getReadProgress() == 3) {
            //暂停
            ChapterInfo state = new ChapterInfo();
            state.setChapterId(3);
            state.setChapterTitle(chapter.getIntro());
            state.setChapterOrder(chapter.getChapterCount());
            RxBus.getInstance().post(state);
        } else if (chapter.getReadProgress() == 4) {
            //失败
            ChapterInfo state = new ChapterInfo();
            state.setChapterId(2);
            state.setChapterTitle(chapter.getIntro());
            state.setChapterOrder(chapter.getChapterCount());
            RxBus.getInstance().post(state);
        }
    }


}
