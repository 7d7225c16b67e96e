/*
 * Opens the detail screen for the book tapped in the hot page's first list, then logs a Umeng
 * "Hot" event for the tap.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class HotPageFirstBookClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HotPageFragment fragment;

    HotPageFirstBookClickListener(HotPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        BookDetailActivity.start(fragment.getContext(), fragment.mList1Adapter.getItem(position).getId(), false);
        HashMap<String, String> map = new HashMap<>();
        // The event's type is the text the first list's title view shows at tap time, so the
        // analytics group taps by the visible section title.
        map.put("type", fragment.mListTitle1.getText().toString());
        MobclickAgent.onEvent(fragment.getContext(), "Hot", map);
    }
}
