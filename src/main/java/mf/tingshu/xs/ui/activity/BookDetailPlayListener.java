/*
 * Starts playback from the book detail screen. If a player screen already exists, it is brought
 * forward with the start extra and a slide-up transition. Otherwise the chosen playItem's id,
 * title and cover URL are copied into a new BookBean, which goes with its position to
 * MusicPlayerActivity.start. With no item chosen, a toast asks the user to pick a book.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.utils.ToastUtils;

class BookDetailPlayListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailPlayListener(BookDetailActivity activity) {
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
        if (null != activity.playItem) {
            BookBean item = new BookBean();
            item.setId(activity.playItem.getId());
            item.setTitle(activity.playItem.getTitle());
            item.setCoverUrl(activity.playItem.getCoverUrl());
            MusicPlayerActivity.start(AppApplication.getAppContext(), item, null, activity.playItem.getPosition());
        } else {
            ToastUtils.showToast("请先选择一本");
        }
    }
}
