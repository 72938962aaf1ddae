/*
 * Exception carrying an API error's source, code, subcode, message and details, with the logged
 * answer's file name alongside; subclasses narrow the kind of failure.
 */
package com.jalnetor.amigoconnect.facebook.error;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;

public class ApiException extends Exception {

	private static final long serialVersionUID = -8660015216640275184L;
	public String source;
	public int code;
	public int subcode;
	public String details;
	/**
	 * File that holds the server's answer, when it was kept.
	 */
	public String logName;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String source, int code, int subcode, String message) {
		super(message);
		this.source = source;
		this.code = code;
		this.subcode = subcode;
	}

	protected ApiException() {
	}

	/**
	 * Value equality over source, code, subcode, message and details; logName and the concrete
	 * subclass are ignored, so subclasses with equal fields compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof  ApiException) {
			ApiException e = (ApiException) o;
			return Strings.areEqual(e.source, source)
					&&
					e.code == code
					&&
					e.subcode == subcode
					&&
					Strings.areEqual(this.getMessage(), e.getMessage())
					&&
					Lists.areEqual(details, e.details);
		}
		return false;
	}
}
