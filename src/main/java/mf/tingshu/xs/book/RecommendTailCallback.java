/*
 * Finishes the recommend page load started by RecommendTask. The category response is parsed into
 * BookBeans and stored as the tail of the presenter's minList, and only then is message 1 sent, so
 * the view shows a complete page. A failure to connect or to parse sends 3 instead and leaves the
 * tail as it was.
 */
package mf.tingshu.xs.book;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the category info of the first node id into the tail list of the recommend page:
 * data.title becomes the fifth list's title (moreUrl), data.books its books. Then the page is
 * shown (message 1).
 */
class RecommendTailCallback implements okhttp3.Callback {
    final RecommendTask task;

    RecommendTailCallback(RecommendTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        task.presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        try {
            // A response lacking data or data.books throws here, before minList is touched.
            JSONObject data = new JSONObject(responseText).getJSONObject("data");
            JSONArray bookArray = data.getJSONArray("books");
            List<BookBean> bookBeans = new ArrayList<>();
            for (int i = 0; i < bookArray.length(); i++) {
                JSONObject bookObject = bookArray.getJSONObject(i);
                BookBean bookBean = new BookBean();
                bookBean.setId(bookObject.optString("_id"));
                bookBean.setTitle(bookObject.optString("title"));
                bookBean.setAuthor(bookObject.optString("author"));
                bookBean.setShortIntro(bookObject.optString("shortIntro"));
                bookBean.setMajorCate(bookObject.optString("majorCate"));
                bookBean.setMinorCate(bookObject.optString("minorCate"));
                // Covers are protocol-relative, as in the min list.
                bookBean.setCover("http:" + bookObject.optString("cover"));
                // Missing fields read as empty strings through optString, so every book gets all
                // of its fields set.
                bookBean.setLatelyFollower(bookObject.optString("latelyFollower"));
                bookBean.setLastChapter(bookObject.optString("lastChapter"));
                bookBeans.add(bookBean);
            }
            // Both writes happen before message 1, so the handler sees the title and the books
            // together.
            task.presenter.minList.setMoreUrl(data.optString("title"));
            task.presenter.minList.setTailBooks(bookBeans);
            task.presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            task.presenter.handler.sendEmptyMessage(3);
        }
    }
}
