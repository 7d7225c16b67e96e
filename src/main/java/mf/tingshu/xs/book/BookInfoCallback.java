/*
 * Turns the book-detail reply into a new BookBean on BookReadPresenter, then posts message 1 so
 * the read handler can show it with the chapter list. A network or parse failure instead sets
 * errorCode 2 with a retry message and posts message 3. This runs on the HTTP client's callback
 * thread, so only the handler touches the view.
 */
package mf.tingshu.xs.book;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import tingshu.model.bean.BookBean;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class BookInfoCallback implements Callback {
    final BookReadPresenter presenter;
    BookInfoCallback(BookReadPresenter presenter) {
        this.presenter = presenter;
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
            // presenter.book is replaced before its fields are filled, and missing keys become
            // empty strings through optString.
            presenter.book = new BookBean();
            presenter.book.setId(infoObj.optString("_id"));
            presenter.book.setTitle(infoObj.optString("title"));
            presenter.book.setAuthor(infoObj.optString("author"));
            presenter.book.setLongIntro(infoObj.optString("longIntro"));
            presenter.book.setMajorCate(infoObj.optString("majorCate"));
            presenter.book.setMinorCate(infoObj.optString("minorCate"));
            // The cover field is a path, which is joined onto a fixed image host.
            String cover = "http://statics.zhuishushenqi.com" + infoObj.optString("cover");
            presenter.book.setCover(cover);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Reformats the timestamp from date-time text with milliseconds to minute precision,
            // and both formats use the default time zone, so the clock time is unchanged. A
            // missing "updated" gives an empty string, which fails to parse and takes the
            // ParseException branch.
            presenter.book.setUpdated(sdf.format(df.parse(infoObj.optString("updated"))));
            presenter.handler.sendEmptyMessage(1);
        } catch (ParseException e) {
            presenter.errorCode = 2;
            presenter.errorMessage = "书籍信息解析失败，请重试";
            presenter.handler.sendEmptyMessage(3);
        } catch (JSONException e){
            presenter.errorCode = 2;
            presenter.errorMessage = "书籍信息解析失败，请重试";
            presenter.handler.sendEmptyMessage(3);
        }

    }
}
