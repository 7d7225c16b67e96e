/*
 * Fills ClassifyFragment's search bar, refresh layout and category list fields from the inflated
 * view and clears them on unbind. The constructor looks up each id in source and casts the view to
 * the field's type. unbind nulls the stored target first, so any call after the first throws
 * IllegalStateException.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.MyRefreshLayout;

public class ClassifyFragment_ViewBinding implements Unbinder
{
    private ClassifyFragment target;

    /**
     * Throws if any of the three ids is absent from source or names a view of another type.
     */
    @UiThread public ClassifyFragment_ViewBinding(ClassifyFragment target, View source)
    {
        this.target = target;
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.classify_search_bar, "field 'mSearchBar'", CardView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.classify_refresh_layout, "field 'mRefresh'", MyRefreshLayout.class);
        target.mClassifyBookRv = Utils.findRequiredViewAsType(source, R.id.classify_rv, "field 'mClassifyBookRv'", RecyclerView.class);
    }

    @Override @CallSuper public void unbind()
    {
        ClassifyFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSearchBar = null;
        target.mRefresh = null;
        target.mClassifyBookRv = null;
    }
}
