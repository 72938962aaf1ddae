/*
 * Wraps a connection operator, handing opening and secure upgrades straight to it and changing
 * only which connection object is created: each new connection is a CountingConnection that takes
 * its wire from this operator.
 */
package com.jalnetor.amigoconnect.facebook.traffic.connection;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.http.HttpHost;
import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.impl.conn.Wire;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

class CountingOperator implements ClientConnectionOperator {
    
    private final ClientConnectionOperator delegate;
    
    /**
     * Package-visible so CountingConnection can pass it to its buffers; one manager gives all its
     * connections the same wire.
     */
    final Wire wire;
    
    public CountingOperator(ClientConnectionOperator operator, Wire wire) {
        this.delegate = operator;
        this.wire = wire;
    }
    
    @Override
    public void updateSecureConnection(
            final OperatedClientConnection conn, final HttpHost target,
            final HttpContext context, final HttpParams params) throws IOException {
        this.delegate.updateSecureConnection(conn, target, context, params);
    }

    @Override
    public void openConnection(
            final OperatedClientConnection conn, final HttpHost target,
            final InetAddress local, final HttpContext context, final HttpParams params)
            throws IOException {
        this.delegate.openConnection(conn, target, local, context, params);
    }
    
    @Override
    public OperatedClientConnection createConnection() {
    	return new CountingConnection(this);
    }
}
