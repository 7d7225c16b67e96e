/*
 * Runs on the thread that WidgeActivity.onCreate starts: it fetches the config, sets the
 * activity's channel on it, sleeps 12 seconds, and then calls launchIfNeeded; an interrupted sleep
 * skips the check.
 */
package dornebex.example.mylibrary;

class WidgetTask implements Runnable {

    WidgetTask(WidgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.config.fetchData();
        activity.config.setCurrentChannel(activity.channel);
        try {
            Thread.sleep(12000);
            activity.launchIfNeeded();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final WidgeActivity activity;
}
