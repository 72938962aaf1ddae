/*
 * Formats each log record as only its message, with parameters filled in by formatMessage,
 * followed by CRLF.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

class LogLineFormatter extends SimpleFormatter {
	@Override
	public String format(LogRecord record) {
		return super.formatMessage(record) + "\r\n";
	}
}
