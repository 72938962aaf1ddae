/*
 * Event debug dialog: executeWithArgs inflates the layout and creates the buttons holder, whose
 * EventsClickListener calls back into the methods here. Depending on the button, an action edits
 * present events in the database and reposts them as a TypedEventList, schedules an EventSyncTask,
 * queues ClearEventsTask through Database2.runTask, or launches the event screen. These callbacks
 * rely on the fields set in executeWithArgs.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.event.activities.EventViewActivity;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.event.task.EventSyncTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class EventsDebugActions extends DebugAction {
    EventsDebugButtons buttons;
    DialogHolder dialog;
    private ActivityWithProgress activity;

    @Override
    public int executeWithArgs(ActivityWithProgress activity, Object... extras) {
        dialog = DialogHelper.createDialog(activity, R.layout.debug_events);
        this.activity = activity;
        bindButtons(dialog.view);
        return 0;
    }

    private void bindButtons(View layout) {
        View.OnClickListener listener = new EventsClickListener(this);
        buttons = new EventsDebugButtons(layout, listener, this);
    }

    public void syncEvents() {
        Database2.runTask(new ClearEventsTask(this));
    }

    void openEvent(String mode) {
        List<Event> presentEvents = Database2.events.findByTime(EventTime.Present);

        if (presentEvents.isEmpty()) {
            log("AC don't have events in DB");
        } else {
            Event event;

            // last picks index 0 and first picks the final index of the findByTime order; an
            // unknown mode throws with the mode as its message.
            if (Lists.equal("last", mode)) {
                event = presentEvents.get(0);
            } else if (Lists.equal("first", mode)) {
                event = presentEvents.get(presentEvents.size() - 1);
            } else {
                throw new RuntimeException(mode);
            }

            EventViewActivity.launch(activity, event);
        }
    }

    final void startBackgroundSync() {
        Toaster.showToast("Start background sync events");
        // Only the present event range is requested; the other two constructor arguments are left
        // null.
        EventSyncTask task = new EventSyncTask(null, EventTime.Present, null);
        SyncScheduler.schedule(task);
    }

    final int markFirstTwoUnseen() {
        List<Event> eventsPresent = Database2.events.findByTime(EventTime.Present);

        // Returns 0 without changing anything when there are no present events, and 1 after
        // marking.
        if (CollectionUtils.areAllEmpty(eventsPresent)) {
            Toaster.showToast("FC do not have any present events");
            return 0;
        }

        // Takes at most the first two events: with five present events it marks indexes 0 and 1,
        // and with one event it marks just that one.
        List<Event> l = eventsPresent.subList(0, Math.min(2, eventsPresent.size()));
        for (Event e : l) {
            e.pendingUpdates = 1;
            e.pendingInvites = 1;
            e.outdatedCount = 1;
        }
        Database2.events.saveAll(l);

        // The full present list is posted, not only the marked events; the marked objects are the
        // same instances inside it, so the post carries the new counters.
        TypedEventList t = new TypedEventList(eventsPresent, EventTime.Present);
        t.post();

        return 1;
    }
}
