package com.jalnetor.internal.app.resolver;

/**
 * Layout resource id of an activity chooser row, set by AmigoConnect.configureResources.
 */
public class ResolverLayout {
	public static int listItem;
}
