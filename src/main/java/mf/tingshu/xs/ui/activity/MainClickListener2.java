package mf.tingshu.xs.ui.activity;

/**
 * Click binding that passes the view to MainActivity.onClick, which tells the views apart.
 */
class MainClickListener2 extends butterknife.a.a_2 {
    final MainActivity_ViewBinding binding;
    final mf.tingshu.xs.ui.activity.MainActivity activity;

    MainClickListener2(MainActivity_ViewBinding binding, mf.tingshu.xs.ui.activity.MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(android.view.View p0) {
        activity.onClick(p0);
    }
}
