/*
 * Fills SearchActivity's eight @BindView fields from its layout and clears them again on unbind.
 * The constructor looks up each view by id and expected type under one root. unbind() nulls the
 * same fields and drops the target, so each binding serves one activity and unbinds once.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.gujun.android.taggroup.TagGroup;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.AudioColumnView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is used as the root when none is passed, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // A missing view or a view of another type throws, naming the field; here mBackBtn must be a
    // TextView, unlike the ImageView back button on the result screen.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.search_back_btn, "field 'mBackBtn'", TextView.class);
    target.mPlayerBtn = Utils.findRequiredViewAsType(source, R.id.search_player_btn, "field 'mPlayerBtn'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.search_player, "field 'mPlayerView'", AudioColumnView.class);
    target.mChangeBtn = Utils.findRequiredViewAsType(source, R.id.search_change_word, "field 'mChangeBtn'", TextView.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'mSearchET'", EditText.class);
    target.mTagGroup = Utils.findRequiredViewAsType(source, R.id.search_tag_group, "field 'mTagGroup'", TagGroup.class);
    target.mDelRecordBtn = Utils.findRequiredViewAsType(source, R.id.search_del_record, "field 'mDelRecordBtn'", ImageView.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mHistoryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mPlayerBtn = null;
    target.mPlayerView = null;
    target.mChangeBtn = null;
    target.mSearchET = null;
    target.mTagGroup = null;
    target.mDelRecordBtn = null;
    target.mHistoryRv = null;
  }
}
