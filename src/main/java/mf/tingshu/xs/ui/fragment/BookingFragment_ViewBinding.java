/*
 * Fills BookingFragment's search button, tab bar and pager fields from the inflated view and
 * clears them on unbind. The constructor looks up each id in source and casts the view to the
 * field's type. After the first unbind the target is gone, and any later call throws
 * IllegalStateException.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.bar.NavitationFollowScrollLayout;

public class BookingFragment_ViewBinding implements Unbinder
{
    private BookingFragment target;

    /**
     * Throws if any of the three ids is absent from source or names a view of another type.
     */
    @UiThread public BookingFragment_ViewBinding(BookingFragment target, View source)
    {
        this.target = target;
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.booking_search_btn, "field 'mSearchBtn'", ImageView.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.booking_nav_bar, "field 'mNavBar'", NavitationFollowScrollLayout.class);
        target.mBookingVp = Utils.findRequiredViewAsType(source, R.id.booking_vp, "field 'mBookingVp'", ViewPager.class);
    }

    @Override @CallSuper public void unbind()
    {
        BookingFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSearchBtn = null;
        target.mNavBar = null;
        target.mBookingVp = null;
    }
}
