/*
 * Fetches the mobile groups page for a group's objectId. The HTTP client is released in a finally
 * block, even when fetch throws.
 */
package com.jalnetor.amigoconnect.facebook.group.refresh;

import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;

public class GroupRefresher extends FacebookClient {
	public void loadGroup(Group aGroup) throws Exception {
		try {
			// mobileUrl is joined to "groups/" with no separator, so it must already end with a
			// slash.
			String url = String.format("%sgroups/%s", mobileUrl, aGroup.objectId);
			fetch(url);
		} finally {
			releaseClient();
		}
	}
}
