/*
 * Base for the app's fragments, pairing view setup with view teardown. The view comes from
 * getLayoutId. Bindings and Rx subscriptions are released in onDestroyView, while the fragment
 * object itself may live on and build a new view later.
 */
package mf.tingshu.xs.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mf.tingshu.xs.utils.ScreenUtil;

/**
 * Inflates getLayoutId, binds the views, then runs initData, initView/initViews, the listener
 * hooks and subscribeEvents. Bindings and subscriptions end with the view.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is made against the inflated view, so the hooks called after it can use the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        setListeners();
        initListeners();
        bindListeners();
        subscribeEvents();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setListeners() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void subscribeEvents() {
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    protected int getScreenWidth() {
        return ScreenUtil.getScreenSize()[0];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This uses clear rather than dispose so the set stays usable, and subscriptions added
        // when the fragment builds its view again are kept instead of being disposed at once.
        disposables.clear();
        // The unbinder belongs to this view only; the next onViewCreated makes a new one.
        unbinder.unbind();
    }
}
