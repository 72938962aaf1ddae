/*
 * Shows one Facebook user's profile inside a tab fragment. On first load it builds a
 * UserItemHolder from the tabs activity, resolves the profile from the cache, the signed-in
 * account or a new request, and binds its data to a ProfileDetailsBuilder. When the data is empty
 * or the cache asks for a refresh, clear() starts an AccountTask, and the AccountTask event that
 * comes back rebinds the details from the same profile object. The profile field is set by
 * fetchProfile and is read by updateInfo and clear, so fetchProfile has to run first.
 */
package com.jalnetor.amigoconnect.facebook.user.fragments;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.FacebookRequest;
import com.jalnetor.amigoconnect.facebook.tasks.AccountTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileCache;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabsFragment;
import com.jalnetor.amigoconnect.facebook.user.details.ProfileDetailsBuilder;
import com.jalnetor.amigoconnect.facebook.user.holders.UserItemHolder;

public class UserFragment extends TabsFragment {

	private InfoProfile profile;
	private UserItemHolder tabsAdapter;
	private ProfileDetailsBuilder infoAdapter;

	@Override
	protected void onFirstLoad() {
		ActivityWithTabs _ts = getTabsActivity();

		if (_ts != null) {
			tabsAdapter = new UserItemHolder(_ts);
			// Runs only when the tabs activity exists, so tabsAdapter is set before updateInfo
			// creates the details builder from it.
			loadUser(_ts);
		}
	}

	@Override
	public void onEvent(Task _event) {
		// AccountTask events rebind the profile data; all other events go to the parent's
		// handling.
		if (_event instanceof AccountTask)
			updateInfo();
		else
			super.onEvent(_event);
	}

	private void loadUser(ActivityWithProgress activity) {
		if (activity != null) {
			FacebookUser _user = getUserFromArg();

			fetchProfile(_user, activity);
			updateInfo();

			// An empty data set or a stale cache entry for this user starts a reload through
			// clear().
			if (profile.getData().isEmpty() || ProfileCache.getInstance().needsRefresh(_user.objectId))
				clear();
		}
	}

	private void updateInfo() {
		if (getTabsActivity() != null) {
			// The builder is created once and reused on later AccountTask events.
			if (infoAdapter == null)
				infoAdapter = new ProfileDetailsBuilder(tabsAdapter);

			infoAdapter.bind(profile.getData());
		}
	}

	private void fetchProfile(FacebookUser _user, ActivityWithProgress activity) {
		String _userId = _user.objectId;
		profile = ProfileCache.getInstance().load(_userId);

		if (profile == null) {
			// A user matching the signed-in account reuses that account's profile instead of
			// building a request.
			if (AccountManager.currentProfile.isSameUser(_user))
				profile = AccountManager.currentProfile;
			else
				profile = (InfoProfile) FacebookRequest.requestFor(InfoProfile.class, profile, _user);

			// Only a profile not found in the cache gets the activity attached here.
			profile.setActivity(activity);
		}
	}

	@Override
	public void clear() {
		ActivityWithTabs ts = getTabsActivity();
		if (ts != null)
			runTask(new AccountTask(profile, ts));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user;
	}
}
