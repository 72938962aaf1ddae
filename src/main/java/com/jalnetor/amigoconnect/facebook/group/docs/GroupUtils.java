/*
 * Static helpers shared by the group screens and the sync code. They convert role names to a bit
 * mask and back, and pick out group ids that still need fetching. Some queue database tasks that
 * reset or clear flags, record pending groups and store update dates. Others build the sync or
 * fetch task for a tab fragment, take the doc out of a DocHolder event, and swap an updated doc
 * into its group's doc list, logging under "Dev" when that fails.
 */
package com.jalnetor.amigoconnect.facebook.group.docs;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupDocViewActivity;
import com.jalnetor.amigoconnect.facebook.group.fragments.docview.DocViewFragment;
import com.jalnetor.amigoconnect.facebook.group.list.DocHolder;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupDocFetchTask;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupFetchTask;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupSyncTask;
import com.jalnetor.amigoconnect.facebook.group.update.DocFlagClearTask;
import com.jalnetor.amigoconnect.facebook.group.update.DocUpdateTask;
import com.jalnetor.amigoconnect.facebook.group.update.GroupFlagResetTask;
import com.jalnetor.amigoconnect.facebook.group.update.GroupPendingListTask;
import com.jalnetor.amigoconnect.facebook.group.update.GroupUpdateTask;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupUtils {
	/**
	 * Index i of ROLE_KEYS is bit 1 << i in a role mask and pairs with ROLE_NAMES[i] for display;
	 * maskToRoles reads ROLE_NAMES by ROLE_KEYS' indexes, so both arrays must keep the same order
	 * and length.
	 */
	private static String[] ROLE_KEYS = { "OWNER", "ADMIN", "OFFICER" };
	private static String[] ROLE_NAMES = { "owner", "admin", "officer" };

	public static Set<String> collectIds(Map<String, List<GroupDoc>> updated) {
		// Merges the values FacebookListUtils.namesOf returns for every group's doc list; the set
		// keeps a value found in several lists only once.
		Set<String> aIds = Lists.newHashSet();
		for (String groupId : updated.keySet())
			aIds.addAll(FacebookListUtils.namesOf(updated.get(groupId)));
		return aIds;
	}

	public static void fetchGroup(Group aGroup) {
		// Role 0 has no role bit set, and such a group is not scheduled.
		if (aGroup.role == 0)
			return;
		GroupFetchTask task = new GroupFetchTask(aGroup, null);
		task.priority = 0;
		AccountManager.SyncScheduler.schedule(task);
	}

	public static int rolesToMask(String[] aRoles) {
		// For example, {"ADMIN", "OFFICER"} gives 2 + 4 = 6. Unknown strings add nothing, and a
		// key listed twice adds its bit twice.
		int result = 0;
		for (String role : aRoles)
			for (int i = 0; i < ROLE_KEYS.length; i++)
				if (ROLE_KEYS[i].equals(role))
					result += 1 << i;
		return result;
	}

	public static String maskToRoles(int aRole) {
		List<String> roles = Lists.newArrayList();
		// For example, 6 gives "admin, officer". Bits above 2 are ignored, and 0 gives the join of
		// an empty list.
		for (int i = 0; i < ROLE_KEYS.length; i++) {
			boolean isSet = (aRole & (1 << i)) != 0;
			if (isSet)
				roles.add(ROLE_NAMES[i]);
		}
		String message = StringUtils.join(roles, ", ");
		return message;
	}

	public static Set<String> findNewGroups(Set<String> aNewIds, Collection<Group> aMyGroups, Collection<Group> aNewGroups) {
		Set<String> ids1 = Lists.newHashSet();
		// An id is returned only when it matches no group in aMyGroups and none in aNewGroups;
		// each returned id is logged.
		for (String gotGroupId : aNewIds) {
			// Моя группа
			boolean isMyGroup = FacebookListUtils.findByObjectId(aMyGroups, gotGroupId) == null;
			// Запрошенная группа
			boolean notRequested = isMyGroup && FacebookListUtils.findByObjectId(aNewGroups, gotGroupId) == null;
			boolean needGet = notRequested && isMyGroup; // Надо запросить данные по группе ?
			if (!needGet)
				continue;
			// Получить данные по группе
			ids1.add(gotGroupId);
			Track.me("Groups", "New group: %s", gotGroupId);
		}
		return ids1;
	}

	public static void postGroupEvent(Group aGroup) {
		Database2.enqueue(new GroupFlagResetTask(aGroup));
	}

	public static void postDocEvent(GroupDoc aDoc) {
		Database2.enqueue(new DocFlagClearTask(aDoc));
	}

	public static void postGroupsEvent(List<Group> groups) {
		if (groups != null) {
			Database2.enqueue(new GroupPendingListTask(groups));
		}
	}

	public static void postGroupUpdate(TabPageIndicator aTabs, Group aGroup, Date aDate) {
		GroupUpdateTask task = new GroupUpdateTask(aGroup, aDate);
		Database2.enqueue(task);

		// After the date update is queued, the highlight on tab index 1 is cleared.
		ButtonStyles.setTabHighlight(aTabs, 1, false);
	}

	public static void postDocUpdate(TabPageIndicator aTabs, GroupDoc aDoc, Date aDate) {
		DocUpdateTask task = new DocUpdateTask(aDoc, aDate);
		Database2.enqueue(task);

		// Same reset of the tab-1 highlight as in postGroupUpdate.
		ButtonStyles.setTabHighlight(aTabs, 1, false);
	}

	public static <F extends ActivityUnionFragments<M>, M extends NamedObject> SafeTask createFragmentTask(UnionTabFragment<F, M> aSource) {
		F activity = aSource.getProgressActivity();
		// Returns null when the fragment has no activity; otherwise the sync task gets a null
		// group list.
		if (activity == null)
			return null;
		GroupSyncTask task = new GroupSyncTask(null, activity);
		return task;
	}

	public static SafeTask createDocTab(DocViewFragment aSource) {
		GroupDocViewActivity activity = aSource.getProgressActivity();
		// Объект документа
		GroupDoc doc = activity == null ? null : activity.getModel();
		// Returns null when there is no activity or it has no model yet.
		SafeTask task = doc == null ? null : new GroupDocFetchTask(doc, activity);
		return task;
	}

	public static GroupDoc docOf(EventBase aEvent) {
		// Any event other than a DocHolder throws ClassCastException here.
		GroupDoc doc = ((DocHolder) aEvent).doc;
		return doc;
	}

	public static boolean isValidDocUpdate(Group aGroup, GroupDoc aDoc) {
		// Returns false with a log entry when CollectionUtils.areAllEmpty reports aGroup.docs
		// empty or replaceById returns null; otherwise returns true after replaceById has been
		// applied to aGroup.docs.
		if (CollectionUtils.areAllEmpty(new Collection[] { aGroup.docs })
				|| FacebookListUtils.replaceById(aGroup.docs, aDoc) == null) {
			Track.me("Dev", "processGroupDocUpdateEvent illegal state: %s. Document: %s", aGroup, aDoc);
			return false;
		}
		return true;
	}
}
