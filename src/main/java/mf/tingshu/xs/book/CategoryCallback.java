/*
 * Handles the first page of a category listing. It empties the presenter's shared book list, fills
 * it from the "books" array, works out the page count from "total" and posts message 1, which
 * CategoryHandler turns into showPage. A missing array posts 2 instead, so the view receives the
 * emptied list through showFirstPage.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryCallback implements okhttp3.Callback {
    final CategoryPresenter presenter;


    CategoryCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public void onFailure(okhttp3.Call call, IOException exception) {
        presenter.handler.sendEmptyMessage(3);
    }

    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        // The list is cleared before parsing, so the first page always starts empty, and
        // CategoryPageCallback appends later pages to it.
        presenter.books.clear();
        try {
            JSONObject res = new JSONObject(responseText);
            JSONArray books = res.optJSONArray("books");
            if (books == null) {
                presenter.handler.sendEmptyMessage(2);
                return;
            }
            for (int i = 0; i < books.length(); i++) {
                JSONObject book = books.getJSONObject(i);
                BookBean bookBean = new BookBean();
                bookBean.setBookId(book.optString("_id"));
                bookBean.setTitle(book.optString("title"));
                bookBean.setAuthor(book.optString("author"));
                bookBean.setShortIntro(book.optString("shortIntro"));
                bookBean.setMajorCate(book.optString("majorCate"));
                bookBean.setMinorCate(book.optString("minorCate"));
                bookBean.setCover("http://statics.zhuishushenqi.com" + book.optString("cover"));
                bookBean.setLatelyFollower(book.optString("latelyFollower"));
                bookBean.setLastChapter(book.optString("lastChapter"));
                presenter.books.add(bookBean);
            }
            // 20 books per page
            int total = res.optInt("total");
            // Ceiling division: at 20 per page, a total of 45 gives 45 / 20 + 1 = 3 pages, 40
            // gives exactly 2, and a total of 0 or a missing key gives 0.
            if (total % AppConstants.PAGE_SIZE != 0)
                presenter.pageCount = total / AppConstants.PAGE_SIZE + 1;
            else
                presenter.pageCount = total / AppConstants.PAGE_SIZE;
            presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
