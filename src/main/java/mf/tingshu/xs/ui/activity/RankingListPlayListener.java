/*
 * Starts playback from the ranking list screen. If a player screen already exists, it is brought
 * forward with the start extra and a slide-up transition. Otherwise firstItem's id, title and
 * cover URL are copied into a new BookBean, which goes with its position to
 * MusicPlayerActivity.start. When firstItem is null, a toast asks the user to pick a book.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.utils.ToastUtils;

class RankingListPlayListener implements View.OnClickListener {
    final RankingListActivity activity;

    RankingListPlayListener(RankingListActivity activity) {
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
        if (null != activity.firstItem) {
            BookBean item = new BookBean();
            item.setId(activity.firstItem.getId());
            item.setTitle(activity.firstItem.getTitle());
            item.setCoverUrl(activity.firstItem.getCoverUrl());
            MusicPlayerActivity.start(AppApplication.getAppContext(), item, null, activity.firstItem.getPosition());
        } else {
            ToastUtils.showToast("请先选择一本");
        }
    }
}
