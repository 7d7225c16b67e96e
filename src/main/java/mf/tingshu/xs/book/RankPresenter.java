/*
 * Starts a single asynchronous request for a fixed ranking node. RankCallback fills rankings, and
 * RankHandler hands them to the view.
 */
package mf.tingshu.xs.book;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import tingshu.model.bean.Category;

import mf.tingshu.xs.presenter.contract.CategoryContract;
import mf.tingshu.xs.ui.base.BasePresenter;
import mf.tingshu.xs.utils.OkHttpUtil;

public class RankPresenter extends BasePresenter<CategoryContract.CategoryView> implements CategoryContract.CategoryPresenter {
    private OkHttpUtil client;
    /**
     * Shared with the callback, which clears and refills it on each answer whose root parses.
     */
    List<Category> rankings = new ArrayList<>();

    Handler handler = new RankHandler(this);

    @Override
    public void requestCategories() {
        client = OkHttpUtil.getInstance();
        client.asyncGet("http://b.zhuishushenqi.com/category/ranklist?node=03fed5f2d712404b9e317db3675a07f8", new RankCallback(this));
    }
}
