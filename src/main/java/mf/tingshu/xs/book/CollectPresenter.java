/*
 * Reads the saved collects from the data repository and passes them straight to the view on the
 * calling thread, so unlike the network presenters it needs no handler.
 */
package mf.tingshu.xs.book;

import java.util.List;

import tingshu.model.bean.BookListItem;

import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.TagContract;
import mf.tingshu.xs.ui.base.BasePresenter;

public class CollectPresenter extends BasePresenter<TagContract.TagView> implements TagContract.TagPresenter {
    @Override
    public void requestCollects() {
        List<BookListItem> collects = DataRepository.getInstance().getCollects();
        view.showCollects(collects);
    }
}
