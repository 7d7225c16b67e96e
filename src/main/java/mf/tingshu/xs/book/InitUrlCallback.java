/*
 * Resolves a chapter's content address for ChapterListPresenter. A paid chapter sets errorCode
 * "error_is_vip" and a network or parse failure sets "error_init_url", and each of these posts
 * message 1. Otherwise chapterUrl takes the reply's address, cached is cleared and message 3 is
 * posted.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class InitUrlCallback implements Callback {
    final ChapterListPresenter outer;

    InitUrlCallback(ChapterListPresenter chapterListPresenter) {
        this.outer = chapterListPresenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.outer.errorCode = "error_init_url";
        this.outer.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject object;
        String body = response.body().string();
        try {
            object = new JSONObject(body);
            // The paid flag is checked first, so a paid reply never updates chapterUrl.
            if (object.optBoolean("isVip")) {
                this.outer.errorCode = "error_is_vip";
                this.outer.handler.sendEmptyMessage(1);
            } else {
                this.outer.chapterUrl = object.optString("contentUrl");
                // cached is false because this address came from the network.
                this.outer.cached = false;
                this.outer.handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            this.outer.errorCode = "error_init_url";
            this.outer.handler.sendEmptyMessage(1);
        }
    }
}
