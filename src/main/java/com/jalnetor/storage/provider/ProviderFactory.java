/*
 * Creates a StorageProvider for a requested OperationType; implementations decide which provider
 * each type maps to.
 */
package com.jalnetor.storage.provider;

public interface ProviderFactory {
	StorageProvider createProvider(OperationType type);
}
