package com.jalnetor.amigoconnect.facebook.login;

import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * Turns the HTTP client's session cookies into the cookies an account stores.
 */
public class CookieConverter {

	/**
	 * A null list gives an empty one.
	 */
	public List<DomainCookie> convert(List<Cookie> cookies) {
		List<DomainCookie> result = new ArrayList<DomainCookie>();
		if (cookies == null)
			return result;
		for (Cookie cookie : cookies) {
			DomainCookie c = new DomainCookie();
			c.domain = cookie.getDomain();
			c.name = cookie.getName();
			c.value = cookie.getValue();
			result.add(c);
		}
		return result;
	}
}
