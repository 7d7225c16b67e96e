/*
 * Runs off the main thread after a favourite is deleted and, following a 100 ms pause, posts a
 * BookState with index 2, the removed book and its bound list position.
 */
package mf.tingshu.xs.ui.adapter2;

import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;

class CollectDeleteTask implements Runnable {
    final CollectDeleteListener listener;

    CollectDeleteTask(CollectDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the stack trace is printed and no event is posted,
            // although the record is already deleted.
            Thread.sleep(100);
            BookState state = new BookState();
            state.setIndex(2);
            state.setBookRecord(listener.book);
            state.setCount(listener.position);
            RxBus.getInstance().post(state);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
