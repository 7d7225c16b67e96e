/*
 * Attaches PlayDiskFragment's cover, ad layout, ad image and close-button fields to their views by
 * id, and clears them on unbind; a second unbind throws since target is then null.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.CircleImageView;

public class PlayDiskFragment_ViewBinding implements Unbinder {
    private PlayDiskFragment target;

    /**
     * All four lookups are required: an absent id or a view of another class makes construction
     * fail with an exception naming that field.
     */
    @UiThread
    public PlayDiskFragment_ViewBinding(PlayDiskFragment target, View source) {
        this.target = target;

        target.mBookCover = Utils.findRequiredViewAsType(source, R.id.play_book_cover, "field 'mBookCover'", CircleImageView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", RelativeLayout.class);
        target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.ad_close_iv, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayDiskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, methods such as startDisk or onAdListLoaded can no longer reach
        // their views.
        target.mBookCover = null;
        target.mAdLayout = null;
        target.mAdImg = null;
        target.mCloseBtn = null;
    }
}
