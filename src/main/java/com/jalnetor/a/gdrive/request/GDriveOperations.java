/*
 * Maps each operation type to a new GDrive request object that shares the given provider: listing,
 * download, write and delete, upload, and login. LOGIN returns a GDriveProvider from a different
 * package with the same simple name, and any other type raises a RuntimeException carrying the
 * type's name.
 */
package com.jalnetor.a.gdrive.request;

import com.jalnetor.a.gdrive.GDriveProvider;
import com.jalnetor.storage.provider.OperationType;
import com.jalnetor.storage.provider.ProviderFactory;
import com.jalnetor.storage.provider.StorageProvider;

public class GDriveOperations implements ProviderFactory {

	private final GDriveProvider provider;

	public GDriveOperations(GDriveProvider provider) {
		this.provider = provider;
	}

	@Override
	public StorageProvider createProvider(OperationType operation) {
		if (operation == OperationType.DIR)
			return new GDriveLister(provider);
		if (operation == OperationType.DOWNLOAD)
			return new GDriveDownloader(provider);
		if (operation == OperationType.IODELCREATE)
			return new GDriveWriter(provider);
		if (operation == OperationType.UPLOAD)
			return new GDriveUploader(provider);
		if (operation == OperationType.LOGIN)
			return new com.jalnetor.gdrive.auth.GDriveProvider();
		throw new RuntimeException(operation.toString());
	}
}
