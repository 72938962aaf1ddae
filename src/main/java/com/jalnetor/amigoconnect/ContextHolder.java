/*
 * Pairs a d client with an Android Context in two public, mutable fields.
 */
package com.jalnetor.amigoconnect;

import android.content.Context;

import com.b.a.d;

public class ContextHolder {
	public d client;
	public Context context;
}
