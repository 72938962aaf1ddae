/*
 * List fragment behind ListUsersActivity that holds the users and their check flags. bindData
 * takes either a ready list, of users or of message slots turned into accounts, or a
 * FetchUsersTask. With a task, submit swaps the task's callback to this fragment and runs it, and
 * results come back through onEvent as a SelectionUpdater posted to the activity. The adapter is
 * created on demand by ensureAdapter, since bindData can run before onActivityCreated.
 * getSelection turns the check flags into positions in list mode or into user ids in task mode.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.tasks.FetchUsersTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.list.holder.UserListData;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUsersFragment extends ListFragment implements EventReceiver {

	public static ListUsersFragment fromActivity(MyActivity activity) {
		return (ListUsersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_fragment);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Creates the adapter here only if bindData has not already done so.
		ensureAdapter();
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		adapter.onItemClick(l, v, position, id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_user_fragment, null);
	}

	/**
	 * Package-visible so SelectionUpdater can push fetched items into it.
	 */
	UsersListAdapter adapter = null;

	/**
	 * Non-null only when bound to a FetchUsersTask, which is what isSelectMode reports.
	 */
	private FetchUsersTask source;

	/**
	 * The task's own callback, kept when submit takes over the callback.
	 */
	private EventReceiver listener;

	public UsersListAdapter bindData(UserListData _data) {
		ensureAdapter();

		List<FacebookUser> _list = null;

		if (_data.payload == null || _data.payload instanceof List<?>) {
			_list = (List<FacebookUser>) _data.payload;

			// A null or empty payload becomes a new empty list.
			if (CollectionUtils.areAllEmpty(new Collection[] { _list }))
				_list = Lists.newList();
			else {
				// The first element decides how the whole list is read: users are kept as they
				// are, message slots are turned into accounts, and anything else throws.
				Object _a = _list.get(0);

				if (!(_a instanceof FacebookUser)) {
					if (!(_a instanceof MessageSlot))
						throw new RuntimeException();
					_list = ConversationUtils.getAccounts((List) _list);
				}
			}

			source = null;
		} else if (_data.payload instanceof FetchUsersTask) {
			source = (FetchUsersTask) _data.payload;
			_list = null;
		} else
			throw new RuntimeException();

		// params must be set before setItems, because the adapter's refreshChecked reads
		// params.count.
		adapter.params = _data;
		// In task mode the items are left as they are until the task result arrives.
		if (_list != null)
			adapter.setItems(_list);

		return adapter;
	}

	private void ensureAdapter() {
		if (adapter == null) {
			ActivityWithProgress _parent = (ActivityWithProgress) getActivity();
			adapter = new UsersListAdapter(null, _parent);
		}
	}

	public UsersListAdapter bind(Object _source, int _mode, List<FacebookUser> _exclude) {
		UserListData _params = new UserListData();
		_params.payload = _source;
		_params.count = _mode;
		_params.users = _exclude;

		return bindData(_params);
	}

	public void submit() {
		// In list mode a refresh clears every user's bitmap and redraws.
		if (source == null) {
			List<FacebookUser> _items = getAllItems();
			for (FacebookUser _user : _items)
				_user.image.clearBitmap();

			adapter.notifyDataSetChanged();
		} else {
			// The callback swap happens once; later submits keep the saved callback in listener.
			if (listener == null) {
				listener = source.callback;
				source.callback = this;
			}

			ActivityWithProgress _parent = getProgress();
			if (_parent != null)
				_parent.runTask(source);
		}
	}

	public ArrayList<?> getSelection() {
		List<Boolean> _checked = adapter.getChecked();
		ArrayList<Integer> _result;

		if (source == null) {
			_result = new ArrayList<Integer>();

			// For example flags [false, true, true] give positions [1, 2].
			for (int i = 0; i < CollectionUtils.getSize(_checked); i++)
				if (_checked.get(i))
					_result.add(i);

			// An empty selection shows a toast and returns null, so the activity stays open.
			if (_result.isEmpty()) {
				showNothingSelected();
				_result = null;
			}

		} else {
			ArrayList<String> _result1;

			_result1 = new ArrayList<String>();

			List<FacebookUser> _all = getAllItems();

			// Each checked index is mapped to the user at the same position in the adapter's
			// items.
			for (int i = 0; i < _checked.size(); i++)
				if (_checked.get(i))
					_result1.add(_all.get(i).objectId);

			if (_result1.isEmpty()) {
				showNothingSelected();
				_result1 = null;
			}

			return _result1;
		}

		return _result;
	}

	public List<FacebookUser> getItems() {
		return getAllItems();
	}

	public boolean isSelectMode() {
		return source != null;
	}

	@Override
	public void onPause() {
		super.onPause();

		// On pause the task is handed to its saved callback.
		if (listener != null)
			listener.onEvent(source);
	}

	private void showNothingSelected() {
		Toaster.showToast(R.string.nothing_select);
	}

	@Override
	public void onEvent(Task _task) {
		ActivityWithProgress _parent = getProgress();

		// The result is applied through the activity's runWhenAlive, not in this call.
		if (_parent != null)
			_parent.runWhenAlive(new SelectionUpdater(this, _task, _parent));
	}

	private ActivityWithProgress getProgress() {
		return (ActivityWithProgress) getActivity();
	}

	final void removeExcluded() {
		List<FacebookUser> _items = getAllItems();

		// Each excluded user is removed by List.remove, which matches through FacebookUser
		// equality.
		if (adapter.params.users != null)
			for (FacebookUser usr : adapter.params.users)
				_items.remove(usr);

		// setItems rebuilds the check flags, so the flags follow the shortened list.
		adapter.setItems(_items);
	}

	private List<FacebookUser> getAllItems() {
		return adapter.getItems();
	}
}
