/*
 * Wraps a Runnable so that it runs only if its MyActivity's destroyed flag is still false when it
 * executes.
 */
package com.jalnetor.activity;

class ActivityRunnable implements Runnable {
    private final Runnable runnable;
    final MyActivity activity;

    ActivityRunnable(MyActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (!activity.destroyed)
            runnable.run();
    }
}
