/*
 * Binds HotPageFragment's view fields to views found by id in the given layout, and clears them
 * again on unbind. The constructor fills every field at once, so the fragment can use them as soon
 * as binding is done. unbind drops its target reference and nulls the same fields, after which the
 * fragment must not touch them. Both steps are meant for the UI thread, and each binding object
 * can be unbound once.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.banner.BannerLayout;

public class HotPageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this object fills; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private HotPageFragment target;

    /**
     * Each lookup searches source for the id and casts the view to the given class; if the id is
     * missing or the view has another type, ButterKnife throws an IllegalStateException whose
     * message uses the quoted field description, so layout ids and field types must stay in step.
     */
    @UiThread
    public HotPageFragment_ViewBinding(HotPageFragment target, View source) {
        this.target = target;

        // Top widgets: the search bar card, the custom refresh layout and the banner.
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.hot_search_bar, "field 'mSearchBar'", CardView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'mRefresh'", MyRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.book_store_banner, "field 'mBanner'", BannerLayout.class);
        target.mSellingList = Utils.findRequiredViewAsType(source, R.id.hot_selling_list, "field 'mSellingList'", LinearLayout.class);
        target.mRankingList = Utils.findRequiredViewAsType(source, R.id.hot_ranking_list, "field 'mRankingList'", LinearLayout.class);
        target.mSoundBook = Utils.findRequiredViewAsType(source, R.id.hot_sound_book, "field 'mSoundBook'", LinearLayout.class);
        target.mRecomList = Utils.findRequiredViewAsType(source, R.id.hot_recom_list, "field 'mRecomList'", LinearLayout.class);
        // Lists 1 to 4 each bind a title, a "more" container and a RecyclerView; list 5 binds only
        // a title and a RecyclerView.
        target.mListTitle1 = Utils.findRequiredViewAsType(source, R.id.hot_list_title_1, "field 'mListTitle1'",TextView.class);
        target.mListMore1 = Utils.findRequiredViewAsType(source, R.id.hot_list_more_1, "field 'mListMore1'", LinearLayout.class);
        target.mList1Rv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv_1, "field 'mList1Rv'", RecyclerView.class);
        target.mListTitle2 = Utils.findRequiredViewAsType(source, R.id.hot_list_title_2, "field 'mListTitle2'", TextView.class);
        target.mListMore2 = Utils.findRequiredViewAsType(source, R.id.hot_list_more_2, "field 'mListMore2'", LinearLayout.class);
        target.mList2Rv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv_2, "field 'mList2Rv'", RecyclerView.class);
        target.mListTitle3 = Utils.findRequiredViewAsType(source, R.id.hot_list_title_3, "field 'mListTitle3'", TextView.class);
        target.mListMore3 = Utils.findRequiredViewAsType(source, R.id.hot_list_more_3, "field 'mListMore3'", LinearLayout.class);
        target.mList3Rv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv_3, "field 'mList3Rv'", RecyclerView.class);
        target.mListTitle4 = Utils.findRequiredViewAsType(source, R.id.hot_list_title_4, "field 'mListTitle4'", TextView.class);
        target.mListMore4 = Utils.findRequiredViewAsType(source, R.id.hot_list_more_4, "field 'mListMore4'", LinearLayout.class);
        target.mList4Rv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv_4, "field 'mList4Rv'", RecyclerView.class);
        target.mListTitle5 = Utils.findRequiredViewAsType(source, R.id.hot_list_title_5, "field 'mListTitle5'", TextView.class);
        target.mList5Rv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv_5, "field 'mList5Rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotPageFragment target = this.target;
        // Worked case: the first unbind sets target to null just below, so a second call lands
        // here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is nulled, so the fragment no longer holds the old
        // views; any later use of them by the fragment throws NullPointerException.
        target.mSearchBar = null;
        target.mRefresh = null;
        target.mBanner = null;
        target.mSellingList = null;
        target.mRankingList = null;
        target.mSoundBook = null;
        target.mRecomList = null;
        target.mListTitle1 = null;
        target.mListMore1 =null;
        target.mList1Rv = null;
        target.mListTitle2 = null;
        target.mListMore2 =null;
        target.mList2Rv = null;
        target.mListTitle3 = null;
        target.mListMore3 =null;
        target.mList3Rv = null;
        target.mListTitle4 = null;
        target.mListMore4 =null;
        target.mList4Rv = null;
        target.mListTitle5 = null;
        target.mList5Rv = null;
    }
}
