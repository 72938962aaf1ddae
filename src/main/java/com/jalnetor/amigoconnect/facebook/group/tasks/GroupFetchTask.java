/*
 * Runs a group reload as an ApiTask. execute passes the stored Group to a new GroupRefresher's
 * loadGroup, and toString puts the group in front of the base task's description.
 */
package com.jalnetor.amigoconnect.facebook.group.tasks;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.refresh.GroupRefresher;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ApiTask;

public class GroupFetchTask extends ApiTask {
    private final Group group;

    public GroupFetchTask(Group group, EventReceiver callbackMonitor) {
        super(callbackMonitor);
        this.group = group;
    }

    @Override
    protected void execute() throws Exception {
        new GroupRefresher().loadGroup(group);
    }

    @Override
    public String toString() {
        return String.format("Group: %s. %s", group, super.toString());
    }
}
