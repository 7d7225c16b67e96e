/*
 * Sends a DownloadListCommand with page 5 and the row's DownloadTask on RxBus when the row's
 * delete icon is tapped; the actual handling is left to whatever subscribes.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.event.DownloadListCommand;
import tingshu.model.bean.DownloadTask;

class DownloadingClickListener implements View.OnClickListener {
    final DownloadingHolder holder;
    final DownloadTask downloading;

    DownloadingClickListener(DownloadingHolder holder, DownloadTask downloading) {
        this.holder = holder;
        this.downloading = downloading;
    }

    @Override
    public void onClick(View view) {
        DownloadListCommand state = new DownloadListCommand();
        state.setGroup(downloading);
        // Page 5 is the only command value this listener sends.
        state.setPage(5);
        RxBus.getInstance().post(state);
    }
}
