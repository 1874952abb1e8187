/*
 * Stand-in for the conference server (hosts events.example and conference.example), which can't
 * be had here. It is not the real server: a small HTTP server on the JDK's com.sun.net.httpserver
 * that answers exactly what the app asks, from the files in stubs/data. The app reaches it as its
 * HTTP proxy (http.proxyHost and http.proxyPort), so every host the code names comes here.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConferenceServer {

	private final Path data;
	private final HttpServer server;

	/** Starts on a free loopback port and points the JVM's HTTP proxy at it. */
	public static ConferenceServer startAsProxy(String dataDir) throws IOException {
		ConferenceServer stub = new ConferenceServer(Paths.get(dataDir));
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
		return stub;
	}

	ConferenceServer(Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		// Requests come through as a proxy's, with an absolute URI: only its path counts.
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String date = query != null && query.startsWith("date=")
				? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8) : "";
		try {
			switch (path) {
			case "/restapi/initialise.json":
				send(exchange, 200, "application/json", initialise().toString().getBytes(StandardCharsets.UTF_8));
				return;
			case "/tutorials/ws_listtutorials.json":
			case "/categories/ws_listcategories.json":
			case "/committees/ws_listcommittees.json":
			case "/schedules/ws_listschedules.json":
				sendList(exchange, path.split("/")[1], date);
				return;
			default:
				Path file = null;
				if (path.startsWith("/img/committee/100x100/")) {
					file = data.resolve("committee");
				} else if (path.startsWith("/schedule/")) {
					file = data.resolve("schedule");
				}
				if (file != null && Paths.get(path).getFileName() != null) {
					file = file.resolve(Paths.get(path).getFileName().toString());
				}
				if (file != null && Files.isRegularFile(file)) {
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
				} else {
					send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject initialise() throws Exception {
		JSONObject urls = new JSONObject()
				.put("sponsorlogo_url_100x100", "http://events.example/img/sponsor/100x100/")
				.put("committee_url_100x100", "http://events.example/img/committee/100x100/")
				.put("contactus", "http://events.example/settings/ws_contactus")
				.put("aboutus", "http://events.example/settings/ws_aboutus")
				.put("author", "http://events.example/settings/ws_author")
				.put("travel_stay", "http://events.example/settings/ws_travel_stay")
				.put("sponsors", "http://events.example/sponsors/ws_allsponsors");
		return new JSONObject().put("initialise", new JSONObject().put("status", "Success").put("initialise", urls));
	}

	/** Answers the rows of data/NAME.json whose modified is after date, or Failure when none is. */
	private void sendList(HttpExchange exchange, String name, String date) throws Exception {
		JSONArray rows = new JSONArray(new String(Files.readAllBytes(data.resolve(name + ".json")), StandardCharsets.UTF_8));
		JSONArray newer = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString("modified").compareTo(date) > 0) {
				newer.put(rows.getJSONObject(i));
			}
		}
		JSONObject reply = new JSONObject();
		if (newer.length() > 0) {
			reply.put("status", "Success").put(name, newer);
		} else {
			reply.put("status", "Failure").put("message", "No " + name + " modified after " + date);
		}
		send(exchange, 200, "application/json",
				new JSONObject().put("ws_list" + name, reply).toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
