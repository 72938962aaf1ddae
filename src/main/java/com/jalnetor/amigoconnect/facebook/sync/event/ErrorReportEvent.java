/*
 * An event that carries an exception, its source object and an id string. report fills the id from
 * the Graph request's last error and posts the event through EventBase.post. toString adds the
 * exception and the type name of the source.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.yura.commons.util.TypeUtils;

public class ErrorReportEvent extends EventBase {
	public final Object source;
	public String accountId;
	public Exception exception;

	protected ErrorReportEvent(Exception aException, Object aSource, String aAccountId) {
		exception = aException;
		source = aSource;
		accountId = aAccountId;
	}

	/**
	 * Tags the report with the log file of the last Graph error before posting it.
	 */
	public static void report(Exception aException, Object aSource) {
		// The value stored as accountId is whatever GraphRequest.getLastError returns at report
		// time, not anything taken from aSource.
		String accountId = GraphRequest.getInstance().getLastError();

		ErrorReportEvent e = new ErrorReportEvent(aException, aSource, accountId);
		e.post();
	}

	@Override
	public String toString() {
		return String.format("%s: %s. Source: %s", super.toString(), exception, TypeUtils.getTypeName(source));
	}
}
