/*
 * Wire that counts instead of logging: each input call adds to the received count and each output
 * call to the sent count, and the new running totals go to the listener after every call. Totals
 * cover the wire's whole life and every connection of its manager, since the manager creates a
 * single wire.
 */
package com.jalnetor.amigoconnect.facebook.traffic.connection;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.impl.conn.Wire;

import org.apache.commons.logging.Log;

class CountingWire extends Wire {
	private TrafficListener listener;

	private int inCount = -1;
	private int outCount = -1;
	private CountingConnManager connManager;

	public CountingWire(final Log log, final CountingConnManager connManager) {
		super(log);
		this.connManager = connManager;
	}

	public void setListener(TrafficListener listener) {
		this.listener = listener;
	}

	public TrafficListener getListener() {
		return listener;
	}

	/**
	 * Always true so the logging buffers pass every read and write here.
	 */
	@Override
	public boolean enabled() {
		return true;
	}

	@Override
	public void input(final byte[] b) throws IOException {
		inCount += b.length;
		notifyListener();
	}

	@Override
	public void input(final byte[] b, final int off, final int len) throws IOException {
		inCount += len;
		notifyListener();
	}

	@Override
	public void input(InputStream instream) throws IOException {
		inCount += countStream(instream);
		notifyListener();
	}

	/**
	 * Adds the characters of the string, which equals bytes only for single-byte text.
	 */
	@Override
	public void input(final String s) throws IOException {
		inCount += s.length();
		notifyListener();
	}

	@Override
	public void input(final int b) throws IOException {
		inCount += 1;
		notifyListener();
	}

	@Override
	public void output(final byte[] b) throws IOException {
		outCount += b.length;
		notifyListener();
	}

	@Override
	public void output(final byte[] b, final int off, final int len) throws IOException {
		outCount += len;
		notifyListener();
	}

	@Override
	public void output(final int b) throws IOException {
		outCount += 1;
		notifyListener();
	}

	@Override
	public void output(final String s) throws IOException {
		outCount += s.length();
		notifyListener();
	}

	@Override
	public void output(InputStream outstream) throws IOException {
		outCount += countStream(outstream);
		notifyListener();
	}

	/**
	 * Reads the stream to its end to count it, so the stream is used up afterwards.
	 */
	private int countStream(InputStream instream) throws IOException {
		int count = 0;

		byte[] buffer = new byte[8192];
		int r = 0;
		while ((r = instream.read(buffer)) > -1) {
			count += r;
		}

		return count;
	}

	/**
	 * The listener is copied once so the null check and the call see the same object; the sent
	 * count goes first, matching onTraffic.
	 */
	private void notifyListener() {
		TrafficListener trafficListener = listener;
		if (trafficListener != null)
			trafficListener.onTraffic(outCount, inCount, connManager);
	}
}
