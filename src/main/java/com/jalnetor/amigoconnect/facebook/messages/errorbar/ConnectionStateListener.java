/*
 * Callback the error bar registers with the event dispatcher. start does nothing, and stop hides
 * the bar.
 */
package com.jalnetor.amigoconnect.facebook.messages.errorbar;

import com.jalnetor.amigoconnect.facebook.callbacks.ActionCallback;

class ConnectionStateListener implements ActionCallback {

    final ConnectErrorBar errorBar;

    ConnectionStateListener(ConnectErrorBar errorBar) {
        this.errorBar = errorBar;
    }

    @Override
    public void start() {
    }

    /**
     * The only action this callback takes is hiding the bar.
     */
    @Override
    public void stop() {
        errorBar.hide();
    }

}
