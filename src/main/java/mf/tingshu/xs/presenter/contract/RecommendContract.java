/*
 * MVP contract where the presenter's requestRecommend is answered by showRecommend with one
 * BookListResponse.
 */
package mf.tingshu.xs.presenter.contract;

import tingshu.model.bean.BookListResponse;
import mf.tingshu.xs.ui.base.BaseContract;

public interface RecommendContract {

    interface RecommendView extends BaseContract.BaseView {
        void showRecommend(BookListResponse response);

    }

    interface Presenter extends BaseContract.PresenterBase<RecommendView> {
        void requestRecommend();

    }
}
