/*
 * Gives themed dialogs one setup path: subclasses must supply getLayoutId and may fill in the
 * three empty hooks.
 */
package mf.tingshu.xs.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * On first show: sets getLayoutId, binds the views, then runs initData, initViews and
 * bindListeners.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view to be set first; no Unbinder is kept, so the bindings
        // last for the dialog's whole life.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        bindListeners();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }
}
