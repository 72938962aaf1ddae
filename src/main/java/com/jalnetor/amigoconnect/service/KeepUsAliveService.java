/*
 * Service with no binding interface that prints a marker line to standard output when an instance
 * is constructed.
 */
package com.jalnetor.amigoconnect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KeepUsAliveService extends Service {

	public KeepUsAliveService() {
		System.out.println("********** Start service **********");
	}

	@Override
	public IBinder onBind(Intent pIntent) {
		// Returning null gives binding clients no interface.
		return null;
	}

}
