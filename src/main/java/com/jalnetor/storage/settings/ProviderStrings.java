package com.jalnetor.storage.settings;

/**
 * Providers' names and shown titles, indexed by provider type. Only type 2 (GDrive) is in this
 * tree; the other slots stay empty. storage.res.ProviderStrings is this class.
 */
public class ProviderStrings {

	public static final String[] names = { null, null, "GDrive" };

	public static final String[] titles = { null, null, "Google Drive" };
}
