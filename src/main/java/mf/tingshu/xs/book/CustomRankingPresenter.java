/*
 * Requests ranked book lists page by page and keeps the accumulated books for CustomRankingHandler
 * to show.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.BookBean;

import mf.tingshu.xs.presenter.contract.BookRankContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class CustomRankingPresenter extends BasePresenter<BookRankContract.BookRankView> implements BookRankContract.BookRankPresenter
{
    private OkHttpUtil client;
    List<BookBean> books = new ArrayList<>();

    Handler handler = new CustomRankingHandler(this);

    @Override
    public void requestBookRank(int start, String bookListId)
    {
        client = OkHttpUtil.getInstance();
        // A start of 1 marks a fresh load and empties the list; any other start keeps earlier
        // pages so the callback's results extend them.
        if (start == 1)
        {
            books.clear();
        }

        // Each call asks for 20 items from offset start under the given list node.
        String url = "http://test.b.zhuishushenqi.com/category/booklist?node=" + bookListId + "&st=" + start + "&size=20";
        client.asyncGet(url, new CustomRankingCallback(this));
    }
}
