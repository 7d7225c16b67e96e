package mf.tingshu.xs.presenter.contract;

import java.util.Map;

import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for signing in with the given form fields.
 */
public interface ConfigContract {

    interface ConfigView extends BaseContract.BaseView {

    }

    interface ConfigPresenter extends BaseContract.PresenterBase<ConfigView> {

        void login(Map<String, String> params);

    }
}
