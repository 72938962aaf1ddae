/*
 * Debug action that opens the debug_groups dialog and edits stored groups for testing.
 * executeWithArgs builds the dialog and attaches a GroupsDebugButtons view wired to an
 * AlbumsClickListener. Because groupsView is only assigned there, applyGroupFlags must not run
 * before executeWithArgs, since it reads a checkbox from that view. Each group action loads every
 * group from Database2 through loadGroups, changes some of them in memory, and hands the full list
 * to GroupAdapter.post().
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupSyncTask;
import com.jalnetor.commons.utils.Ids;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class GroupsDebugPage extends DebugAction {

	GroupsDebugButtons groupsView;
	DialogHolder dialog;

	@Override
	public int executeWithArgs(ActivityWithProgress aActivity, Object... aObjects) {
		dialog = DialogHelper.createDialog(aActivity, R.layout.debug_groups);
		initView(dialog.view);
		return 0;
	}

	private void initView(View aView) {
		AlbumsClickListener listener = new AlbumsClickListener(this);
		groupsView = new GroupsDebugButtons(aView, listener);
	}

	/**
	 * Gives the first stored group a new name2 from a fresh id, then pushes the whole list through
	 * GroupAdapter.post(). Does nothing when no groups are stored.
	 */
	void saveFirstGroupName() {
		List<Group> groups = loadGroups();

		// This relies on loadGroups returning null, rather than an empty list, when no groups are
		// found, so get(0) below has an element to read.
		if (groups != null) {
			Group group1 = groups.get(0);
			group1.name2 = Ids.create().toString();
			new GroupAdapter(groups).post();
		}
	}

	void applyGroupFlags() {
		List<Group> allGroups = loadGroups();

		if (allGroups != null) {
			// Selects at most the first two groups: five stored groups give indices 0 and 1, and
			// one stored group gives just that one. subList is a view, so the edits below are also
			// visible in allGroups when it is posted.
			List<Group> selectGroups = allGroups.subList(0, Math.min(2, allGroups.size()));

			// Starts the role as FLAG_NEW and adds FLAG_SEEN with a bitwise OR only when the
			// unseen-post checkbox is checked.
			int role = Group.FLAG_NEW;
			if (groupsView.unseenPostCheckBox.isChecked()) {
				role |= Group.FLAG_SEEN;
			}

			for (Group group : selectGroups) {
				group.count = 1;
				group.role = role;
			}
			// Only the selected groups are written back, but the adapter receives the whole list,
			// which already includes the edited entries.
			Database2.groups.saveAll(selectGroups);
			new GroupAdapter(allGroups).post();
		}
	}

	private List<Group> loadGroups() {
		List<Group> groups = Database2.groups.findAll();
		// When CollectionUtils reports the list as empty, it is logged and replaced by null, so
		// callers only need to check for null.
		if (CollectionUtils.areAllEmpty(new Collection[] { groups })) {
			log("FC do not have any groups");
			groups = null;
		}
		return groups;
	}

	public void loadGroupsAsync() {
		Database2.run(new ResetGroupFlagsTask(this));
	}

	void startBackgroundSync() {
		log("Start background sync groups");
		// Both constructor arguments are null, and the task is handed to SyncScheduler for
		// scheduling instead of being run on this thread.
		GroupSyncTask task = new GroupSyncTask(null, null);

		SyncScheduler.schedule(task);
	}

}
