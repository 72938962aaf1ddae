/*
 * The two time filters that event lists are posted under.
 */
package com.jalnetor.amigoconnect.facebook.event.model;

public enum EventTime {
	Past, Present,
}
