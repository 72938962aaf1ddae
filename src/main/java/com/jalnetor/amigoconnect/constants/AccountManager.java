/*
 * Holds process-wide shared service objects as static final fields, created when the class is
 * first initialized. eventService and dataStore are taken from the Injector's PhotoSource at that
 * moment. A PhotoSource must therefore be obtainable before any code first touches AccountManager,
 * and later injector changes do not reach these fields.
 */
package com.jalnetor.amigoconnect.constants;

import com.jalnetor.amigoconnect.facebook.background.BackgroundQueue;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncController;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.amigoconnect.facebook.sync.EventDispatcher;

public class AccountManager {
    public static final InfoProfile httpClient = new InfoProfile();
    public static final BackgroundQueue eventService = com.jalnetor.commons.inject.Injector.get(PhotoSource.class).getBackgroundQueue();
    public static final FacebookJsonParser jsonParser = new FacebookJsonParser();
    public static final EventDispatcher requestBuilder = new EventDispatcher();
    public static final BackgroundSyncController dataStore = com.jalnetor.commons.inject.Injector.get(PhotoSource.class).getSyncController();
}
