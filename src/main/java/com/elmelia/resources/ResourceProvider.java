package com.elmelia.resources;

/**
 * Localised strings by resource id, looked up through the injector (StringProvider is this
 * interface too).
 */
public interface ResourceProvider {
	String getString(int resId);
}
