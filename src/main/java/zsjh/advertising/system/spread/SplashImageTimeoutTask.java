/*
 * Waits for the manager's duration in milliseconds, reached through the target, the callback and
 * the manager, then sends message 1; an interrupt cancels the message.
 */
package zsjh.advertising.system.spread;

class SplashImageTimeoutTask implements Runnable {

    final SplashImageTarget owner;

    SplashImageTimeoutTask(SplashImageTarget owner) {this.owner = owner;}

    @Override
    public void run() {
        try {
            Thread.sleep(owner.owner.owner.duration);
            owner.owner.owner.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
