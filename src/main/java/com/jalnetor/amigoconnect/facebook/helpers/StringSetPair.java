/*
 * Holds two string sets that start empty, so neither field is null unless reassigned.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.commons.utils.Lists;

import java.util.Set;

public class StringSetPair {

	public Set<String> first = Lists.newSet();
	public Set<String> second = Lists.newSet();

}
