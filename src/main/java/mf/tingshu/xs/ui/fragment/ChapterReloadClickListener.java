/*
 * Handles the reload action in the chapter popup: with a network it asks the fragment's presenter
 * to fetch chapters for the current book, otherwise it shows a toast.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.presenter.contract.ChapterListContract;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

class ChapterReloadClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    ChapterReloadClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            ((ChapterListContract.ChapterListPresenter) fragment.presenter).requestChapters(fragment.currentBook.getBookId());
        } else {
            ToastUtils.show("无可用网络，请检查网络状态");
        }
        // The popup closes whether or not the request was sent.
        fragment.chapterPopup.dismiss();
    }
}
