/*
 * Opens the player for a favourited book. It needs a network and passes a 2-second click throttle,
 * builds a BookBean from the list item and starts at the saved listening position when a history
 * record exists. An analytics event is logged on every tap except a throttled one.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookListItem;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.utils.ClickThrottle;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

class CollectItemClickListener implements View.OnClickListener {
    final CollectRecordHolder holder;
    final BookListItem book;

    CollectItemClickListener(CollectRecordHolder holder, BookListItem book) {
        this.holder = holder;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            // A tap within 2000 ms of the previous one only shows a toast, and the early return
            // also skips the analytics event below.
            if (ClickThrottle.isFrequentClick(2000)) {
                ToastUtils.show("点击太快了，慢一点儿…");
                return;
            } else {
                // The list item's fields are stored shifted: title holds the book id, cover the
                // name, author the cover image, and tag the update text.
                BookBean bookBean = new BookBean();
                bookBean.setBookId(book.getTitle());
                bookBean.setBookName(book.getCover());
                bookBean.setCover(book.getAuthor());
                bookBean.setDescription(book.getDescription());
                bookBean.setUpdateInfo(book.getTag());

                //跳转之前判断有无收听记录，有则跳转到原进度，否则就直接跳转
                ChapterDetail chapter = DataRepository.getInstance().getHistory(book.getTitle());
                // The history record's getPageCount() is passed as the start position; with no
                // record, playback starts at 0.
                if (chapter != null) {
                    MusicPlayerActivity.start(holder.getContext(), bookBean, null, chapter.getPageCount());
                } else {
                    MusicPlayerActivity.start(holder.getContext(), bookBean, null, 0);
                }

            }
        } else {
            ToastUtils.show("无可用网络，请检查网络状态");
        }
        // Reached both after opening the player and after the no-network toast.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "收藏");
        MobclickAgent.onEvent(holder.getContext(), "Subscribe", hashMap);
    }
}
