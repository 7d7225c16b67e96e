/*
 * Runs on its own thread for BookReadPresenter.loadChapters: it executes the book-source request,
 * takes the first source's id and queues the chapter-list request. ChapterListLoadCallback handles
 * that reply using the chapterIndex kept here. Failures set code 2 and post message 3.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import mf.tingshu.xs.AppConstants;

class ReadChapterFetchTask implements Runnable {
    final BookReadPresenter presenter;
    final Call request;
    final int chapterIndex;
    ReadChapterFetchTask(BookReadPresenter presenter, Call request, int chapterIndex) {
        this.presenter = presenter;
        this.request = request;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        try {
            // This is a blocking call, which is why ReadChapterFetchTask is run on a separate thread.
            Response response = this.request.execute();
            // The reply is a JSON array of sources, and an empty array makes getJSONObject(0)
            // throw, which takes the JSONException branch.
            JSONArray array = new JSONArray(response.body().string());
            JSONObject object = array.getJSONObject(0);
            String source = object.optString("_id");
            // Uses presenter.httpClient, which loadChapter sets before this thread is started.
            this.presenter.httpClient.asyncGet(AppConstants.chapterListUrl(source), new ChapterListLoadCallback(this));
        } catch (IOException e) {
            this.presenter.errorCode = 2;
            this.presenter.errorMessage = "网络请求失败，请重试";
            this.presenter.handler.sendEmptyMessage(3);
        } catch (JSONException e) {
            this.presenter.errorCode = 2;
            this.presenter.errorMessage = "网络请求失败，请重试";
            this.presenter.handler.sendEmptyMessage(3);
        }
    }
}
