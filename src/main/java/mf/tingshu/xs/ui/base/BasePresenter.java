package mf.tingshu.xs.ui.base;

/**
 * Holds the attached view; view is null before attachView and after detachView.
 */
public class BasePresenter<T> implements BaseContract.PresenterBase<T> {

    /**
     * A callback arriving after detachView finds view null.
     */
    public T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
