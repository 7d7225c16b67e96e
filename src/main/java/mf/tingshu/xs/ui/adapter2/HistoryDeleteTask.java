/*
 * A Runnable that waits 100 ms and then posts a BookState on the RxBus, carrying the parent
 * listener's item and position, with index 3.
 */
package mf.tingshu.xs.ui.adapter2;

import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;

class HistoryDeleteTask implements Runnable {
    final HistoryDeleteListener parent;

    HistoryDeleteTask(HistoryDeleteListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(100);
            BookState bookState = new BookState(); //阅读历史有改变
            bookState.setIndex(3);
            bookState.setSourceRecord(parent.item);
            bookState.setCount(parent.position);
            //发出事件
            RxBus.getInstance().post(bookState);

        } catch (InterruptedException e) {
            // If the wait is interrupted, only the stack trace is printed and no event is posted.
            e.printStackTrace();
        }


    }
}
