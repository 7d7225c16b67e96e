/*
 * Click handler that posts a BookState event with index 1 to the shared RxBus instance; the
 * clicked view itself is ignored.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;

class CollectAddListener implements View.OnClickListener {
    final CollectFragment fragment;

    CollectAddListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 发送index为1的BookState事件
        BookState state = new BookState();
        state.setIndex(1);
        RxBus.getInstance().post(state);
    }
}
