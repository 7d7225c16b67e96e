/*
 * Removes a favourite when its swipe-menu delete button is tapped: it closes the menu, deletes the
 * record by the book's title key, then hands notification to a background CollectDeleteTask.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import tingshu.model.bean.BookListItem;
import mf.tingshu.xs.model.store.DataRepository;

class CollectDeleteListener implements View.OnClickListener {
    final CollectRecordHolder holder;
    final BookListItem book;
    final int position;

    CollectDeleteListener(CollectRecordHolder holder, BookListItem book, int position) {
        this.holder = holder;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The menu is closed first so the row is not left open while the list reacts to the
        // removal.
        holder.swipeMenu.quickClose();
        DataRepository.getInstance().deleteCollect(book.getTitle());
        new Thread(new CollectDeleteTask(this)).start();
    }
}
