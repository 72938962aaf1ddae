package com.jalnetor.storage;

/**
 * A provider's name and type, and the service id its configuration gives.
 */
public abstract class ProviderSettings {

	public final String name;
	public final int type;

	public ProviderSettings(String name, int type) {
		this.name = name;
		this.type = type;
	}

	protected abstract String getServiceId();
}
