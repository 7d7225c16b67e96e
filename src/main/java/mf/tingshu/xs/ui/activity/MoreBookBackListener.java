package mf.tingshu.xs.ui.activity;

/**
 * Back button on the more books screen just closes it.
 */
class MoreBookBackListener implements android.view.View.OnClickListener {
    final MoreBookActivity activity;

    MoreBookBackListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();
    }
}
