/*
 * Binds PlayIntroFragment's single intro TextView by id and nulls it on unbind.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlayIntroFragment_ViewBinding implements Unbinder {
    private PlayIntroFragment target;

    @UiThread
    public PlayIntroFragment_ViewBinding(PlayIntroFragment target, View source) {
        this.target = target;

        // Throws, naming field mIntroTv, if the layout lacks this id or the view is not a
        // TextView.
        target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.play_book_intro, "field 'mIntroTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayIntroFragment target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIntroTv = null;
    }
}
