/*
 * Starts playback from the search screen. If a player screen already exists, it is brought forward
 * with the start extra and a slide-up transition. Otherwise currentBook's id, title and cover URL
 * are copied into a new BookBean, which goes with its position to MusicPlayerActivity.start. When
 * currentBook is null, a toast asks the user to pick a book.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.utils.ToastUtils;

class SearchPlayListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchPlayListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != MusicPlayerActivity.instance) {
            Intent intent = new Intent(activity, MusicPlayerActivity.class);
            intent.putExtra("start", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
            return;
        }
        if (null != activity.currentBook) {
            BookBean item = new BookBean();
            item.setId(activity.currentBook.getId());
            item.setTitle(activity.currentBook.getTitle());
            item.setCoverUrl(activity.currentBook.getCoverUrl());
            MusicPlayerActivity.start(AppApplication.getAppContext(), item, null, activity.currentBook.getPosition());
        } else {
            ToastUtils.showToast("请先选择一本");
        }
    }
}
