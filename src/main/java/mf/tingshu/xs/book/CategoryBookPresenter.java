/*
 * Requests one node's book list a page at a time. It keeps the page number and the parsed books
 * for CategoryBookHandler to read when it updates the view.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookBean;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.presenter.contract.BookSearchContract;
import mf.tingshu.xs.presenter.contract.MoreBookContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

/**
 * Books of one hot-page node, page by page from page 1. Each response holds only its own page.
 */
public class CategoryBookPresenter extends BasePresenter<BookSearchContract.BookSearchView> implements MoreBookContract.Presenter {
    List<BookBean> books = new ArrayList<>();
    /**
     * Read by the handler only for message 1, where it is passed to showSearchResultsPage along
     * with the books.
     */
    int page;

    Handler handler = new CategoryBookHandler(this);

    @Override
    public void searchBooks(String nodeId) {
        page = 1;
        OkHttpUtil.getInstance().asyncGet(AppConstants.bookListUrl(nodeId, 1), new CategoryBookCallback(this, 1));
    }

    @Override
    public void searchBooksPage(String nodeId, int page) {
        // Stored before the request, so it matches the page being fetched.
        this.page = page;
        OkHttpUtil.getInstance().asyncGet(AppConstants.bookListUrl(nodeId, page), new CategoryBookCallback(this, 2));
    }
}
