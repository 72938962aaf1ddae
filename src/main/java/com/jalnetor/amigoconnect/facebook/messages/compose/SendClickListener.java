/*
 * Forwards a tap on the send control to the page's package-private sendMessage.
 */
package com.jalnetor.amigoconnect.facebook.messages.compose;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final ComposeMessagePage page;

    SendClickListener(ComposeMessagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.sendMessage();
    }

}
