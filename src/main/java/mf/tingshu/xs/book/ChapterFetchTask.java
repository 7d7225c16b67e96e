package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import mf.tingshu.xs.AppConstants;

/**
 * Blocking request for the book's sources, run off the main thread; the chapter list of the first
 * source is then requested asynchronously.
 */
class ChapterFetchTask implements Runnable {
    final ChapterListPresenter presenter;
    final okhttp3.Call call;

    ChapterFetchTask(ChapterListPresenter presenter, okhttp3.Call call) {
        this.presenter = presenter;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            JSONArray sources = new JSONArray(call.execute().body().string());
            // Only the first source is used. An empty array throws JSONException, which is
            // reported like a network error.
            String sourceId = sources.getJSONObject(0).optString("_id");
            // ChapterListCallback receives this task so it can reach the presenter.
            presenter.client.asyncGet(AppConstants.chapterListUrl(sourceId), new ChapterListCallback(this));
        } catch (IOException e) {
            // Both failures set the same code and send message 1.
            presenter.errorCode = "error_network";
            presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            presenter.errorCode = "error_network";
            presenter.handler.sendEmptyMessage(1);
        }
    }
}
