/*
 * Handles taps on category rows: it takes the tapped Category from the fragment's categoryAdapter,
 * opens BookSortActivity for that category's name, and logs a Umeng "Classification" event whose
 * type is the same name.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import tingshu.model.bean.Category;
import mf.tingshu.xs.ui.activity.BookSortActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

/**
 * @Description 点击监听RecyclerView事件封装类
 */
class ClassifyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ClassifyFragment fragment;

    ClassifyItemClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes categoryAdapter directly, so it must be a row of the adapter's
        // current data.
        Category category = fragment.categoryAdapter.getItem(position);
        BookSortActivity.start(fragment.getContext(), category.getCategoryName());

        // 统计分类点击数量
        Map<String, String> map = new HashMap<>();
        map.put("type", category.getCategoryName());
        MobclickAgent.onEvent(fragment.getContext(), "Classification", map);
    }
}
