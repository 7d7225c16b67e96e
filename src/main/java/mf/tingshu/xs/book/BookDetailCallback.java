/*
 * Parses the detail answer for one book into a fresh BookBean held in owner.book, then posts a
 * message to the owner's handler. The callback runs on the HTTP client's thread. It only fills
 * owner.book and signals, and the handler reads the bean afterwards on its own thread.
 */
package mf.tingshu.xs.book;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tingshu.model.bean.BookBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callback for the book detail request; every outcome is reported to the owner's handler
 * as message 1 (success) or 3 (a network failure or an answer that cannot be read).
 */
class BookDetailCallback implements okhttp3.Callback {
    final BookDetailPresenter owner;

    BookDetailCallback(BookDetailPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        owner.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        try {
            JSONObject obj = new JSONObject(responseText);
            // owner.book is replaced before any field is read, so if parsing fails later the
            // presenter still holds a partly filled bean.
            owner.book = new BookBean();
            owner.book.setBookId(obj.optString("_id"));
            owner.book.setTitle(obj.optString("title"));
            owner.book.setAuthor(obj.optString("author"));
            owner.book.setAuthorDesc(obj.optString("authorDesc"));
            owner.book.setOriginalAuthor(obj.optString("originalAuthor"));

            owner.book.setLongIntro(obj.optString("longIntro"));

            // Categories come from the V2 keys here, while the list callbacks read majorCate and
            // minorCate.
            owner.book.setMajorCate(obj.optString("majorCateV2"));
            owner.book.setMinorCate(obj.optString("minorCateV2"));

            owner.book.setSerial(obj.optBoolean("isSerial"));
            owner.book.setChaptersCount(obj.optInt("chaptersCount"));
            owner.book.setLastChapter(obj.optString("lastChapter"));

            owner.book.setLatelyFollower(obj.optString("latelyFollower"));

            String cover = obj.optString("cover");
            // The answer gives cover as a path, and a fixed host prefix turns it into an absolute
            // address.
            owner.book.setCover("http://statics.zhuishushenqi.com" + cover);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A missing "updated" key yields an empty string, which fails to parse and is reported
            // as 3 through the ParseException branch. Both formats use the device time zone, so
            // the timestamp is only shortened from millisecond precision to minutes.
            Date date = sdf.parse(obj.optString("updated"));
            owner.book.setUpdatedAt(sdf2.format(date));

            owner.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(3);
        } catch (ParseException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(3);
        }
    }
}
