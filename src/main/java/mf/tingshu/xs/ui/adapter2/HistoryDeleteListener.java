/*
 * Closes the row's swipe menu, removes the stored record by chapter id on the calling thread, then
 * hands this listener, and through it the holder, item and position, to HistoryDeleteTask on a new
 * thread.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;

/**
 * Deletes a history record when its delete button is tapped.
 */

class HistoryDeleteListener implements View.OnClickListener {
    final HistoryRecordHolder host;
    final ChapterDetail item;
    final int position;

    HistoryDeleteListener(HistoryRecordHolder host, ChapterDetail item,int position){
        this.host = host;
        this.item = item;
        this.position= position;
    }
    @Override
    public void onClick(View v) {
        host.swipeMenu.close();


        DataRepository.getInstance().deleteHistory(item.getChapterId());


        new Thread(new HistoryDeleteTask(this)).start();

    }
}
