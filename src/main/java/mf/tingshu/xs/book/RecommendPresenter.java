/*
 * Requests the first page of a category and keeps the filtered results, which RecommendHandler
 * samples for display.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tingshu.model.bean.BookBean;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.presenter.contract.BookListContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class RecommendPresenter extends BasePresenter<BookListContract.BookListView> implements BookListContract.BookListPresenter {
    private OkHttpUtil client;
    List<BookBean> books = new ArrayList<>();
    List<String> bookIds = new ArrayList<>();

    Handler handler = new RecommendHandler(this);

    @Override
    public void requestBookList(String bookType, String bookId) {
        client = OkHttpUtil.getInstance();
        // bookId is passed on so the callback can leave the current book out of its
        // recommendations.
        client.asyncGet(AppConstants.searchByCategoryUrl(bookType, 0), new RecommendCallback(this, bookId));
    }

    // Picks count distinct random books; returns the list unchanged when it is too short
    public List pickRandom(List<BookBean> books, int count) {
        // Returning early also guarantees the loop below finishes, since it needs count distinct
        // indices.
        if (books.size() < count)
            return books;

        Random random = new Random();
        List<String> ids = new ArrayList<>();
        List<BookBean> recomList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A repeated index is undone by i-- and drawn again. With 10 books and count 4, draws
            // 3, 7, 3, 1, 9 keep 3, 7, 1, 9 and return those books in draw order.
            int idx = random.nextInt(books.size());
            if (!ids.contains(idx + ""))
                ids.add(idx + "");
            else {
                i--;
                continue;
            }
            recomList.add(books.get(idx));
        }
        return recomList;
    }
}
