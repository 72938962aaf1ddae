/*
 * Mutable pair of same-typed sets held in public fields, both null until assigned.
 */
package com.jalnetor.amigoconnect.facebook.sets;

import java.util.Set;

public class SetPair<T> {

	public Set<T> first;
	public Set<T> second;
}
