package mf.tingshu.xs.presenter.contract;

import java.util.Map;

import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for saving settings given as key/value pairs.
 */
public interface ConfigContract {

    interface ConfigView extends BaseContract.BaseView {

    }

    interface ConfigPresenter extends BaseContract.PresenterBase<ConfigView> {

        void saveConfig(Map<String, String> params);

    }
}
