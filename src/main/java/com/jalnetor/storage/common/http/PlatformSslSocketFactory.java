package com.jalnetor.storage.common.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * The https connections of the drive's HTTP clients: the platform's SSL sockets with httpclient's
 * host-name check. httpclient's own SSLConnectionSocketFactory can't load on Android, whose
 * framework keeps older org.apache.http.conn.ssl classes under the same names.
 */
public class PlatformSslSocketFactory implements LayeredConnectionSocketFactory {

	private final SSLSocketFactory ssl = (SSLSocketFactory) SSLSocketFactory.getDefault();
	private final HostnameVerifier verifier = new DefaultHostnameVerifier();

	/**
	 * A new client for http and https.
	 */
	public static CloseableHttpClient newClient() {
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", new PlatformSslSocketFactory()).build();
		return HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(registry)).build();
	}

	@Override
	public Socket createSocket(HttpContext context) throws IOException {
		return new Socket();
	}

	@Override
	public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
			InetSocketAddress localAddress, HttpContext context) throws IOException {
		Socket plain = socket != null ? socket : createSocket(context);
		if (localAddress != null)
			plain.bind(localAddress);
		plain.connect(remoteAddress, connectTimeout);
		return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
	}

	@Override
	public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
		SSLSocket sslSocket = (SSLSocket) ssl.createSocket(socket, target, port, true);
		sslSocket.startHandshake();
		if (!verifier.verify(target, sslSocket.getSession())) {
			sslSocket.close();
			throw new SSLPeerUnverifiedException("Certificate does not match " + target);
		}
		return sslSocket;
	}
}
