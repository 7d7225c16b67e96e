/*
 * Finishes the read-load chain by turning the chapter-content reply into an address. An .mp3
 * address posts message 4, which shows contentUrl, and any other address posts message 3 as a paid
 * chapter (code 1) or a non-audio book (code 3). Network failures and malformed replies both give
 * code 2, and the presenter is reached through the list callback's task.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class ContentUrlCallback implements Callback {
    final ChapterListLoadCallback listCallback;

    ContentUrlCallback(ChapterListLoadCallback callback) {
        this.listCallback = callback;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        listCallback.task.presenter.errorCode = 2;
        listCallback.task.presenter.errorMessage = "网络请求失败，请重试";
        listCallback.task.presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String dataStr = response.body().string();
        try {
            JSONObject obj = new JSONObject(dataStr);
            // Stored before the mp3 check, so contentUrl is set even on the error path.
            listCallback.task.presenter.contentUrl = obj.optString("contentUrl");
            // Unlike ChapterContentCallback, success here sets no localPath and uses message 4
            // rather than 2.
            if(!BookReadPresenter.isMp3(listCallback.task.presenter.contentUrl)) {
                if (obj.optBoolean("isVip")) {
                    listCallback.task.presenter.errorCode = 1;
                    listCallback.task.presenter.errorMessage = "付费章节";
                } else {
                    listCallback.task.presenter.errorCode = 3;
                    listCallback.task.presenter.errorMessage = "这是小说，不是有声书";
                }
                listCallback.task.presenter.handler.sendEmptyMessage(3);
            } else {
                listCallback.task.presenter.handler.sendEmptyMessage(4);
            }
        } catch (JSONException e) {
            listCallback.task.presenter.errorCode = 2;
            listCallback.task.presenter.errorMessage = "网络请求失败，请重试";
            listCallback.task.presenter.handler.sendEmptyMessage(3);
        }
    }
}
