/*
 * Hides the error bar when its close control is tapped. Nothing is torn down, so a later show
 * brings the bar back.
 */
package com.jalnetor.amigoconnect.facebook.messages.errorbar;

import android.view.View;

class ErrorBarCloseListener implements View.OnClickListener {
    final ConnectErrorBar errorBar;

    ErrorBarCloseListener(ConnectErrorBar errorBar) {
        this.errorBar = errorBar;
    }

    @Override
    public void onClick(View v) {
        errorBar.hide();
    }

}
