package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

/**
 * The handler is created in the presenter's field initializer, so messages run on that thread's
 * looper.
 */
class CategoryBookHandler extends Handler {
    final CategoryBookPresenter presenter;

    CategoryBookHandler(CategoryBookPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 1 is the first page (the view then stops its loading and refresh indicators), 2 a later
     * page, 3 an error (the more books screen shows its error state in onLoadComplete). Messages
     * are dropped when no view is attached.
     */
    @Override
    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                // page is read at delivery time, so a newer request may already have changed it.
                presenter.view.showSearchResultsPage(presenter.books, presenter.page);
            }
            if (msg.what == 2) {
                presenter.view.showSearchResults(presenter.books);
            }
            if (msg.what == 3) {
                presenter.view.onLoadComplete();
            }
        }
    }
}
