package com.jalnetor.amigoconnect.startup;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.debug.DebugSettings;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.commons.inject.Injector;

/**
 * Work done at each start before the services run: the app folder exists and the stored debug
 * switch for database writes is applied.
 */
public class StartupTasks {

	public static void run() {
		AppStorage.getFolder();
		BaseRepository.setWriteDisabled(Injector.get(DebugSettings.class).isDbWriteDisabled());
	}
}
