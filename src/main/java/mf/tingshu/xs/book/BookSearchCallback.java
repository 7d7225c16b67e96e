/*
 * Handles the first page of a keyword search: it empties BookSearchPresenter.books, refills it
 * from the reply, works out the page count from the reported total and posts message 1. An empty
 * result posts 2 and a network failure posts 3. A body that is not valid JSON is only logged, so
 * no message is posted.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class BookSearchCallback implements Callback {
    final BookSearchPresenter presenter;
    BookSearchCallback(BookSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String dataStr = response.body().string();
        // Cleared before parsing, so a new search replaces earlier results instead of adding to
        // them.
        presenter.books.clear();
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            JSONArray dataArray = jsonObject.optJSONArray("books");
            // An absent "books" key, as in an error reply, sends message 2 like an empty array.
            if (dataArray == null || dataArray.length() == 0) {
                presenter.handler.sendEmptyMessage(2);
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
                    // Covers come as paths and are joined onto a fixed image host.
                    String cover = "http://statics.zhuishushenqi.com" + object.optString("cover");
                    book.setCover(cover);
                    book.setLatelyFollower(object.optString("latelyFollower"));
                    book.setLastChapter(object.optString("lastChapter"));
                    presenter.books.add(book);
                }
                // Ceiling division of total by the page size: with a page size of 20, a total of
                // 45 gives 45/20+1 = 3 pages and a total of 40 gives exactly 2. A missing total
                // reads as 0, which gives 0 pages.
                int total = jsonObject.optInt("total");
                if(total % AppConstants.PAGE_SIZE != 0) {
                    presenter.pageCount = total / AppConstants.PAGE_SIZE + 1;
                } else {
                    presenter.pageCount = total / AppConstants.PAGE_SIZE;
                }
                presenter.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
