/*
 * Runs keyword searches: requestMoreBooks records the search and fetches from offset 0 through
 * BookSearchCallback, and requestMoreBooksPage fetches later offsets through
 * BookSearchPageCallback. Both share books and report through handler.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.OrderInfo;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.BookMoreContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class BookSearchPresenter extends BasePresenter<BookMoreContract.BookMoreView> implements BookMoreContract.BookMorePresenter {
    private OkHttpUtil httpClient;
    List<BookBean> books = new ArrayList<BookBean>();
    int pageCount;
    Handler handler = new BookSearchHandler(this);

    @Override
    public void requestMoreBooks(String keyword) {
        // Each new search is saved with its keyword and the current time before the request goes
        // out.
        OrderInfo search = new OrderInfo();
        search.setKeyword(keyword);
        search.setTimestamp(System.currentTimeMillis());
        DataRepository.getInstance().saveSearch(search);
        httpClient = OkHttpUtil.getInstance();
        httpClient.asyncGet(AppConstants.searchUrl(keyword, 0), new BookSearchCallback(this));
    }

    @Override
    public void requestMoreBooksPage(String keyword, int pageIndex) {
        httpClient = OkHttpUtil.getInstance();
        // The server takes an item offset, not a page number: page index 2 with a page size of 20
        // asks from item 40, so index 0 is the first page.
        httpClient.asyncGet(AppConstants.searchUrl(keyword, pageIndex * AppConstants.PAGE_SIZE),
                new BookSearchPageCallback(this));
    }
}
