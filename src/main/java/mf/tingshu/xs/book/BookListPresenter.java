/*
 * Loads shelf pages: each call picks a listing URL by type and page, and BookListCallback fills
 * books in the background and reports back through handler.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.presenter.contract.BookShelfContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class BookListPresenter extends BasePresenter<BookShelfContract.BookShelfView> implements BookShelfContract.BookShelfPresenter {

    private OkHttpUtil httpClient;
    List<BookBean> books = new ArrayList<BookBean>();
    /**
     * Built in the field initializer, so the handler binds to the Looper of the thread that
     * constructs the presenter, and that thread must have one.
     */
    Handler handler = new BookListHandler(this);

    @Override
    public void loadShelfPage(int pageIndex, int type) {
        httpClient = OkHttpUtil.getInstance();
        // Page 1 starts a fresh list, and any other page appends to what is already there.
        if (pageIndex == 1) {
            books.clear();
        }
        String url = null;
        // type 1 is the hot list, 2 the new list and 3 the ranking list, and other values leave
        // url null.
        switch (type) {
            case 1: url = AppConstants.hotBookListUrl(pageIndex); break;
            case 2: url = AppConstants.newBookListUrl(pageIndex); break;
            case 3:
                url = AppConstants.rankBookListUrl(pageIndex); break;
        }
        httpClient.asyncGet(url, new BookListCallback(this));
    }
}
