/*
 * MVP contract where the presenter's argument-free requestCategories is answered by showCategories
 * with a list of Category items.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.Category;
import mf.tingshu.xs.ui.base.BaseContract;

public interface CategoryContract {

    interface CategoryView extends BaseContract.BaseView {

        void showCategories(List<Category> results);

    }

    interface CategoryPresenter extends BaseContract.PresenterBase<CategoryView> {

        void requestCategories();

    }
}
