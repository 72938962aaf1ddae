package com.jalnetor.commons.inject;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.auth.token.TokenStore;
import com.b.a.d;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.commons.clock.Clock;
import com.jalnetor.commons.clock.DefaultClock;
import com.jalnetor.commons.events.EventBus;
import com.jalnetor.commons.network.ConnectivityWatcher;
import com.jalnetor.commons.preferences.ContextPreferencesProvider;
import com.jalnetor.commons.preferences.PreferencesProvider;
import com.jalnetor.commons.app.AppService;
import com.social.graph.GraphClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The lookup as AmigoConnect.createModule sets it up with ModuleConfig. */
@RunWith(AppTestRunner.class)
public class InjectorTest {

	@Test
	public void lookupReturnsWhatModuleConfigBinds() {
		Context context = RuntimeEnvironment.getApplication().getApplicationContext();
		assertSame(context, Injector.get(Context.class));
		// The sign-in SDK's client answers under each of its names.
		d client = Injector.get(d.class);
		assertSame(client, Injector.get(GraphClient.class));
		assertSame(client, Injector.get(TokenStore.class));
		assertSame(Database2.instance, Injector.get(Database.class));
		assertTrue(Injector.get(PreferencesProvider.class) instanceof ContextPreferencesProvider);
		assertTrue(Injector.get(Clock.class) instanceof DefaultClock);
		assertTrue(Injector.get(PhotoSource.class) != null);
		// A singleton is built once; an unbound class anew for each lookup.
		assertSame(Injector.get(ApiErrorHandler.class), Injector.get(ApiErrorHandler.class));
		assertNotSame(Injector.get(PhotoSource.class), Injector.get(PhotoSource.class));
		// One bus answers under every bus name.
		assertSame(Injector.get(Bus.class), Injector.get(EventBus.class));
		assertSame(Injector.get(Bus.class), Injector.get(AppService.class));
		assertSame(Injector.get(ConnectivityWatcher.class), Injector.get(ConnectivityWatcher.class));
	}

	@Test(expected = IllegalStateException.class)
	public void unboundInterfaceFails() {
		Injector.get(Runnable.class);
	}
}
