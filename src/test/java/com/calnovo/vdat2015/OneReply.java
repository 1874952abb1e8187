package com.calnovo.vdat2015;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A proxy that answers every request with one body under a Content-Length of length. A length
 * above the body's is a download cut off midway: the connection is then reset.
 */
public class OneReply {

	public static ServerSocket startAsProxy(String body, int length) throws IOException {
		ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			while (!proxy.isClosed()) {
				try {
					Socket socket = proxy.accept();
					daemon(() -> answer(socket, body, length));
				} catch (IOException e) {
					// closed
				}
			}
		});
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
		return proxy;
	}

	static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		thread.start();
	}

	static void answer(Socket socket, String body, int length) {
		try (socket) {
			socket.getInputStream().read(new byte[8192]);
			OutputStream out = socket.getOutputStream();
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + length + "\r\n\r\n"
					+ body).getBytes(StandardCharsets.UTF_8));
			out.flush();
			if (length > body.length()) {
				// Gives the client time to read the headers before the reset.
				Thread.sleep(500);
				socket.setSoLinger(true, 0);
			}
		} catch (IOException | InterruptedException e) {
			// the client has gone
		}
	}
}
