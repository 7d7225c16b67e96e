/*
 * Delivers ranking results on the handler's looper thread: message 1 shows the presenter's
 * accumulated book list and 3 shows an error. Nothing happens while the view is detached.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class CustomRankingHandler extends Handler
{
    final CustomRankingPresenter presenter;


    CustomRankingHandler(CustomRankingPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void handleMessage(Message msg)
    {
        if (presenter.view != null)
        {
            if (msg.what == 1)
            {
                presenter.view.showBookRank(presenter.books);
            }
            if (msg.what == 3)
            {
                presenter.view.showError();
            }
        }
    }
}
