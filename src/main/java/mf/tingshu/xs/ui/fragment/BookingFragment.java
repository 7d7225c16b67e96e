/*
 * Hosts the bookings area as a four-tab pager of child fragments: favourites, history, downloaded
 * and downloading. initData builds the pages and the pager adapter, initView links the tab bar to
 * the pager, and bindListeners wires the search button and tab taps to their own listener classes.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseFragment;
import mf.tingshu.xs.ui.base.BookingPagerAdapter;
import mf.tingshu.xs.widget.bar.NavitationFollowScrollLayout;

public class BookingFragment extends BaseFragment
{

    @BindView(R.id.booking_vp) ViewPager mBookingVp;
    @BindView(R.id.booking_nav_bar) NavitationFollowScrollLayout mNavBar;
    @BindView(R.id.booking_search_btn) ImageView mSearchBtn;
    /**
     * Tab labels in the same order as pages; the tab bar and the pager share positions, so both
     * lists must stay aligned.
     */
    private String[] titles = new String[] { "收藏", "历史", "已下载", "正在下载" };
    private List<Fragment> pages = new ArrayList<>();

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_booking_page;
    }

    @Override protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        pages.add(new CollectFragment());
        pages.add(new HistoryFragment());
        pages.add(new HasDownloadFragment());
        pages.add(new DownloadingFragment());
        // Uses the child fragment manager, so the four pages are managed by this fragment rather
        // than by the activity.
        BookingPagerAdapter adapter = new BookingPagerAdapter(getChildFragmentManager(), pages);
        mBookingVp.setAdapter(adapter);
    }

    @Override protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        // Each tab gets a quarter of the screen width, one share for each of the four titles.
        mNavBar.setup(getActivity(), titles, mBookingVp, R.color.booking_tab_textcolor_unfocus,
                R.color.booking_tab_textcolor_focus, 14, 16, 16, true, R.color.colorAccent, 0.0F, 0.0F, 0.0F,
                getScreenWidth() / 4);
        mNavBar.setDividerColor(getActivity(), 1, R.color.common_divide_line);
        mNavBar.setIndicatorColor(getActivity(), 2, R.color.colorAccent);
    }

    @Override protected void bindListeners()
    {
        super.bindListeners();
        mSearchBtn.setOnClickListener(new BookingSearchClickListener(this));
        mNavBar.setOnTitleClickListener(new SubscribeTabListener(this));
    }

    public static BookingFragment newInstance()
    {
        return new BookingFragment();
    }
}
