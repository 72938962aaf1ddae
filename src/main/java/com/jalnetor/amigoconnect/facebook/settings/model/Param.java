package com.jalnetor.amigoconnect.facebook.settings.model;

import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;

/**
 * One stored setting: a named text value.
 */
public class Param extends FacebookNumberedItem {

	public String name;
	public String value;
}
