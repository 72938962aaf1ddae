package com.jalnetor.internal.app.resolver;

/**
 * String resource ids of the activity chooser, set by AmigoConnect.configureResources.
 */
public class ResolverStrings {
	public static int chooseActivity;
	public static int whichApplication;
}
