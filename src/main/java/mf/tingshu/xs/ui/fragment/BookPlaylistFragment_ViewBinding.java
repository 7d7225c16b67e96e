/*
 * Connects BookPlaylistFragment's six annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. unbind nulls the fields and the stored target, and any unbind after the first throws.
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

public class BookPlaylistFragment_ViewBinding implements Unbinder
{
    private BookPlaylistFragment target;

    /**
     * findRequiredViewAsType throws if an id is absent from source or its view has another type,
     * so the layout must contain all six views.
     */
    @UiThread public BookPlaylistFragment_ViewBinding(BookPlaylistFragment target, View source)
    {
        this.target = target;
        target.mPlayAllBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_play_all, "field 'mPlayAllBtn'", LinearLayout.class);
        target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_order_btn, "field 'mOrderBtn'", LinearLayout.class);
        target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_order_iv, "field 'mOrderTv'", ImageView.class);
        target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_select_btn, "field 'mSelectBtn'", LinearLayout.class);
        target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_download_btn, "field 'mDownloadBtn'", LinearLayout.class);
        target.mPlaylistRv = Utils.findRequiredViewAsType(source, R.id.bookdetail_playlist_rv, "field 'mPlaylistRv'", ScrollRefreshRecyclerView.class);
    }

    /**
     * Clearing target before the fields means any later call takes the IllegalStateException
     * branch.
     */
    @Override @CallSuper public void unbind()
    {
        BookPlaylistFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPlayAllBtn = null;
        target.mOrderBtn = null;
        target.mOrderTv = null;
        target.mSelectBtn = null;
        target.mDownloadBtn = null;
        target.mPlaylistRv = null;
    }
}
