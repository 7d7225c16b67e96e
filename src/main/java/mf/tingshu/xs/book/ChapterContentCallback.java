/*
 * Handles the content lookup that loadChapterContent starts for one chapter. An .mp3 address goes
 * to the view as audio, with the chapter's book name as the local path, through message 2.
 * Anything else is reported through message 3 as a paid chapter (code 1) or a non-audio book (code
 * 3), and a malformed reply is reported as a network error, code 2.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import tingshu.model.bean.BookDetail;

class ChapterContentCallback implements Callback {
    final BookReadPresenter presenter;
    final BookDetail chapter;
    ChapterContentCallback(BookReadPresenter presenter, BookDetail chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        presenter.errorCode = 2;
        presenter.errorMessage = "网络请求失败，请重试";
        presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String dataStr = response.body().string();
        try {
            JSONObject infoObj = new JSONObject(dataStr);
            // Stored before the check, so contentUrl holds the address even when an error is
            // shown.
            presenter.contentUrl = infoObj.optString("contentUrl");
            if(!BookReadPresenter.isMp3(presenter.contentUrl)) {
                if (infoObj.optBoolean("isVip")) {
                    presenter.errorCode = 1;
                    presenter.errorMessage = "付费章节";
                } else {
                    presenter.errorCode = 3;
                    presenter.errorMessage = "这是小说，不是有声书！";
                }
                presenter.handler.sendEmptyMessage(3);
            } else {
                // localPath must be set before message 2, since the handler passes it along with
                // contentUrl.
                presenter.localPath = chapter.getBookName();
                presenter.handler.sendEmptyMessage(2);
            }
        } catch (JSONException e) {
            presenter.errorCode = 2;
            presenter.errorMessage = "网络请求失败，请重试";
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
