/*
 * Base for the app's activities: it fixes the setup order in onCreate and ties the activity's
 * ButterKnife bindings, Rx subscriptions and ExitUtil registration to its lifetime. Subclasses
 * override only the empty hooks they need. Hook names that share a role all run, each at its fixed
 * place in onCreate.
 */
package mf.tingshu.xs.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mf.tingshu.xs.utils.ExitUtil;
import mf.tingshu.xs.utils.ScreenUtil;

/**
 * Sets the layout, binds the views, then runs the hooks in this order: initData(Bundle),
 * onViewsBound, initViews/initView, initData(), initWidget, the listener hooks, subscribeEvents.
 * Subscriptions added through addDisposable/addSubscription end with the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitUtil.getInstance().addActivity(this);
        // One of getLayoutId or getContentId must return a real layout id; the default 0 names no
        // layout, so setContentView would fail.
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks up the fields' views
        // in the layout that was just set.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        onViewsBound(savedInstanceState);
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initView();
        initData();
        initWidget();
        initClick();
        initListener();
        setListeners();
        bindListeners();
        subscribeEvents();
    }

    /**
     * Screens override either this or getContentId.
     */
    protected int getLayoutId() {
        return getContentId();
    }

    protected int getContentId() {
        return 0;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onViewsBound(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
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

    protected int getStatusBarHeight() {
        return ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This uses dispose rather than clear because the activity is not reused, and anything
        // added to the disposed set afterwards is disposed at once.
        disposables.dispose();
        unbinder.unbind();
        // Deregisters from ExitUtil to match the addActivity call in onCreate.
        ExitUtil.getInstance().removeActivity(this);
    }
}
