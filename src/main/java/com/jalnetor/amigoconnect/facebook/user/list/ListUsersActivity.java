/*
 * Screen that lists Facebook users, either to browse them or to pick some. The launch overloads
 * pack the payload, mode and excluded users into a UserListData handed over through
 * ActivityLauncher, while the caption travels as an Intent extra. loadArguments takes that data
 * back from DataExchanger and binds it to the ListUsersFragment. The OK button is shown only
 * outside MODE_NONE and gets a ListUsersClickListener. finishWithResult returns the fragment's
 * selection under the LIST_USERS_DATA extra.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.list.holder.UserListData;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ListUsersActivity extends ActivityWithClickableSpan {

	/**
	 * Mode values stored in UserListData.count; any mode other than MODE_NONE enables check marks
	 * in UsersListAdapter.
	 */
	public static final int MODE_NONE = 0,
			MODE_SELECT = 1,
			MODE_MULTI = 2;

	private ListUsersFragment usersFragment;

	public static final void launch(Object payload, String _caption, ActivityWithProgress _parent) {
		launch(payload, _caption, _parent, MODE_NONE);
	}

	public static final void launch(Object payload, String _caption, ActivityWithProgress _parent, int _mode) {
		launch(payload, _caption, _parent, _mode, null);
	}

	public static final void launch(Object payload, String _caption, ActivityWithProgress _parent, int _mode,
			List<FacebookUser> _exclude) {
		UserListData _params = new UserListData();
		_params.payload = payload;
		// The mode goes into the count field, which the fragment and adapter read as the mode.
		_params.count = _mode;
		_params.users = _exclude;

		// MODE_NONE launches with request code -1; every other mode uses 779.
		int _requestCode = _mode == 0 ? -1 : 779;
		ActivityLauncher.launchActivity(_parent, ListUsersActivity.class, _params, _requestCode,
				new CaptionExtra(_caption));
	}

	@Override
	protected String getTitleText() {
		String _caption = getIntent().getStringExtra("com.jalnetor.amigoconnect.extra.LIST_USERS_CAPTION");
		// An empty or missing caption falls back to the title_list string.
		return StringUtils.isEmpty(_caption) ? ResourceHelper.getString(R.string.title_list) : _caption;
	}

	@Override
	protected void onPhotoLoaded(Task _task) {
		super.onPhotoLoaded(_task);
	}

	@Override
	public void refresh() {
		usersFragment.submit();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.users;
	}

	@Override
	public boolean isSelectMode() {
		return usersFragment.isSelectMode();
	}

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		UserListData _params = (UserListData) DataExchanger.getInstance().takeData(this);

		// Without handed-over data the screen closes itself and usersFragment stays unset.
		if (_params == null)
			finish();
		else {
			usersFragment = ListUsersFragment.fromActivity(this);
			adapter = usersFragment.bindData(_params);

			ViewUtils.setViewVisible(this, R.id.users_ok, _params.count != MODE_NONE)
					.setOnClickListener(new ListUsersClickListener(this));
		}
	}

	final void finishWithResult() {
		// getSelection returns either null after showing a toast, or a non-empty list, so get(0)
		// below is in range.
		ArrayList _result = usersFragment.getSelection();
		if (_result != null) {
			Intent _i = new Intent();

			// The type of the first entry picks the extra type: Integer positions in list mode,
			// String ids in task mode.
			if (_result.get(0) instanceof Integer)
				_i.putIntegerArrayListExtra("com.jalnetor.amigoconnect.extra.LIST_USERS_DATA", _result);
			else
				_i.putStringArrayListExtra("com.jalnetor.amigoconnect.extra.LIST_USERS_DATA", _result);

			setResult(RESULT_OK, _i);
			finish();
		}
	}
}
