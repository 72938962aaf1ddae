/*
 * Holds a key, a comma-separated list of candidate names, a label and a fallback. resolveFirst
 * passes the candidates to Resolver in order and keeps the first non-null result.
 */
package com.jalnetor.util;

import com.jalnetor.commons.utils.Strings;

class HeaderCandidates {

	public String key;
	public String names;
	public String label;
	public String fallback;

	public HeaderCandidates(String key, String names, String label, String fallback) {
		this.key = key;
		this.names = names;
		this.label = label;
		this.fallback = fallback;
	}

	// Returns the first entry of the comma-separated names that resolves, or null.
	public String resolveFirst() {
		String result = null;
		if (names != null) {
			String[] parts = Strings.split(names, ",");
			// Earlier names win: for "a,b" where a resolves, b is never looked up. When names is
			// null or no entry resolves, null is returned, and fallback is not used here.
			for (String s : parts) {
				String v = Resolver.resolve(s);
				if (v != null) {
					result = v;
					break;
				}
			}
		}
		return result;
	}

}
