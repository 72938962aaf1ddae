/*
 * Compose page that adds a list view and keeps the keyboard open after each send, so the next
 * message can be typed straight away.
 */
package com.jalnetor.amigoconnect.facebook.messages.compose;

import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.Loader;

public class ThreadListPage extends ComposeMessagePage {
    public final ListView listView;

    public ThreadListPage(ActivityWithProgress activity,
                          Loader session) {
        super(activity, session);
        listView = (ListView) findView(R.id.list_view);
    }

    /**
     * Returning false makes sendMessage skip hiding the keyboard after a send.
     */
    @Override
    protected boolean shouldHideKeyboard() {
        return false;
    }

}
