/*
 * Reports each tab selection in the booking fragment as a Umeng "Subscribe" event, sent through
 * MobclickAgent with the fragment's context. A type attribute names the tab. The tab is identified
 * by the view id: 0 to 3 stand for favourites, history, downloaded and downloading, and any other
 * id sends nothing.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import mf.tingshu.xs.widget.bar.NavitationFollowScrollLayout;

class SubscribeTabListener implements NavitationFollowScrollLayout.OnTabSelectedListener {
    final BookingFragment fragment;

    SubscribeTabListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(View textView) {
        switch (textView.getId()) {
            case 0:
                // A new map is built for each event and holds only the type key.
                Map<String, String> map = new HashMap<>();
                map.put("type", "收藏");
                MobclickAgent.onEvent(fragment.getContext(), "Subscribe", map);
                break;
            case 1:
                Map<String, String> map1 = new HashMap<>();
                map1.put("type", "历史");
                MobclickAgent.onEvent(fragment.getContext(), "Subscribe", map1);
                break;
            case 2:
                Map<String, String> map2 = new HashMap<>();
                map2.put("type", "已下载");
                MobclickAgent.onEvent(fragment.getContext(), "Subscribe", map2);
                break;
            case 3:
                Map<String, String> map3 = new HashMap<>();
                map3.put("type", "正在下载");
                MobclickAgent.onEvent(fragment.getContext(), "Subscribe", map3);
                break;
        }
    }
}
