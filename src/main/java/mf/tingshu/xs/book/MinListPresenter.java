/*
 * Prepares a GET for a fixed category list node and runs it through a RecommendTask on a separate
 * thread. MinListHandler then delivers the outcome to the view.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import tingshu.model.bean.BookListResponse;

import mf.tingshu.xs.presenter.contract.RecommendContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class MinListPresenter extends BasePresenter<RecommendContract.RecommendView> implements RecommendContract.Presenter {
    OkHttpUtil client;
    BookListResponse minList;

    Handler handler = new MinListHandler(this);

    @Override
    public void requestRecommend() {
        client = OkHttpUtil.getInstance();
        // The call is passed to a new thread instead of being run here, which keeps network work
        // off the calling thread.
        okhttp3.Call call = client.get("http://b.zhuishushenqi.com/category/minlist?node=cb06cc633e334b5bac162ec31e68e33d");
        new Thread(new RecommendTask(this, call)).start();
    }
}
