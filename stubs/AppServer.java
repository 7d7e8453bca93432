/*
 * Stand-in for the app builder's content server, which can't be had here. It holds the tables of
 * a JSON file ({"Table": [rows]}) and answers on loopback:
 *   GET /Table?k=v…  the rows of Table whose fields equal every given parameter that the row has;
 *   POST /Table      appends the posted form fields as a row (kept in memory);
 *   GET /name        any other name: the file of that name beside the JSON file, else 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
	private final HttpServer server;
	private final JSONObject tables;
	private final File folder;

	public AppServer(int port, String dataFile) throws Exception {
		File file = new File(dataFile);
		folder = file.getAbsoluteFile().getParentFile();
		tables = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		byte[] body = null;
		try {
			if (exchange.getRequestMethod().equals("POST")) {
				Map<String, String> row = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				if (!tables.has(name)) {
					tables.put(name, new JSONArray());
				}
				tables.getJSONArray(name).put(new JSONObject(row));
				body = "OK".getBytes(StandardCharsets.UTF_8);
			} else if (tables.has(name)) {
				body = select(tables.getJSONArray(name), parse(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
			} else if (new File(folder, name).isFile()) {
				body = Files.readAllBytes(new File(folder, name).toPath());
			}
		} catch (Exception e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static JSONArray select(JSONArray rows, Map<String, String> query) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			boolean match = true;
			for (Map.Entry<String, String> param : query.entrySet()) {
				match &= !row.has(param.getKey()) || row.getString(param.getKey()).equals(param.getValue());
			}
			if (match) {
				found.put(row);
			}
		}
		return found;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}
}
