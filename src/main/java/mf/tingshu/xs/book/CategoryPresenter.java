/*
 * Presenter for a paged category listing. It issues asynchronous GETs and keeps the book list and
 * page count that its callbacks fill and its handler passes to the view. requestFirstPage should
 * run before requestPage, because only the first-page callback clears the list and sets pageCount.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookBean;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.presenter.contract.BookPageContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class CategoryPresenter extends BasePresenter<BookPageContract.BookPageView> implements BookPageContract.BookPagePresenter {
    private OkHttpUtil client;
    List<BookBean> books = new ArrayList<>();
    int pageCount;

    Handler handler = new CategoryHandler(this);

    @Override
    public void requestFirstPage(String shortType) {
        client = OkHttpUtil.getInstance();
        Log.e("分类请求地址：", AppConstants.searchByCategoryUrl(shortType, 0));
        client.asyncGet(AppConstants.searchByCategoryUrl(shortType, 0), new CategoryCallback(this));
    }

    @Override
    public void requestPage(String bookType, int start) {
        client = OkHttpUtil.getInstance();
        // start is a page index turned into an item offset: page 2 at 20 per page asks from item
        // 40.
        client.asyncGet(AppConstants.searchByCategoryUrl(bookType, start * AppConstants.PAGE_SIZE), new CategoryPageCallback(this));
    }
}
