/*
 * Registers the GDrive provider as type 2, pointing at GDriveProvider and taking its display name
 * from entry 2 of ProviderStrings.names.
 */
package com.jalnetor.a.gdrive.config;

import com.jalnetor.storage.core.registry.ProviderEntry;
import com.jalnetor.a.gdrive.GDriveProvider;
import com.jalnetor.storage.settings.ProviderStrings;

public class GDriveFactory extends ProviderEntry {

	public static ProviderEntry create() {
		return new GDriveFactory();
	}

	protected GDriveFactory() {
		type = 2;
		providerClass = GDriveProvider.class;
		name = ProviderStrings.names[2];
	}
}
