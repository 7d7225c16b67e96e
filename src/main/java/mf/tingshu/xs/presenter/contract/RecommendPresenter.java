package mf.tingshu.xs.presenter.contract;

import mf.tingshu.xs.book.MinListPresenter;

/**
 * The recommend page presenter under the name the hot page creates it by.
 */
public class RecommendPresenter extends MinListPresenter {
}
