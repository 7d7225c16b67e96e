/*
 * Parses a chapter-list reply for the presenter reached through a ChapterFetchTask, replacing its
 * chapters and posting message 2. A network or parse failure sets errorCode to "error_network" and
 * posts message 1.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import tingshu.model.bean.BookDetail;

class ChapterListCallback implements Callback {
    final ChapterFetchTask outer;

    ChapterListCallback(ChapterFetchTask chapterFetchTask) {
        this.outer = chapterFetchTask;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.outer.presenter.errorCode = "error_network";
        this.outer.presenter.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            JSONObject object = new JSONObject(body);
            // The reply's "book" value is copied onto every chapter as its book id.
            String bookId = object.optString("book");
            // A missing "chapters" array throws here, before the list is cleared, so the old
            // chapters stay.
            JSONArray array = object.getJSONArray("chapters");
            this.outer.presenter.chapters.clear();
            for (int i = 0; i < array.length(); ++i) {
                JSONObject chapterObj = array.getJSONObject(i);
                BookDetail chapter = new BookDetail();
                chapter.setTitle(chapterObj.optString("title"));
                chapter.setLink(chapterObj.optString("link"));
                chapter.setId(chapterObj.optString("id"));
                chapter.setBookId(bookId);
                // Order is the position in the reply, starting at 0, which matches the index in
                // the chapters list.
                chapter.setOrder(i);
                this.outer.presenter.chapters.add(chapter);
            }
            this.outer.presenter.handler.sendEmptyMessage(2);
        } catch (JSONException ex) {
            this.outer.presenter.errorCode = "error_network";
            this.outer.presenter.handler.sendEmptyMessage(1);
        }
    }
}
