/*
 * Pairs a list of group docs with a SyncState for them. docs starts null, while pending is created
 * with the object.
 */
package com.jalnetor.amigoconnect.facebook.group.model.results;

import java.util.List;

import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;

public class GroupBatch {
	public List<GroupDoc>		docs;
	public SyncState<GroupDoc>	pending	= new SyncState<GroupDoc>();
}
