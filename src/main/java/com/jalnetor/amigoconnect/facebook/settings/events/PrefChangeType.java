/*
 * Two-value enum that separates an onPrefChange event from every Other kind.
 */
package com.jalnetor.amigoconnect.facebook.settings.events;

public enum PrefChangeType {
	onPrefChange,
	Other
}
