package com.jalnetor.editor.errors;

public class ErrorFormatter {

	/** A short text for showing an exception to the user: its type and its message. */
	public static String format(Exception e) {
		String message = e.getMessage();
		String type = e.getClass().getSimpleName();
		return message == null ? type : type + ": " + message;
	}
}
