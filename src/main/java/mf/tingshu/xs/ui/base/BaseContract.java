package mf.tingshu.xs.ui.base;

/**
 * View and presenter roots of the screen contracts in presenter/contract.
 */
public interface BaseContract {

    /**
     * Presenters call showError when a load fails. The other methods are the names the screens
     * give to the same load-finished and load-failed callbacks; each screen overrides the ones
     * it uses.
     */
    interface BaseView {

        /**
         * Every callback is an empty default, so a view overrides only what its presenter calls. A
         * callback that is not overridden does nothing.
         */
        default void showError() {
        }

        default void complete() {
        }

        default void showLoading() {
        }

        default void hideLoading() {
        }

        default void dismissLoading() {
        }

        default void stopLoading() {
        }

        default void showEmpty() {
        }

        default void onEmpty() {
        }

        default void onNoData() {
        }

        default void onLoadComplete() {
        }

        default void onLoadEmpty() {
        }

        default void stopRefresh() {
        }

        default void stopLoadMore() {
        }

        default void onLoginSuccess() {
        }

        default void onPlayerReady() {
        }

        default void onPlayerIdle() {
        }
    }

    /**
     * T is the view type. attachView and detachView bracket the screen's lifecycle in
     * BaseMVPActivity and BaseListFragment.
     */
    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    /**
     * Adds nothing to BasePresenter.
     */
    interface PresenterBase<T> extends BasePresenter<T> {
    }
}
