/*
 * Parses one page of a ranked book list and appends its books to the presenter's list. It posts
 * message 1 on success and 3 on a network or parse failure.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.BookBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CustomRankingCallback implements okhttp3.Callback
{
    final CustomRankingPresenter presenter;


    CustomRankingCallback(CustomRankingPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void onFailure(okhttp3.Call call, IOException exception)
    {
        presenter.handler.sendEmptyMessage(3);
    }

    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException
    {
        String responseText = response.body().string();

        try
        {
            JSONObject res = new JSONObject(responseText);
            // The array key is "book", not "books".
            JSONArray books = res.getJSONArray("book");
            for (int i = 0; i < books.length(); i++)
            {
                JSONObject book = books.getJSONObject(i);
                BookBean bookBean = new BookBean();
                bookBean.setBookId(book.optString("_id"));
                bookBean.setTitle(book.optString("title"));
                bookBean.setAuthor(book.optString("author"));
                bookBean.setShortIntro(book.optString("shortIntro"));
                bookBean.setMajorCate(book.optString("majorCate"));
                bookBean.setMinorCate(book.optString("minorCate"));
                // Only the scheme is prepended here, not the host prefix that the category
                // callbacks add.
                bookBean.setCover("http:" + book.optString("cover"));
                // Books are appended without a duplicate check, and the presenter clears the list
                // only when a request starts at 1.
                presenter.books.add(bookBean);
            }
            presenter.handler.sendEmptyMessage(1);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
