/*
 * Holds one cookie's domain, name and value; d, n, v print as "Domain: d. n=v".
 */
package com.jalnetor.amigoconnect.facebook.privacy;

public class DomainCookie {

	public String domain;
	public String name;
	public String value;

	@Override
	public String toString() {
		return String.format("Domain: %s. %s=%s", domain, name, value);
	}
}
