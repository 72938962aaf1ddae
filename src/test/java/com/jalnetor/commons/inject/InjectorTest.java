package com.jalnetor.commons.inject;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.jalnetor.commons.app.AppService;
import com.jalnetor.commons.clock.Clock;
import com.jalnetor.commons.events.EventBus;
import com.jalnetor.commons.events.ListenerBus;
import com.jalnetor.commons.listeners.ListenerRegistry;
import com.jalnetor.commons.network.ConnectivityWatcher;
import com.jalnetor.commons.network.NetworkConditions;
import com.jalnetor.commons.preferences.ContextPreferencesProvider;
import com.jalnetor.commons.preferences.PreferencesProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lookup as AmigoConnect.createModule sets it up: one bus, a container built from a module. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class InjectorTest {

	/** Bindings of the kinds ModuleConfig uses. */
	static class AppModule extends Module {
		final Context context;

		AppModule(Bus bus, Context context) {
			super(bus);
			this.context = context;
		}

		@Override
		protected void configure() {
			bindInstance(Context.class, context);
			bind(PreferencesProvider.class, ContextPreferencesProvider.class);
			bindSingleton(NetworkConditions.class);
		}
	}

	private Context context;
	private Bus bus;

	@Before
	public void createModule() {
		context = RuntimeEnvironment.getApplication();
		bus = new Bus();
		Injector.setBus(bus);
		Injector.setContainer(new Container(new AppModule(bus, context)));
	}

	@Test
	public void lookupReturnsWhatTheModuleBinds() {
		assertSame(context, Injector.get(Context.class));
		assertTrue(Injector.get(PreferencesProvider.class) instanceof ContextPreferencesProvider);
		// A singleton is built once, through its @Inject constructor.
		assertSame(Injector.get(NetworkConditions.class), Injector.get(NetworkConditions.class));
		// An unbound class is built anew for each lookup.
		assertNotSame(Injector.get(ConnectivityWatcher.class), Injector.get(ConnectivityWatcher.class));
	}

	@Test
	public void everyBusNameIsTheOneBus() {
		assertSame(bus, Injector.get(Bus.class));
		assertSame(bus, Injector.get(EventBus.class));
		assertSame(bus, Injector.get(AppService.class));
		assertSame(bus, Injector.get(ListenerBus.class));
		assertSame(bus, Injector.get(ListenerRegistry.class));
	}

	@Test(expected = IllegalStateException.class)
	public void unboundInterfaceFails() {
		Injector.get(Clock.class);
	}
}
