package mf.tingshu.xs.ui.base;

import android.os.Bundle;

/**
 * Creates the presenter and attaches this screen to it before any hook of BaseActivity runs.
 * presenter and mPresenter are the same object.
 */
public abstract class BaseMVPActivity extends BaseActivity {

    public BaseContract.BasePresenter presenter;
    public BaseContract.BasePresenter mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = mPresenter = bindPresenter();
        // Attached before super.onCreate, so the presenter holds this screen while every
        // BaseActivity hook runs, even before setContentView.
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Screens override either this or createPresenter.
     */
    protected BaseContract.BasePresenter bindPresenter() {
        return createPresenter();
    }

    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only after the subscriptions are disposed and the views unbound.
        presenter.detachView();
    }
}
