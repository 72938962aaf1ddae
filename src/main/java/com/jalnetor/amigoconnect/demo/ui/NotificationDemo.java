/*
 * Posts one notification with the app icon, the current time and a fixed title and text. It goes
 * through the NotificationManager of the injected application Context.
 */
package com.jalnetor.amigoconnect.demo.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.debugtests.DebugTest;
import com.jalnetor.commons.inject.Injector;

public class NotificationDemo extends DebugTest {

	@Override
	protected void doTest(Object arg) throws Exception {
		System.out.println("Start notify");

		Context context = (Context) arg;
		Context app = Injector.get(Context.class);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon, null, System.currentTimeMillis());
		notification.setLatestEventInfo(app, "title", "contentText", null);

		// The id is always 10, so each run replaces the notification posted by the previous run.
		nm.notify(10, notification);
	}
}
