package mf.tingshu.xs.ui.activity;

/**
 * Click binding that passes the view to MainActivity.onClick, which tells the views apart.
 */
class MainBookingClickListener extends butterknife.internal.DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final mf.tingshu.xs.ui.activity.MainActivity activity;

    MainBookingClickListener(MainActivity_ViewBinding binding, mf.tingshu.xs.ui.activity.MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View p0) {
        activity.onClick(p0);
    }
}
