/*
 * Routes a banner tap by its content tag. c-bookdetail opens book details with the banner URL as
 * the book id, c-rank opens a custom ranking with the URL and update time, and any other tag only
 * shows a toast.
 */
package mf.tingshu.xs.ui.fragment;

import tingshu.model.bean.BannerBean;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.activity.CustomRankingActivity;
import mf.tingshu.xs.utils.ToastUtils;
import mf.tingshu.xs.widget.banner.BannerLayout;

class HotPageBannerClickListener implements BannerLayout.OnBannerClickListener {
    final HotPageFragment fragment;

    HotPageBannerClickListener(HotPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(BannerBean item) {
        // getContent() is the receiver of equals, so a banner whose content is null throws a
        // NullPointerException here instead of reaching the toast branch.
        if (item.getContent().equals("c-bookdetail")) {
            BookDetailActivity.start(fragment.getActivity(), item.getUrl(), false);
        } else if (item.getContent().equals("c-rank")) {
            CustomRankingActivity.start(fragment.getActivity(), item.getUrl(), item.getUpdateTime());
        } else {
            ToastUtils.show("其他类型，无法处理响应");
        }
    }
}
