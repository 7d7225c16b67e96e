package mf.tingshu.xs.presenter.contract;

/**
 * The login listeners' name for the config contract: login signs in with the given fields.
 */
public interface LoginContract {

    /**
     * Adds nothing, so any ConfigPresenter can serve as this presenter.
     */
    interface Presenter extends ConfigContract.ConfigPresenter {
    }
}
