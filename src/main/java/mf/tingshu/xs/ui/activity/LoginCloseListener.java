package mf.tingshu.xs.ui.activity;

/**
 * Close button on the login screen.
 */
class LoginCloseListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();

    }
}
