/*
 * Client connection whose session input and output buffers are wrapped in the library's logging
 * buffers bound to the operator's wire, so every read and write on the socket is passed to that
 * wire. With CountingWire as the wire, the logging step becomes byte counting; the operator must
 * be set before the buffers are created, which the constructor does.
 */
package com.jalnetor.amigoconnect.facebook.traffic.connection;

import java.io.IOException;
import java.net.Socket;

import org.apache.http.impl.conn.DefaultClientConnection;
import org.apache.http.impl.conn.LoggingSessionInputBuffer;
import org.apache.http.impl.conn.LoggingSessionOutputBuffer;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.io.SessionOutputBuffer;
import org.apache.http.params.HttpParams;

class CountingConnection extends DefaultClientConnection {
    
    final CountingOperator operator;
    
    CountingConnection(CountingOperator operator) {
    	super();
        this.operator = operator;
    }
    
    
    @Override
    protected SessionInputBuffer createSessionInputBuffer(
            final Socket socket,
            int buffersize,
            final HttpParams params) throws IOException {
        return new LoggingSessionInputBuffer(
                super.createSessionInputBuffer(socket, buffersize, params),
                operator.wire);
    }

    @Override
    protected SessionOutputBuffer createSessionOutputBuffer(
            final Socket socket,
            int buffersize,
            final HttpParams params) throws IOException {
        return new LoggingSessionOutputBuffer(
                super.createSessionOutputBuffer(socket, buffersize, params),
                operator.wire);
    }

}
