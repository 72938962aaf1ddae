/*
 * Settings for the GDrive provider under the number 2, with the service id taken from
 * GDriveConfig.
 */
package com.jalnetor.a.gdrive;

import com.jalnetor.storage.ProviderSettings;
import com.jalnetor.a.gdrive.config.GDriveConfig;

public class GDriveSettings extends ProviderSettings {

	public GDriveSettings() {
		super("GDrive", 2);
	}

	@Override
	protected String getServiceId() {
		return GDriveConfig.serviceId;
	}
}
