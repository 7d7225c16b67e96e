package mf.tingshu.xs.presenter.contract;

/**
 * The "more books" screen's name for the book search contract.
 */
public interface MoreBookContract {

    /**
     * Adds nothing, so any BookSearchPresenter can serve as this presenter.
     */
    interface Presenter extends BookSearchContract.BookSearchPresenter {
    }
}
