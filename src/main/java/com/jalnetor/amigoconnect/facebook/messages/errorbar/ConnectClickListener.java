/*
 * Handles a tap on the error bar text. It switches the bar to its connecting state, then asks the
 * injected chat manager to connect.
 */
package com.jalnetor.amigoconnect.facebook.messages.errorbar;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.commons.inject.Injector;

class ConnectClickListener implements View.OnClickListener {
    final ConnectErrorBar errorBar;

    ConnectClickListener(ConnectErrorBar errorBar) {
        this.errorBar = errorBar;
    }

    @Override
    public void onClick(View v) {
        // The state is switched first, so the connecting text is already showing while connect
        // runs.
        errorBar.setConnecting(true);
        Injector
                .get(ChatManager.class)
                .connect()
        ;
    }

}
