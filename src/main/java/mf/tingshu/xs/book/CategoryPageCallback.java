/*
 * Loads a later page of a category listing and appends its books to the presenter's shared list.
 * Both outcomes, a parsed page or a missing "books" array, post message 2. CategoryHandler then
 * calls showFirstPage with the whole accumulated list, not just the new page.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryPageCallback implements okhttp3.Callback {
    final CategoryPresenter presenter;

    CategoryPageCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public void onFailure(okhttp3.Call call, IOException exception) {
    }

    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        // Nothing is cleared here, so pages pile up after the first page loaded by
        // CategoryCallback, and requesting the same offset twice adds the same books twice.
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
                // Uses the same host prefix for covers as the first-page callback.
                bookBean.setCover("http://statics.zhuishushenqi.com" +book.optString("cover"));
                bookBean.setLatelyFollower(book.optString("latelyFollower"));
                bookBean.setLastChapter(book.optString("lastChapter"));
                presenter.books.add(bookBean);
            }
            presenter.handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
