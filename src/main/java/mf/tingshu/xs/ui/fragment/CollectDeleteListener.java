/*
 * Dialog handler for removing one collected item: it deletes the collect entry keyed by the item's
 * title through the DataRepository singleton, then asks the fragment's TagPresenter to reload
 * collects so the list shows the change.
 */
package mf.tingshu.xs.ui.fragment;

import android.content.DialogInterface;

import tingshu.model.bean.BookListItem;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.TagContract;

/**
 * @Description 收藏：确认删除监听器
 */

class CollectDeleteListener implements DialogInterface.OnClickListener {
    final BookListItem item;
    final CollectFragment fragment;

    CollectDeleteListener(CollectFragment fragment, BookListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataRepository.getInstance().deleteCollect(item.getTitle());
        // 刷新收藏列表
        ((TagContract.TagPresenter) fragment.presenter).requestCollects();
    }
}
