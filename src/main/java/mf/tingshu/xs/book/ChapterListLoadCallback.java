/*
 * Second step of BookReadPresenter's load: it turns the chapter-list reply into BookDetail
 * entries, tells the handler the list is ready, then resolves the chapter at task.chapterIndex. A
 * cached chapter plays from its local file after a 500 ms delay, and otherwise the content address
 * is requested and ContentUrlCallback finishes the load. Failures reported here use code 2, except
 * an empty list, which gets code 3.
 */
package mf.tingshu.xs.book;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.utils.AudioCacheUtil;

class ChapterListLoadCallback implements Callback {
    final ReadChapterFetchTask task;

    ChapterListLoadCallback(ReadChapterFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.presenter.errorCode = 2;
        task.presenter.errorMessage = "网络请求失败，请重试";
        task.presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String dataStr = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            String source = jsonObject.optString("book");
            // A missing "chapters" array throws before the clear, leaving the earlier list in
            // place.
            JSONArray chaptersArray = jsonObject.getJSONArray("chapters");
            task.presenter.chapters.clear();
            for (int i = 0; i < chaptersArray.length(); i++) {
                JSONObject chapterObj = chaptersArray.getJSONObject(i);
                BookDetail chapter = new BookDetail();
                chapter.setTitle(chapterObj.optString("title"));
                chapter.setLink(chapterObj.optString("link"));
                chapter.setId(chapterObj.optString("id"));
                chapter.setBookId(source);
                // Order equals the position, so chapters.get(n) has order n.
                chapter.setOrder(i);
                task.presenter.chapters.add(chapter);
            }
            // The chapter list is shown first (with the book, once both are here); an empty one is
            // not shown, and the error follows.
            task.presenter.handler.sendEmptyMessage(1);
            if(task.presenter.chapters.size() == 0) {
                task.presenter.errorCode = 3;
                task.presenter.errorMessage = "没有可播放的章节";
                task.presenter.handler.sendEmptyMessage(3);
            } else {
                // chapterIndex must be within 0 to size-1, because get throws
                // IndexOutOfBoundsException otherwise, and the JSONException handler below does
                // not catch it.
                BookDetail chapter = task.presenter.chapters.get(task.chapterIndex);
                if(AudioCacheUtil.isAudioCached(chapter.getIntro(), ""+chapter.getId())) {
                    task.presenter.contentUrl = AudioCacheUtil.getAudioPath(chapter.getIntro(), ""+chapter.getId());
                    // Message 4 shows contentUrl, which here is the cached file path, half a
                    // second later.
                    task.presenter.handler.sendEmptyMessageDelayed(4, 500);
                } else {
                    // URLEncoder.encode throws a checked UnsupportedEncodingException, which is an
                    // IOException, and onResponse declares IOException.
                    task.presenter.httpClient.asyncGet(AppConstants.chapterContentUrl(URLEncoder.encode(chapter.getLink(), "utf-8")),
                            new ContentUrlCallback(this));
                }
            }
        } catch (JSONException e) {
            task.presenter.errorCode = 2;
            task.presenter.errorMessage = "网络请求失败，请重试";
            task.presenter.handler.sendEmptyMessage(3);
        }
    }
}
