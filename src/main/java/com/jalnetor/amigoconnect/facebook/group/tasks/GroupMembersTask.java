/*
 * Refreshes the member list of one group. The starting members are group.messages or, when that is
 * empty, the rows in the members table for the local group id. GroupFetcher.loadMembers turns them
 * into remote results plus a set of ids to keep from the local list. The merged list is posted
 * through GroupMessageLoader and queued on Database2 as a RemoteSyncTask.
 */
package com.jalnetor.amigoconnect.facebook.group.tasks;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.group.GroupMembersTable;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupFetcher;
import com.jalnetor.amigoconnect.facebook.group.list.GroupMessageLoader;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.results.SyncStatus;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.tasks.sync.RemoteSyncTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class GroupMembersTask extends ListTask<MessageSlot> {
    private final Group group;
    private final boolean getMoreMembers;
    private List<MessageSlot> members;

    public GroupMembersTask(Group group, EventReceiver callbackMonitor, boolean getMoreMembers) {
        super(callbackMonitor);
        this.group = group;
        members = Lists.copyOf(group.messages);
        this.getMoreMembers = getMoreMembers;
    }

    @Override
    protected void execute() throws Exception {
        GroupMembersTable membersStore = Database2.store.getMembers();
        // The lookup uses the local group.id, while the remote fetch below uses group.objectId.
        if (CollectionUtils.areAllEmpty(members))
            members = membersStore.findByParentId(group.id);

        SyncStatus status = GroupFetcher.loadMembers(group.objectId, members, getMoreMembers);
        // items is the very list returned in status.messages, so kept local members are appended
        // into it.
        items = status.messages;
        // local
        if (status.localNames != null)
            for (MessageSlot member : members)
                if (status.localNames.contains(member.message.objectId))
                    items.add(member);

        BaseRepository.clearCaches();
        new GroupMessageLoader(group.objectId, this.items, status.remoteAvailable).post();
        Database2.submit(new RemoteSyncTask(items, membersStore, group.id));
    }

    @Override
    public String toString() {
        return String.format("Group: %s. Members: %d (%d). getMoreMembers: %b. %s",
                StringUtils.abbreviate(group.name), CollectionUtils.getSize(items),
                CollectionUtils.getSize(members), getMoreMembers, super.toString());
    }
}
