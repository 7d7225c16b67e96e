package mf.tingshu.xs.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment with a presenter, created and attached before the hooks of BaseFragment run.
 * presenter and mPresenter are the same object.
 */
public abstract class BaseListFragment extends BaseFragment {

    public BaseContract.BasePresenter presenter;
    public BaseContract.BasePresenter mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter is attached before super.onViewCreated, so initData and the other hooks
        // can already call it.
        presenter = mPresenter = getPresenter();
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Screens override either this or createPresenter.
     */
    protected BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    protected abstract BaseContract.BasePresenter createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches after super.onDestroyView has cleared the subscriptions and unbound the views.
        presenter.detachView();
    }
}
