/*
 * Supplies the application's bindings to the injector; AmigoConnect.createModule wraps a
 * ModuleConfig in a Container and installs it on Injector. configure maps interface types to
 * implementations and registers classes through bindSingleton. It also binds two ready-made
 * objects, the Context and the sign-in client, taken from the ContextHolder given to the
 * constructor.
 */
package com.jalnetor.amigoconnect;

import android.content.Context;

import com.app.account.AccountSettings;
import com.auth.session.Session;
import com.auth.token.TokenStore;
import com.b.a.d;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugSettings;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.ActivityNotifier;
import com.jalnetor.amigoconnect.facebook.helpers.AndroidFacebookEnvironment;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.deferred.DeferredDelivery;
import com.jalnetor.amigoconnect.facebook.deferred.PendingMessageQueue;
import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.AndroidEnvironment;
import com.jalnetor.commons.Environment;
import com.jalnetor.commons.clock.Clock;
import com.jalnetor.commons.clock.DefaultClock;
import com.jalnetor.commons.dispatch.DefaultDispatcher;
import com.jalnetor.commons.dispatch.Dispatcher;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.inject.Module;
import com.jalnetor.commons.network.BackgroundDataSettingMonitor;
import com.jalnetor.commons.network.ConnectivityWatcher;
import com.jalnetor.commons.network.NetworkConditions;
import com.jalnetor.commons.preferences.ContextPreferencesProvider;
import com.jalnetor.commons.preferences.PreferencesProvider;
import com.jalnetor.commons.tasks.TaskRunner;
import com.elmelia.newmail.NotificationDispatcher;
import com.elmelia.newmail.Notifier;
import com.elmelia.newmail.SystemNotifier;
import com.elmelia.resources.AppResourceProvider;
import com.elmelia.resources.ResourceProvider;
import com.elmelia.rules.RuleManager;
import com.elmelia.rules.RuleService;
import com.elmelia.rules.RuleStorage;
import com.elmelia.rules.ScopedObjectCache;
import com.social.graph.GraphClient;

public class ModuleConfig extends Module {

	/**
	 * Set once in the constructor. configure reads its context and client fields, which
	 * createModule fills before the ModuleConfig is built.
	 */
	private ContextHolder holder;

	public ModuleConfig(Bus bus, ContextHolder holder) {
		super(bus);
		this.holder = holder;
	}

	@Override
	protected void configure() {
		// These two bind the holder's existing objects rather than classes to construct.
		bindInstance(Context.class, holder.context);
		bindInstance(d.class, holder.client);
		// The sign-in SDK's client also answers under its other names.
		bind(GraphClient.class, d.class);
		// Like GraphClient above, TokenStore, Session and AccountSettings are bound to d, the type
		// bound to the holder's client two lines up.
		bind(TokenStore.class, d.class);
		bind(Session.class, d.class);
		bind(AccountSettings.class, d.class);
		
		// Binding
		
		bind(Dispatcher.class, DefaultDispatcher.class);
		bind(Clock.class, DefaultClock.class);
		bind(PhotoSource.class, AndroidFacebookEnvironment.class);
		
		// onCreate fetches ApiErrorHandler twice: once in initServices and once right after it.
		bindSingleton(ApiErrorHandler.class);
		bindSingleton(TaskRunner.class);
		
		bind(PreferencesProvider.class, ContextPreferencesProvider.class);
		bind(ResourceProvider.class, AppResourceProvider.class);
		bindSingleton(AppPreferences.class);

		bindSingleton(ChatManager.class);
		// RuleStorage reads the rules table of the one app database.
		bindInstance(Database.class, Database2.instance);
		bindSingleton(RuleStorage.class);
		bindSingleton(RuleService.class);
		bindSingleton(RuleManager.class);
		bindSingleton(ScopedObjectCache.class);

		// NetworkConditions and BackgroundDataSettingMonitor are requested right after Scheduler
		// starts in initServices. ConnectivityWatcher is bound beside them but is not fetched in
		// AmigoConnect.
		bindSingleton(ConnectivityWatcher.class);
		bindSingleton(NetworkConditions.class);
		bindSingleton(BackgroundDataSettingMonitor.class);
		
		bindSingleton(NotificationDispatcher.class);
		bind(Notifier.class, SystemNotifier.class);
		bindSingleton(ActivityNotifier.class);

		bindSingleton(PendingMessageQueue.class);
		// initServices fetches DeferredDelivery and calls start on it after reloading the current
		// account.
		bindSingleton(DeferredDelivery.class);
		bind(Environment.class, AndroidEnvironment.class);
		
		// onCreate asks for DebugSettings only in debug mode or when DebugFlags is enabled.
		bindSingleton(DebugSettings.class);
	}
}
