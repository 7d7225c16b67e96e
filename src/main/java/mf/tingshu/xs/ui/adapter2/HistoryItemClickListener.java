/*
 * Opens the player for a history entry when the network is available, refuses rapid repeat taps,
 * and sends a Subscribe analytics event with type 历史.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.utils.ClickThrottle;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

/**
 * 历史记录条目点击：打开播放页
 */

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryRecordHolder host;
    final ChapterDetail item;
    HistoryItemClickListener(HistoryRecordHolder host, ChapterDetail item){
        this.host = host;
        this.item = item;
    }
    @Override
    public void onClick(View v) {


        // When offline, only a toast is shown, but execution still falls through to the analytics
        // event below.
        if (NetworkUtil.isNetworkAvailable()) {

            // A throttled click returns here, so it opens nothing and sends no analytics event.
            if(ClickThrottle.isFrequentClick(2000)){
                ToastUtils.showToast("点击太快了，慢一点儿…");

                return;
            }

            // The player takes a BookBean, so the history item's fields are copied into one before
            // the player starts with the item's page count.
            BookBean book = new BookBean();
            book.setBookId(item.getChapterId());
            book.setBookName(item.getVolumeName());
            book.setCover(item.getChapterName());
            book.setDescription(item.getPrevChapterUrl());
            book.setLastChapter(item.getNextChapterUrl());

            MusicPlayerActivity.start(host.getContext(), book, null, item.getPageCount());

        } else {
            ToastUtils.showToast( "无可用网络，请检查网络状态");


        }
        HashMap<String, String> map = new HashMap<>();

        map.put("type", "历史");
        MobclickAgent.onEvent(host.getContext(), "Subscribe", map);
    }
}
