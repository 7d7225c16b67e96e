/*
 * Sleeps for the manager's duration in milliseconds, then sends message 1 to its handler; an
 * interrupt during the sleep skips the message.
 */
package zsjh.advertising.system.spread;

class SplashBannerTimeoutTask implements Runnable {

    final SplashBannerImageTarget owner;

    SplashBannerTimeoutTask(SplashBannerImageTarget owner) {this.owner = owner;}

    @Override
    public void run() {
        try {
            Thread.sleep(owner.owner.duration);
            owner.owner.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
