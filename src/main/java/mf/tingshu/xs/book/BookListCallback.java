/*
 * Parses one page of the shelf listing into BookBeans and appends them to BookListPresenter.books,
 * then posts message 1 so BookListHandler shows the whole list. A network failure or an unreadable
 * reply posts message 3.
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

class BookListCallback implements Callback {
    final BookListPresenter presenter;
    BookListCallback(BookListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure sends message 3, as does an answer that cannot be read.
        presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String dataStr = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // getJSONArray throws when "book" is absent or is not an array, which lands in the
            // catch and posts message 3.
            JSONArray dataArray = jsonObject.getJSONArray("book");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                BookBean book = new BookBean();
                book.setId(object.optString("_id"));
                book.setTitle(object.optString("title"));
                book.setAuthor(object.optString("author"));
                book.setShortIntro(object.optString("shortIntro"));
                book.setMajorCate(object.optString("majorCate"));
                book.setMinorCate(object.optString("minorCate"));
                // Only the scheme "http:" is put in front of the cover, which yields a full
                // address when the value begins with "//".
                String cover = "http:" + object.optString("cover");
                book.setCover(cover);
                // Appends rather than replaces: BookListPresenter clears the list only for page 1,
                // so later pages add to earlier ones.
                presenter.books.add(book);
            }
            presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
