package com.jalnetor.storage;

import com.jalnetor.storage.common.http.PlatformSslSocketFactory;
import com.jalnetor.storage.core.Account;
import com.jalnetor.storage.provider.OperationType;
import com.jalnetor.storage.provider.ProviderFactory;
import com.jalnetor.storage.provider.StorageProvider;

import org.apache.http.client.HttpClient;

/**
 * A cloud drive reached over its REST API: its settings, its OAuth client, the signed-in account
 * whose token signs the requests, and the providers that do each operation.
 */
public abstract class CloudProvider {

	protected final ProviderSettings settings;
	protected final String providerId;

	/**
	 * The signed-in account (from the login provider's listener); null before sign-in.
	 */
	public Account account;

	private ProviderFactory factory;
	private HttpClient client;

	public CloudProvider(ProviderSettings settings, String providerId) {
		this.settings = settings;
		this.providerId = providerId;
	}

	protected abstract ProviderFactory createFactory();

	public abstract String getClientId();

	public abstract String getClientSecret();

	public abstract String getRedirectUri();

	public abstract String getTokenUrl();

	/**
	 * True when requests carry the account's token as an OAuth bearer.
	 */
	public abstract boolean isOAuth();

	/**
	 * The provider that does the operation, from the factory made on first use.
	 */
	public synchronized StorageProvider getProvider(OperationType operation) {
		if (factory == null)
			factory = createFactory();
		return factory.createProvider(operation);
	}

	/**
	 * The HTTP client that all requests to this drive share.
	 */
	public synchronized HttpClient getClient() {
		if (client == null)
			client = PlatformSslSocketFactory.newClient();
		return client;
	}
}
