/*
 * Update recorder that, on refresh, writes one message thread's id to the conversation table for
 * the recorded names.
 */
package com.jalnetor.amigoconnect.facebook.messages.threadsync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.UpdateRecorder;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;

import java.util.Collection;

public class ThreadIdTask extends UpdateRecorder {
    private final String threadId;

    public ThreadIdTask(MessageThread mt) {
        // The thread id is read once, here. Later changes to the thread's objectId do not affect
        // the update.
        threadId = mt.objectId;
    }

    @Override
    public void onRefresh() {
        // names is inherited from UpdateRecorder. The raw cast lets it be passed as a collection
        // to updateTids.
        Database2.ConversationTable.updateTids((Collection) names,
                threadId);
    }

}
