/*
 * Runs on the thread that RegulateLauncher.start creates: it fetches the config, sets the
 * launcher's channel on it, sleeps 12 seconds, and then calls checkAndLaunch; an interrupted sleep
 * skips the check.
 */
package dornebex.example.mylibrary;

class LaunchTask implements Runnable {
    LaunchTask(RegulateLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.config.fetchData();
        launcher.config.setCurrentChannel(launcher.channel);
        try {
            Thread.sleep(12000);
            launcher.checkAndLaunch();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final RegulateLauncher launcher;
}
