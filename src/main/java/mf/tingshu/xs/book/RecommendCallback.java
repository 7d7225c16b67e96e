/*
 * Builds related-book suggestions from a category listing. It parses the "books" array, drops the
 * book being viewed and any repeated id, and stores the rest on the presenter before posting
 * message 1. A failed call, or an answer with no books, posts 3.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendCallback implements okhttp3.Callback {
    final RecommendPresenter presenter;
    final String excludedId;

    RecommendCallback(RecommendPresenter presenter, String bookId) {
        this.presenter = presenter;
        excludedId = bookId;
    }

    public void onFailure(okhttp3.Call call, IOException exception) {
        presenter.handler.sendEmptyMessage(3);
    }

    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        // Both lists are emptied before parsing, so they always describe the latest answer;
        // bookIds serves as the duplicate check.
        presenter.books.clear();
        presenter.bookIds.clear();

        try {
            JSONObject res = new JSONObject(responseText);
            JSONArray books = res.optJSONArray("books");
            if (books == null || books.length() == 0) {
                presenter.handler.sendEmptyMessage(3);
                return;
            }
            for (int idx = 0; idx < books.length(); idx++) {
                JSONObject bookItem = books.getJSONObject(idx);
                BookBean book = new BookBean();
                book.setBookId(bookItem.optString("_id"));
                book.setTitle(bookItem.optString("title"));
                book.setAuthor(bookItem.optString("author"));
                book.setShortIntro(bookItem.optString("shortIntro"));
                book.setMajorCate(bookItem.optString("majorCate"));
                book.setMinorCate(bookItem.optString("minorCate"));
                book.setCover("http://statics.zhuishushenqi.com" + bookItem.optString("cover"));
                book.setLatelyFollower(bookItem.optString("latelyFollower"));
                book.setLastChapter(bookItem.optString("lastChapter"));

                // For ids a, b, a, c with excludedId b, the result is a then c: b is the current
                // book, and the second a is already in bookIds.
                if (!excludedId.equals(bookItem.optString("_id")) && !presenter.bookIds.contains(book.getBookId())) {
                    presenter.books.add(book);
                    presenter.bookIds.add(book.getBookId());
                }
            }
            presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
