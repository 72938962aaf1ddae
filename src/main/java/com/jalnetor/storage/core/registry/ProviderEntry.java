package com.jalnetor.storage.core.registry;

import com.jalnetor.storage.CloudProvider;

/**
 * A registered cloud provider: its type, its class and its name.
 */
public abstract class ProviderEntry {

	public int type;
	public Class<? extends CloudProvider> providerClass;
	public String name;
}
