/*
 * A two-step compose page. The first step is a user list for choosing recipients and the second is
 * a send section, and showPage switches between them with PAGE_USERS or PAGE_SEND. The parent's
 * message field and send handling are reused. The page adds a recipients label, continue and back
 * buttons, and a sending indicator.
 */
package com.jalnetor.amigoconnect.facebook.messages.compose;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.Loader;
import com.jalnetor.amigoconnect.facebook.user.list.ListUsersFragment;
import com.jalnetor.yura.commons.util.ViewUtils;

public class RecipientsPage extends ComposeMessagePage {
    /**
     * Page indexes compared in showPage: 0 shows the user list and 1 shows the send section.
     */
    public static int PAGE_USERS = 0;
    public static int PAGE_SEND = 1;

    private final ViewGroup usersContainer;
    private final ViewGroup sendContainer;
    public final TextView recipientsText;
    public final Button continueButton;
    public final Button backButton;
    public final ListUsersFragment usersList;
    private final ViewGroup sendingContainer;

    public RecipientsPage(ActivityWithProgress activity,
                          Loader session) {
        super(activity, session);
        recipientsText = (TextView) findView(R.id.recipients_text);
        continueButton = (Button) findView(R.id.continue_button);
        backButton = (Button) findView(R.id.back);

        usersContainer = (ViewGroup) findView(R.id.container_users);
        sendContainer = (ViewGroup) findView(R.id.container_send);
        sendingContainer = (ViewGroup) findView(R.id.sending);

        // The user list fragment is fetched from the activity, not created by this page.
        usersList = ListUsersFragment.fromActivity(getActivity());

        // The page opens on the recipient step with the sending indicator hidden.
        showPage(PAGE_USERS);
    }

    /**
     * Each container is visible only when its index matches, so an unknown value such as 2 hides
     * both. Every switch also hides the sending indicator, so callers must call setSending(true)
     * again after changing pages.
     */
    public void showPage(int page) {
        ViewUtils.setVisibleOrGone(usersContainer, page == PAGE_USERS);
        ViewUtils.setVisibleOrGone(sendContainer, page == PAGE_SEND);
        setSending(false);
    }

    /**
     * Toggles the sending indicator without touching which step is shown.
     */
    public void setSending(boolean sending) {
        ViewUtils.setVisibleOrGone(sendingContainer, sending);
    }
}
