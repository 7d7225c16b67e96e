/*
 * Fills CollectFragment's list, empty-notice and add-button fields from the inflated view and
 * clears them on unbind. The constructor looks up each id in source and casts the view to the
 * field's type. unbind nulls the stored target first, so any call after the first throws
 * IllegalStateException.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class CollectFragment_ViewBinding implements Unbinder
{
    private CollectFragment target;

    /**
     * Throws if any of the three ids is absent from source or names a view of another type.
     */
    @UiThread public CollectFragment_ViewBinding(CollectFragment target, View source)
    {
        this.target = target;
        target.mCollectRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'mCollectRv'", ScrollRefreshRecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.collect_nodata_ll, "field 'mNoDataLayout'", LinearLayout.class);
        target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.collect_to_add, "field 'mAddBtn'", ImageView.class);
    }

    @Override @CallSuper public void unbind()
    {
        CollectFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCollectRv = null;
        target.mNoDataLayout = null;
        target.mAddBtn = null;
    }
}
