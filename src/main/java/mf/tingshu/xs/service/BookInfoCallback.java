/*
 * OkHttp callback for a book-detail request: it parses the response body as JSON, passes it to
 * DownloadService.saveBook, and then posts a BookState with index 4 on RxBus.
 */
package mf.tingshu.xs.service;

import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class BookInfoCallback implements Callback {
    final DownloadService service;

    BookInfoCallback(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call httpRequest, IOException e) {

    }

    @Override
    public void onResponse(Call httpRequest, Response httpResponse) throws IOException {
        String s = httpResponse.body().string();
        try {
            JSONObject resp = new JSONObject(s);
            service.saveBook(resp);
            BookState msg = new BookState();
            msg.setIndex(4);
            // This is posted only after saveBook returns. A JSONException skips both the save and
            // the event.
            RxBus.getInstance().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
