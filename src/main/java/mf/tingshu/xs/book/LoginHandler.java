package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

/**
 * 1 is a finished login, 3 a failed one. Messages are dropped when no view is attached.
 */
class LoginHandler extends Handler {
    final LoginPresenter presenter;

    LoginHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.onLoginSuccess();
            }
            if (msg.what == 3) {
                // A failure only dismisses the loading indicator. No reason reaches the view.
                presenter.view.dismissLoading();
            }
        }
    }
}
