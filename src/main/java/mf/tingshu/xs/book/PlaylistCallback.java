/*
 * Parses a chapter list answer into BookDetail entries on the presenter and posts message 1, or 3
 * on a network or parse failure.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.BookDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlaylistCallback implements okhttp3.Callback {
    final PlaylistFetchTask task;

    PlaylistCallback(PlaylistFetchTask task) {
        this.task = task;
    }

    public void onFailure(okhttp3.Call call, IOException exception) {
        task.presenter.handler.sendEmptyMessage(3);
    }

    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        try {
            JSONObject rootObj = new JSONObject(responseText);
            String bookName = rootObj.optString("book");
            // A missing "chapters" array throws before the list is cleared, so a failed answer
            // leaves the previous chapters in place.
            JSONArray chapters = rootObj.getJSONArray("chapters");

            task.presenter.chapters.clear();

            for (int i = 0; i < chapters.length(); i++) {
                JSONObject rootChildObj = chapters.getJSONObject(i);

                BookDetail chapDetail = new BookDetail();
                // BookDetail fields are reused for chapter data: title goes to bookName, link to
                // author, id to cover, the book's name to intro and the zero-based position to
                // chapterCount. Code that reads these entries must use the same mapping.
                chapDetail.setBookName(rootChildObj.optString("title"));
                chapDetail.setAuthor(rootChildObj.optString("link"));
                chapDetail.setCover(rootChildObj.optString("id"));
                chapDetail.setIntro(bookName);
                chapDetail.setChapterCount(i);
                task.presenter.chapters.add(chapDetail);
            }
            // Marks the list as loaded from the network before the handler reads it.
            task.presenter.stored = false;
            task.presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e2) {
            task.presenter.handler.sendEmptyMessage(3);
        }
    }
}
