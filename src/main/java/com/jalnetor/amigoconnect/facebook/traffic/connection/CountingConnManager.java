/*
 * Single-connection manager whose connections all report their traffic to one CountingWire, and
 * which signals each release to the wire's listener with the -7, -7 pair.
 */
package com.jalnetor.amigoconnect.facebook.traffic.connection;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.ManagedClientConnection;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.SingleClientConnManager;

public class CountingConnManager extends SingleClientConnManager {
	
	private CountingWire wire;

	public void setListener(TrafficListener listener) {
		wire.setListener(listener);
	}

	@Override
    public synchronized void releaseConnection(final ManagedClientConnection conn, final long keepalive, final TimeUnit tunit) {
        super.releaseConnection(conn, keepalive, tunit);

		TrafficListener listener = wire.getListener();
		if (listener != null)
			listener.onTraffic(-7, -7, this);
    }

	public CountingConnManager(final SchemeRegistry schreg) {
		super(schreg);
	}

	/**
	 * The wire is created here because the superclass constructor asks for the operator before
	 * this class's constructor body runs; the field has no initializer, so nothing resets it
	 * afterwards.
	 */
	@Override
	protected ClientConnectionOperator createConnectionOperator(SchemeRegistry sr) {
		if (wire == null)
			wire = new  CountingWire(null, this);
		
		ClientConnectionOperator operator = super.createConnectionOperator(sr);
		return new CountingOperator(operator, wire);
	}
}
