/*
 * Base class for debug tests. execute wraps doTest with Track start and finish messages and prints
 * any exception rather than rethrowing it. runTest passes null as the state.
 */
package com.jalnetor.amigoconnect.debugtests;

import com.jalnetor.commons.diagnostic.Track;

public abstract class DebugTest {

	public void runTest() {
		execute(null);
	}

	public void execute(Object state) {
		Track.it("Start test: " + this.getClass().getName());
		try {
			doTest(state);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Track.it("Test finished!");
	}

	protected abstract void doTest(Object aState) throws Exception;

}
