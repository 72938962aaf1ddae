/*
 * Holds ids for four XML resources, valued 0x7f060000 through 0x7f060003 in declaration order.
 */
package com.jalnetor.amigoconnect;

public final class XmlIds {
	public static final int about            = 0x7f060000;
	public static final int eula             = 0x7f060001;
	public static final int help_about_rules = 0x7f060002;
	public static final int release_notes    = 0x7f060003;
}
