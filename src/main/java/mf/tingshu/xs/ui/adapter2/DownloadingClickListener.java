package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.event.DownloadListCommand;
import tingshu.model.bean.DownloadTask;

class DownloadingClickListener implements View.OnClickListener {
	final DownloadingHolder holder;
	final DownloadTask downloading;

    DownloadingClickListener(DownloadingHolder h, DownloadTask dl) {
        this.holder = h;
        this.downloading = dl;
    }

    @Override
    public void onClick(View view) {
        DownloadListCommand stateMachine = new DownloadListCommand();
        stateMachine.setGroup(downloading);
        // Page 5 tells the listener to act on this task from the delete icon. The task itself
        // travels in the group field.
        stateMachine.setPage(5);
        RxBus.getInstance().post(stateMachine);
    }
}
