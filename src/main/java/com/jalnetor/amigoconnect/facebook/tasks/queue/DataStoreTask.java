/*
 * Saves one object according to its runtime type: a FacebookUser goes to links, an ImageSource to
 * pages, and anything else throws. saveUser first stores the user's image source when that source
 * has not been stored yet.
 */
package com.jalnetor.amigoconnect.facebook.tasks.queue;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;

public class DataStoreTask extends BaseTask {

	protected Object data;

	public DataStoreTask(Object data) {
		this.data = data;
	}

	@Override
	protected void execute() throws Exception {
		if (data instanceof FacebookUser) {
			saveUser((FacebookUser) data);
		} else if (data instanceof ImageSource) {
			saveAccount((ImageSource) data);
		} else {
			// Any other type, null included, fails the task instead of being ignored.
			throw new RuntimeException();
		}
	}

	private void saveAccount(ImageSource data) {
		Database2.pages.save(data);
	}

	private void saveUser(FacebookUser data) {
		// -1: the source has not been stored yet.
		if (data.image.id == -1) {
			Database2.pages.save(data.image);
		}
		// The image source is written before the user.
		Database2.links.save(data);
	}

	@Override
	public String toString() {
		return String.format("Data: %s. %s", data, super.toString());
	}

}
