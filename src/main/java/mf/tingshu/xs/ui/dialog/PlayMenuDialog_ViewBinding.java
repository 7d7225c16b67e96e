/*
 * Finds the six PlayMenuDialog views by id under a root view and assigns them to the dialog's
 * fields: the mode row, its icon and label, the feedback and detail rows, and the volume bar.
 * unbind sets them back to null.
 */
package mf.tingshu.xs.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlayMenuDialog_ViewBinding implements Unbinder {
  private PlayMenuDialog target;

  @UiThread
  public PlayMenuDialog_ViewBinding(PlayMenuDialog target) {
    // The single-argument form searches the dialog window's decor view, so the dialog's content
    // must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayMenuDialog_ViewBinding(PlayMenuDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the error message
    // names the field.
    target.mPlayerMode = Utils.findRequiredViewAsType(source, R.id.menu_player_mode, "field 'mPlayerMode'", LinearLayout.class);
    target.mPlayerModeIv = Utils.findRequiredViewAsType(source, R.id.menu_player_mode_iv, "field 'mPlayerModeIv'", ImageView.class);
    target.mPlayerModelTv = Utils.findRequiredViewAsType(source, R.id.menu_player_mode_tv, "field 'mPlayerModelTv'", TextView.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.menu_feedback, "field 'mFeedback'", LinearLayout.class);
    target.mBookdetail = Utils.findRequiredViewAsType(source, R.id.menu_bookdetail, "field 'mBookdetail'", LinearLayout.class);
    target.mVolumeBar = Utils.findRequiredViewAsType(source, R.id.menu_volume_seekbar, "field 'mVolumeBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMenuDialog target = this.target;
    // unbind works only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerMode = null;
    target.mPlayerModeIv = null;
    target.mPlayerModelTv = null;
    target.mFeedback = null;
    target.mBookdetail = null;
    target.mVolumeBar = null;
  }
}
