/*
 * Base for services that own Rx subscriptions: they are disposed in onDestroy, and after that the
 * set disposes anything still added to it.
 */
package mf.tingshu.xs.ui.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subscriptions added through addDisposable end when the service is destroyed.
 */
public abstract class BaseService extends Service {

    private CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
