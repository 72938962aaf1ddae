/*
 * Task that carries a FacebookRequest along with the receiver handed to the Task base, and adds
 * only a text form.
 */
package com.jalnetor.amigoconnect.facebook.tasks;

import com.jalnetor.amigoconnect.facebook.FacebookRequest;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;

public class AccountTask extends Task {

	public FacebookRequest account;

	public AccountTask(FacebookRequest account, EventReceiver receiver) {
		super(receiver);
		this.account = account;
	}

	@Override
	public String toString() {
		// Puts the request before the base text, so log lines show which request the task holds.
		return String.format("%s %s", account, super.toString());
	}

}
