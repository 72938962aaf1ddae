package com.jalnetor.amigoconnect.facebook.group.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.constants.ApiFields;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupBatch;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A group's docs as read from "&lt;gid&gt;/docs", merged with the stored ones: what is new, changed
 * and gone.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class GroupDocMergerTest {

	@Test
	public void newAndChangedDocsAreFlaggedAndMissingOnesRemoved() throws Exception {
		JSONArray page = new JSONArray("[" //
				+ "{id:'71',from:{id:'1002',name:'Bob Brown'},subject:'Route',message:'<p>North loop</p>',"
				+ "can_edit:true,can_delete:false,updated_time:'2013-05-02T10:00:00+0000'},"
				+ "{id:'72',from:{id:'1002',name:'Bob Brown'},subject:'Gear list (v2)',can_edit:true,can_delete:true,"
				+ "updated_time:'2013-05-03T10:00:00+0000'},"
				+ "{id:'73',from:{id:'1001',name:'Alice Adams'},subject:'Dates',updated_time:'2013-05-01T10:00:00+0000'}]");
		GroupDoc route = new GroupDoc();
		route.objectId = "71";
		route.name = "Route";
		GroupDoc gear = new GroupDoc();
		gear.objectId = "72";
		gear.name = "Gear list";
		GroupDoc old = new GroupDoc();
		old.objectId = "70";
		// Stored as the server still sends it.
		route.from = LinkCache.getInstance().getOrCreateLink("1002", "Bob Brown");
		route.date = ApiFields.dateFormat.parse("2013-05-02T10:00:00+0000");
		route.subject = "<p>North loop</p>";
		route.yesCount = 1;
		List<GroupDoc> stored = new ArrayList<GroupDoc>(Arrays.asList(route, gear, old));

		GroupBatch batch = new GroupDocMerger().loadDocs(page, stored);

		// Newest first.
		assertEquals(Arrays.asList("72", "71", "73"), Arrays.asList(batch.docs.get(0).objectId,
				batch.docs.get(1).objectId, batch.docs.get(2).objectId));
		GroupDoc gear2 = batch.docs.get(0);
		assertEquals(GroupDoc.STATE_NEW, gear2.status);
		assertEquals(1, gear2.noCount);
		assertEquals(0, batch.docs.get(1).status);
		assertEquals(GroupDoc.STATE_NEW, batch.docs.get(2).status);
		assertEquals(Collections.singleton("72"), batch.pending.updatedIds);
		assertEquals(Collections.singleton("70"), batch.pending.removedIds);
		assertEquals(3, batch.pending.values.size());
	}
}
