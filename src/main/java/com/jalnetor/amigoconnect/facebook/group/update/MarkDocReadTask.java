/*
 * Marks a doc as read: writes the doc file for the given message under the doc's group name in the
 * docs cache, then sets the doc's lastRead column to 0.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.group.GroupDocsTable;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.yura.commons.text.StringUtils;

public class MarkDocReadTask extends BaseTask {

	private final GroupDoc doc;
	private final String messageId;

	public MarkDocReadTask(GroupDoc doc, String messageId) {
		this.doc = doc;
		this.messageId = messageId;
	}

	@Override
	protected void execute() throws Exception {
		// doc.flags holds the doc's group id, which is used for the lookup; the doc's own row is
		// reset below.
		String groupName = Database2.groups.getFidById(doc.flags);
		GroupDocsTable groupDocs = Database2.groups.getDocs();
		// The group name looked up above decides where the file goes, so the lookup has to come
		// first.
		groupDocs.getCache().writeDocFile(doc.objectId, messageId, groupName);
		groupDocs.updateColumn(doc.id, "lastRead", 0);
	}

	@Override
	public String toString() {
		// Logs only the length of messageId, never its text.
		return String.format("Doc: %s. Msg: %d. %s", doc, StringUtils.lengthOf(messageId), super.toString());
	}

}
