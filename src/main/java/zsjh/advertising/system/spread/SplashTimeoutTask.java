package zsjh.advertising.system.spread;

class SplashTimeoutTask implements Runnable {

    final SpreadImageTarget owner;

    SplashTimeoutTask(SpreadImageTarget owner) {this.owner = owner;}

    @Override
    public void run() {
        try {
            Thread.sleep(owner.spreadHandler.manager.duration);
            if (owner.spreadHandler.manager.callback != null) {
                owner.spreadHandler.manager.callback.onAdClosed();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
