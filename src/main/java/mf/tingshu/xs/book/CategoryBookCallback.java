/*
 * Turns one book-list response into BookBean rows in the presenter's shared list and posts a
 * message to CategoryBookHandler. The message number is fixed when the request is made, so one
 * class serves both first and later pages. A network failure and bad JSON both send 3.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of a node's book list ("book" array) and sends the given message.
 */
class CategoryBookCallback implements okhttp3.Callback {
    final CategoryBookPresenter presenter;
    /**
     * 1 for a first page, 2 for a later one.
     */
    final int what;

    CategoryBookCallback(CategoryBookPresenter presenter, int what) {
        this.presenter = presenter;
        this.what = what;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        try {
            JSONArray books = new JSONObject(responseText).getJSONArray("book");
            // Cleared only after the array parses, so a body without a book array leaves the last
            // page's books untouched.
            presenter.books.clear();
            for (int i = 0; i < books.length(); i++) {
                JSONObject book = books.getJSONObject(i);
                BookBean bookBean = new BookBean();
                bookBean.setBookId(book.optString("_id"));
                bookBean.setTitle(book.optString("title"));
                bookBean.setAuthor(book.optString("author"));
                bookBean.setShortIntro(book.optString("shortIntro"));
                bookBean.setMajorCate(book.optString("majorCate"));
                bookBean.setMinorCate(book.optString("minorCate"));
                // Cover values get an http: scheme prefixed before they are stored.
                bookBean.setCover("http:" + book.optString("cover"));
                presenter.books.add(bookBean);
            }
            presenter.handler.sendEmptyMessage(what);
        } catch (JSONException e) {
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
