/*
 * Runs on a worker thread. It executes the prepared source-list request synchronously, takes the
 * first source's "_id" and starts an asynchronous chapter-list request, which PlaylistCallback
 * handles. Any failure up to that point posts message 3.
 */
package mf.tingshu.xs.book;

import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import mf.tingshu.xs.AppConstants;

class PlaylistFetchTask implements Runnable {
    final PlaylistPresenter presenter;
    final okhttp3.Call call;
    final String bookId;

    PlaylistFetchTask(PlaylistPresenter presenter, okhttp3.Call call, String bookId) {
        this.presenter = presenter;
        this.call = call;
        this.bookId = bookId;
    }

    public void run() {
        try {
            okhttp3.Response response = call.execute();
            JSONArray sources = new JSONArray(response.body().string());
            // Only the first source is used; an empty array makes getJSONObject(0) throw
            // JSONException, which is reported as 3.
            String sourceId = sources.getJSONObject(0).optString("_id");
            Log.e("bookId", bookId);
            Log.e("章节请求地址", AppConstants.chapterListUrl(sourceId));
            presenter.client.asyncGet(AppConstants.chapterListUrl(sourceId), new PlaylistCallback(this));
        } catch (IOException e) {
            presenter.handler.sendEmptyMessage(3);
        } catch (JSONException e) {
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
