/*
 * Fetches and caches InfoProfile data, first with the no-argument constructor and then for three
 * fixed numeric ids. A Track label is logged before each request. Every fetchAndCache call
 * receives a null Task, and each id gets a fresh InfoProfile assigned to the same variable.
 */
package com.jalnetor.amigoconnect.debugtests;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.commons.diagnostic.Track;

public class FacebookMeTest extends DebugTest {

	@Override
	protected void doTest(Object aState) {
		InfoProfile profile = new InfoProfile();

		Track.it("Get /me (verify):");
		Track.it("Get /me:");
		profile.fetchAndCache((Task) null);

		Track.it("Get /100000000000001:");
		profile = new InfoProfile("100000000000001");
		profile.fetchAndCache((Task) null);

		Track.it("Get /1000000002:");
		profile = new InfoProfile("1000000002");
		profile.fetchAndCache((Task) null);

		{
			Track.it("Get /100000000000003:");
			profile = new InfoProfile("100000000000003");
			profile.fetchAndCache((Task) null);
		}
	}

}
