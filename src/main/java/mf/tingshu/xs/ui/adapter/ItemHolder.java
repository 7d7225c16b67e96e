/*
 * Contract for list rows: create the view, find its child views, bind each item, then recycle or
 * release it.
 */
package mf.tingshu.xs.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemHolder<T> {
    View createView(ViewGroup viewGroup);

    void initViews();

    void bindData(T data, int position);

    void release();

    void onViewRecycled(int holderPosition);
}
