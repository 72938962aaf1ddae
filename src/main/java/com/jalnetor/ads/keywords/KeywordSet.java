/*
 * A HashSet of keyword strings, so duplicates collapse and iteration order is unspecified.
 */
package com.jalnetor.ads.keywords;

import java.util.HashSet;

public class KeywordSet extends HashSet<String> {
	private static final long serialVersionUID = 1L;
}
