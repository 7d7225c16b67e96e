/*
 * Handles the book-detail HTTP reply that is requested after a chapter download completes. The
 * body is parsed as JSON and handed to the download service to save. A BookState event with index
 * 4 is then posted on the RxBus.
 */
package mf.tingshu.xs.service;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadCallback implements Callback {

    final DownloadTaskListener taskListener;

    DownloadCallback(DownloadTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public void onFailure(Call request, IOException e) {

    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        // The body is read fully into a string. A reply that is not valid JSON is only logged, so
        // it is neither saved nor announced.
        String responseText = response.body().string();
        try {
            JSONObject node = new JSONObject(responseText);
            taskListener.downloadService.saveBook(node);
            BookState state = new BookState();
            state.setIndex(4);
            RxBus.getInstance().post(state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
