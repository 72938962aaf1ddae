/*
 * Two counters, added and removed, both starting at zero.
 */
package com.jalnetor.amigoconnect.facebook.group.model.results;

public class GroupCounts {
	public int	added;
	public int	removed;
}
