/*
 * Supplies WallFragment's adapter with CommentsLoader tasks for one user. Each getSource call
 * reads the fragment's items at that moment, so the request sees the posts loaded so far, and it
 * always passes true as the third flag.
 */
package com.jalnetor.amigoconnect.facebook.user.fragments;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.callbacks.ProfileSource;
import com.jalnetor.amigoconnect.facebook.wall.action.CommentsLoader;

class WallRequestFactory implements ProfileSource {

	final WallFragment fragment;
	private final String userId;
	private final ActivityWithProgress progress;

	WallRequestFactory(WallFragment _fragment, String _userId, ActivityWithProgress _progress) {
		fragment = _fragment;
		userId = _userId;
		progress = _progress;
	}

	@Override
	public Task getSource() {
		return new CommentsLoader(userId, fragment.items, true, progress);
	}
}
