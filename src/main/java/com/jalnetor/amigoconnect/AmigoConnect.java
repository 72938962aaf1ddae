/*
 * Starts the app process. onCreate builds the injection container first, because later steps fetch
 * objects through Injector. It then calls Errors.init, sets up debug tracking, copies this app's
 * resource ids into static fields of shared libraries, and runs startup tasks. After that it
 * starts the scheduler and deferred delivery, initialises Database2, and finally starts
 * KeepUsAliveService. The whole sequence sits in one try block, so an Exception at any step skips
 * every step after it and goes to reportError.
 */
package com.jalnetor.amigoconnect;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.b.a.d;
import com.jalnetor.Counter;
import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.amigoconnect.core.Scheduler;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugSettings;
import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.deferred.DeferredDelivery;
import com.jalnetor.amigoconnect.service.KeepUsAliveService;
import com.jalnetor.amigoconnect.startup.StartupTasks;
import com.jalnetor.commons.app.AppInfo;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.inject.Container;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.network.BackgroundDataSettingMonitor;
import com.jalnetor.commons.network.NetworkConditions;
import com.jalnetor.errors.ErrorReporter;
import com.jalnetor.errors.Errors;
import com.jalnetor.internal.app.resolver.ResolverLayout;
import com.jalnetor.internal.app.resolver.ResolverStrings;
import com.jalnetor.yura.Globals;
import com.jalnetor.yura.commons.ResourceHelper;

public class AmigoConnect extends Application {

	@Override
	public void onCreate() {
		try {
			super.onCreate();

			Context context = getApplicationContext();

			System.out.println("********** Start application **********");

			// Installs the bus and container on Injector; the Injector.get calls below for
			// DebugSettings and the services rely on them.
			createModule(context);

			Errors.init();

			// Outside debug mode, track logging is turned off without fetching DebugSettings.
			if (DebugUtils.isDebugMode()) {
				DebugUtils.initTracking(Injector.get(DebugSettings.class).isLogTracksEnabled());
			} else {
				DebugUtils.initTracking(false);
			}

			// The && checks DebugFlags first, so DebugSettings is consulted only when the flags
			// are on.
			if (DebugFlags.isEnabled() && Injector.get(DebugSettings.class).isHttpLogsEnabled()) {
				FacebookUtils.enableWireLogging();
			}

			configureResources();

			StartupTasks.run();

			initServices();

			// The result is discarded, so this only makes the injector produce the handler, which
			// initServices has already requested once.
			Injector.get(ApiErrorHandler.class);

			Database2.init();

			if (Track.isEnabled("Dev")) {
				DebugUtils.flushDebugLog();
			}

			context.startService(new Intent(context, KeepUsAliveService.class));
		} catch (Exception e) {
			// Only Exception is caught; an Error thrown here still leaves onCreate.
			e.printStackTrace();
			reportError(e);
		}
	}

	private void initServices() {
		// Scheduler starts before the fetches below. Each fetch discards its result and only makes
		// the injector produce the object.
		Scheduler.instance.start();
		Injector.get(NetworkConditions.class);
		Injector.get(BackgroundDataSettingMonitor.class);
		Injector.get(ApiErrorHandler.class);
		FacebookUtils.reloadCurrentAccount();
		Injector.get(DeferredDelivery.class).start();
	}

	private void configureResources() {
		ResolverStrings.chooseActivity = R.string.chooseActivity;
		ResolverStrings.whichApplication = R.string.whichApplication;
		ResolverLayout.listItem = R.layout.resolve_list_item;

		Globals.position.slider = R.layout.fbrowse_preference_sliderbar_item;
		Globals.bounds.minLabel = R.id.preference_sliderbar_min;
		Globals.bounds.maxLabel = R.id.preference_sliderbar_max;
		Globals.bounds.seekBar = R.id.preference_sliderbar_seek;
		Globals.bounds.title = R.id.preference_sliderbar_title;
		Globals.counter.count = R.style.Config;

		Globals.buffer.data = AttrIds.Config;
		Globals.buffer.size = 0;

		d.p = ResourceHelper.getLocaleTag();
		Counter.count = R.style.Commons_Base_Black;
	}

	// Registers the application's bindings with the injector
	private ContextHolder createModule(Context context) {
		Bus bus = new Bus();
		Injector.setBus(bus);
		ContextHolder contextHolder;
		{
			contextHolder = new ContextHolder();
			contextHolder.context = context;
			contextHolder.client = new d("YOUR_FACEBOOK_APP_ID");
		}
		ModuleConfig config = new ModuleConfig(bus, contextHolder);
		Container moduleConfig2 = new Container(config);
		Injector.setContainer(moduleConfig2);
		return contextHolder;
	}

	private void reportError(Exception e) {
		// A failure while gathering AppInfo or reporting is only printed, so nothing escapes
		// onCreate's catch block.
		try {
			AppInfo appInfo = AppInfo.get();
			ErrorReporter.report(Thread.currentThread(), e, appInfo.details);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
