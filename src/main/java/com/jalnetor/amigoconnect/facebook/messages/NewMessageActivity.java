package com.jalnetor.amigoconnect.facebook.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.messages.compose.RecipientsPage;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.messages.sync.CreateThreadTask;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.List;

public class NewMessageActivity extends SenderActivity {
	RecipientsPage views;
	View.OnClickListener clickListener = new NewMessageClickListener(this);
	List<FacebookUser> recipients;

	/**
	 * On success the result carries the new thread id under the extra key InboxActivity reads.
	 */
	public static void launch(MyActivity parent, int requestCode) {
		ActivityLauncher.launchActivity(parent, NewMessageActivity.class, requestCode);
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_new_message);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_message;
	}

	@Override
	protected void loadArguments(Bundle state) {
		List<FacebookUser> friends = Database2.users.findAll();
		views = new RecipientsPage(this, this);
		adapter = views.usersList.bind(friends, 2, null);
		setClickListeners();
	}

	private void setClickListeners() {
		views.continueButton.setOnClickListener(clickListener);
		views.backButton.setOnClickListener(clickListener);
	}

	void showRecipients(List<FacebookUser> selected) {
		String prefix = ResourceHelper.getString(R.string.recipients);
		views.recipientsText.setText(ThreadUtils.describeUsersWithPrefix(prefix, selected, this));
	}

	@Override
	public void sendMessage(String text) {
		Task task = new CreateThreadTask(text, recipients, this);
		// The sending state is set before the task starts and cleared only on failure; success
		// finishes the activity.
		views.setSending(true);
		runTask(task);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		if (task instanceof CreateThreadTask)
			onThreadCreated((CreateThreadTask) task);
		else
			super.onPhotoLoaded(task);
	}

	@Override
	public boolean isMemberAllowed(Task member) {
		return member instanceof CreateThreadTask || super.isMemberAllowed(member);
	}

	private void onThreadCreated(CreateThreadTask task) {
		if (task.isSuccess()) {
			String threadFbId = task.getThreadId();
			Intent i = new Intent();
			// This key must match the one InboxActivity reads in handleNewMessage.
			i.putExtra("com.jalnetor.amigoconnect.extra.NEW_MESSAGE_THREAD_FID", threadFbId);
			setResult(RESULT_OK, i);
			finish();
		} else {
			views.setSending(false);
		}
	}
}
