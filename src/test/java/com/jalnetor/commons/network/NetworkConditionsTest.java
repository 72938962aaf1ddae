package com.jalnetor.commons.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmelia.events.SubscriptionOwner;
import com.jalnetor.commons.inject.Bus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Connectivity broadcasts reach the bus listeners of the matching callback, in order. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class NetworkConditionsTest {

	static class Recorder implements ConnectionLostCallback, ConnectionRestoredCallback {
		final List<String> calls;
		final String name;

		Recorder(List<String> calls, String name) {
			this.calls = calls;
			this.name = name;
		}

		@Override
		public void onConnectionLost() {
			calls.add(name + " lost");
		}

		@Override
		public void onConnectionRestored() {
			calls.add(name + " restored");
		}
	}

	static class LostOnly implements ConnectionLostCallback {
		final List<String> calls;

		LostOnly(List<String> calls) {
			this.calls = calls;
		}

		@Override
		public void onConnectionLost() {
			calls.add("lostOnly lost");
		}
	}

	private Context context;
	private ConnectivityManager manager;
	private final List<String> calls = new ArrayList<String>();
	private final SubscriptionOwner owner = new SubscriptionOwner();

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private void setConnected(boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		Shadows.shadowOf(manager).setActiveNetworkInfo(info);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void changesReachListenersOfTheirCallbackOnly() {
		setConnected(true);
		Bus bus = new Bus();
		bus.subscribe(owner, new Recorder(calls, "first"));
		bus.subscribe(owner, new LostOnly(calls));
		bus.subscribe(owner, new Recorder(calls, "second"));
		new NetworkConditions(context, bus, new ConnectivityWatcher(context));

		setConnected(false);
		setConnected(false);
		setConnected(true);

		List<String> expected = new ArrayList<String>();
		expected.add("first lost");
		expected.add("lostOnly lost");
		expected.add("second lost");
		expected.add("first restored");
		expected.add("second restored");
		assertEquals(expected, calls);
	}

	@Test
	public void dispatcherWithoutListenersDoesNothing() {
		Bus bus = new Bus();
		bus.subscribe(owner, new LostOnly(calls));
		bus.get(ConnectionRestoredCallback.class).onConnectionRestored();
		assertTrue(calls.isEmpty());
	}
}
