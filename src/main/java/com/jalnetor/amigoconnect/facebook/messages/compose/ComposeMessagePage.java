/*
 * Base for message-composing pages. It looks up a message field and a send control in the held
 * activity, and a click on send runs sendMessage. That method reads the text and shows a "cannot
 * be blank" toast when the input helper returns null. Otherwise it clears the field and passes the
 * text to the loader, but only when the loader reports ready. Subclasses override
 * shouldHideKeyboard to keep the keyboard open after a send.
 */
package com.jalnetor.amigoconnect.facebook.messages.compose;

import android.view.View;
import android.widget.EditText;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.Loader;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.InputHelper;
import com.jalnetor.yura.commons.views.ActivityHolder;

public abstract class ComposeMessagePage extends ActivityHolder {
    private final EditText messageInput;
    private final View sendView;
    private final Loader session;

    public ComposeMessagePage(ActivityWithProgress activity,
                              Loader session) {
        super(activity);
        // A loader is required, so a null one fails at construction instead of on the first send.
        if (session == null)
            throw new RuntimeException();
        this.session = session;

        messageInput = (EditText) findView(R.id.message);
        sendView = findView(R.id.send_message);
        sendView.setOnClickListener(new SendClickListener(this));
    }

    protected boolean shouldHideKeyboard() {
        return true;
    }

    final void sendMessage() {
        String storedText = InputHelper.getText(messageInput);
        if (storedText == null) {
            Toaster.showToast(R.string.message_can_not_be_blank);
            return;
        }
        // When the loader is not ready, nothing is sent and the text stays in the field. The text
        // is captured before the field is cleared, so clearing cannot lose it.
        if (session.isReady()) {
            messageInput.setText(null);
            if (shouldHideKeyboard())
                InputHelper.hideKeyboard(getActivity(), messageInput);
            session.sendMessage(storedText);
        }
    }
}
