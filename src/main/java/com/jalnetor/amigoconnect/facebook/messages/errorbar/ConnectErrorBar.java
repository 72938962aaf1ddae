/*
 * Shows a chat connection error bar inside the activity's main layout, switching between an error
 * message and a connecting message. The bar view is looked up at construction. Its text views,
 * click handlers and event subscription are set up only on the first show, which inflates the bar
 * into the main container if the lookup found none. Connection events hide the bar when connected
 * and show it otherwise.
 */
package com.jalnetor.amigoconnect.facebook.messages.errorbar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.messages.events.ConnectionState;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.commons.events.EventDispatcher;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.elmelia.events.SubscriptionOwner;

public class ConnectErrorBar {
    /**
     * Owns the event subscription made in setupListeners. It stays null until the first show.
     */
    private SubscriptionOwner connectionListener;
    private final ActivityWithProgress activity;
    private LinearLayout errorBarView;
    private TextView errorText;
    private TextView detailText;
    private TextView connectionText;

    public ConnectErrorBar(ActivityWithProgress activity) {
        this.activity = activity;
        // This lookup may give null. In that case the bar is hidden for now and inflated on the
        // first show.
        this.errorBarView = (LinearLayout) Lists.findChild(Lists.findView(this.activity, R.id.layout_main), R.id.chat_error_bar);
        hide();
    }

    /**
     * Events other than ConnectionState are ignored.
     */
    public void onConnectionEvent(EventBase eventBase) {
        if (eventBase instanceof ConnectionState) {
            if (((ConnectionState) eventBase).connected) {
                hide();
            } else {
                show();
            }
        }
    }

    public void show() {
        // errorText stays null until setup runs, so it marks whether setup is done. Later shows
        // only reset the bar from the connecting text back to the error text.
        if (this.errorText == null) {
            inflateErrorBar();
        } else if (this.errorBarView != null) {
            setConnecting(false);
        }
        this.errorBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while no bar view exists, so it can be called before the first show.
     */
    final void hide() {
        if (this.errorBarView != null) {
            this.errorBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once, from inflateErrorBar. The connection callback, the close handler and the
     * tap-to-connect handler all point back to this bar.
     */
    private void setupListeners() {
        this.connectionListener = new SubscriptionOwner();
        Injector
                .get(EventDispatcher.class)
                .addListener(connectionListener, new ConnectionStateListener(this));
        Lists.findChild(errorBarView, R.id.error_bar_close).setOnClickListener(new ErrorBarCloseListener(this));
        this.errorText.setOnClickListener(new ConnectClickListener(this));
    }

    /**
     * Exactly one state is visible: the connection text while connecting, or the error and detail
     * texts otherwise.
     */
    void setConnecting(boolean connecting) {
        ViewUtils.setVisibleOrGone(this.connectionText, connecting);
        ViewUtils.setVisibleOrGone(this.errorText, !connecting);
        ViewUtils.setVisibleOrGone(this.detailText, !connecting);
    }

    private void inflateErrorBar() {
        if (this.errorBarView == null) {
            LinearLayout container = (LinearLayout) Lists.findView(this.activity, R.id.layout_main);
            // Inflated against the container for layout params but not attached. It is then
            // appended as the container's last child.
            this.errorBarView = (LinearLayout) this.activity.getInflater().inflate(R.layout.chat_connect_error_bar, container, false);
            container.addView(this.errorBarView);
        }
        this.errorText = (TextView) Lists.findChild(this.errorBarView, R.id.error_bar_text);
        this.detailText = (TextView) Lists.findChild(this.errorBarView, R.id.error_bar_text2);
        this.connectionText = (TextView) Lists.findChild(this.errorBarView, R.id.error_bar_connection);
        setConnecting(false);
        setupListeners();
    }

}
