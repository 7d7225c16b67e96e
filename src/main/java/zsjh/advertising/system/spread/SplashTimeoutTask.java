/*
 * Sleeps for the manager's duration in milliseconds, then sends message 1 straight to the
 * SpreadHandler; an interrupt during the sleep skips the message.
 */
package zsjh.advertising.system.spread;

class SplashTimeoutTask implements Runnable {

    final SpreadImageTarget owner;

    SplashTimeoutTask(SpreadImageTarget owner) {this.owner = owner;}

    @Override
    public void run() {
        try {
            Thread.sleep(owner.spreadHandler.manager.duration);
            owner.spreadHandler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
