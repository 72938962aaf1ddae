/*
 * Fetches the "message" field of one group doc through the shared GraphRequest. The text is handed
 * to a GroupTextLoader, which is posted, and then a MarkDocReadTask with the same doc and text is
 * queued on Database2. A null message is replaced with an empty string, so neither the loader nor
 * the save task receives null.
 */
package com.jalnetor.amigoconnect.facebook.group.tasks;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.group.list.GroupTextLoader;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.update.MarkDocReadTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.yura.commons.util.JsonUtils;

import org.json.JSONObject;

public class GroupDocFetchTask extends SafeTask {
    private final GroupDoc doc;

    public GroupDocFetchTask(GroupDoc doc, EventReceiver callbackMonitor) {
        super(callbackMonitor);
        this.doc = doc;
    }

    @Override
    protected void execute() throws Exception {
        String docId = doc.objectId;

        GraphRequest query = GraphRequest.getInstance();
        String message = fetchMessage(docId, query);
        if (message == null)
            message = "";

        GroupTextLoader loader = new GroupTextLoader(docId, message);
        loader.post();
        Database2.submit(new MarkDocReadTask(doc, message));
    }

    private String fetchMessage(String docId, GraphRequest query) throws Exception {
        // The field list is set on the instance returned by getInstance right before fetchJson, so
        // this request asks only for the message of this doc id.
        query.setFields("message");
        JSONObject docInfo = query.fetchJson(docId);
        return JsonUtils.optString(docInfo, "message");
    }

    @Override
    public String toString() {
        return String.format("Doc: %s. %s", doc, super.toString());
    }
}
