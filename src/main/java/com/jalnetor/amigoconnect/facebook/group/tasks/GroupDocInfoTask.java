/*
 * Loads the likes and comments of one post in a single batch. Two GET requests on the post's
 * objectId are queued and sent together. Each result is routed to the inherited parser by its
 * paging cursor: a cursor that mentions "comments" fills doc.comments, and any other non-null
 * cursor is applied as likes. When either kind does not arrive, the parser is still called with
 * null, so the doc always gets both.
 */
package com.jalnetor.amigoconnect.facebook.group.tasks;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.wall.comments.tasks.CommentLoader;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.commons.diagnostic.Track;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupDocInfoTask extends CommentLoader {
    private final PostBase doc;
    private BatchRequest batch;

    public GroupDocInfoTask(PostBase doc, EventReceiver callbackMonitor) {
        super(doc, callbackMonitor);
        this.doc = doc;
    }

    @Override
    protected void execute() throws Exception {
        boolean hasComments = false;
        boolean hasLikes = false;

        batch = GraphRequest.getInstance().getQuery();
        buildCommentsUrl();

        Track.me("Groups", "Get group doc info with id: %s", doc.objectId);

        JSONArray jsonAr = batch.send();
        // Exactly two results are read because buildCommentsUrl queues two requests; the cursor
        // text, not the index, decides which result holds the comments.
        for (int i = 0; i < 2; i++) {
            JSONObject json = batch.getResultObject(jsonAr, i);
            String next = FacebookUtils.extractPagingCursor(json, null);
            // A result with no paging cursor is skipped, and that kind is then handled by the null
            // fallback after the loop.
            if (next == null)
                continue;
            if (next.contains("comments")) {
                doc.comments = parser.parseComments(json, doc);
                hasComments = true;
            } else {
                JSONArray arrayJson = FacebookJsonParser.getData(json);
                parser.applyLikes(doc, arrayJson);
                hasLikes = true;
            }
        }
        // Fall back to empty comments and likes when the batch returned none.
        if (!hasComments)
            doc.comments = parser.parseComments(null, doc);
        if (!hasLikes)
            parser.applyLikes(doc, (JSONArray) null);
    }

    private void buildCommentsUrl() {
        String url1 = "likes"; // Request 0
        String url2 = "comments"; // Request 1
        batch.add("GET", String.format("%s/%s", doc.objectId, url1));
        batch.add("GET", String.format("%s/%s", doc.objectId, url2));
    }
}
