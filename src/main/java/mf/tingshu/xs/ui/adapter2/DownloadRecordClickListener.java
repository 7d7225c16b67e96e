/*
 * Opens the detail screen for a downloaded book, with a 2-second click throttle, and logs an
 * analytics event only when the screen is actually opened.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.utils.ClickThrottle;
import mf.tingshu.xs.utils.ToastUtils;

class DownloadRecordClickListener implements View.OnClickListener {
    final DownloadRecordHolder holder;
    final BookSummary summary;

    DownloadRecordClickListener(DownloadRecordHolder holder, BookSummary summary) {
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFrequentClick(2000)) {
            ToastUtils.show("点击太快了，慢一点儿…");
        } else {
            // The book is loaded from the holder's repository by the summary id;
            // holder.bookManager is assigned in bindData, so the row must be bound first.
            BookBean book = holder.bookManager.getBook(summary.getId());
            BookDetailActivity.start(holder.getContext(), book, false);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "已下载");
            MobclickAgent.onEvent(holder.getContext(), "Subscribe", hashMap);
        }
    }
}
