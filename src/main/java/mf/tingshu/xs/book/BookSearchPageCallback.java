/*
 * Loads a later page of a keyword search and appends its books to BookSearchPresenter.books, then
 * posts message 4 so the view shows the grown list. Unlike the first-page callback, it never
 * clears the list and does not recompute pageCount.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class BookSearchPageCallback implements Callback {
    final BookSearchPresenter presenter;
    BookSearchPageCallback(BookSearchPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String dataStr = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            JSONArray dataArray = jsonObject.optJSONArray("books");
            // A reply without "books" still posts 4, so the view redraws the unchanged list.
            if (dataArray == null) {
                presenter.handler.sendEmptyMessage(4);
            } else {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    BookBean book = new BookBean();
                    book.setId(object.optString("_id"));
                    book.setTitle(object.optString("title"));
                    book.setAuthor(object.optString("author"));
                    book.setShortIntro(object.optString("shortIntro"));
                    book.setMajorCate(object.optString("majorCate"));
                    book.setMinorCate(object.optString("minorCate"));

                    // Cover paths are joined onto the same fixed image host as in the first-page
                    // callback.
                    book.setCover("http://statics.zhuishushenqi.com" + object.optString("cover"));

                    book.setLatelyFollower(object.optString("latelyFollower"));
                    book.setLastChapter(object.optString("lastChapter"));
                    // Appends to the list that the first page filled, so the view gets all books
                    // loaded since the last new search.
                    presenter.books.add(book);
                }
                presenter.handler.sendEmptyMessage(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
