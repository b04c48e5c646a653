package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the weather service that unnamed.WeatherFetcher asks (none is reachable here). It
 * answers GET /weather?lat=..&lon=..&units=celsius|fahrenheit with the weather of the nearest place
 * in places.csv, as JSON {"place", "temperature", "description", "icon"}, and serves the condition
 * icons (plain placeholder PNGs) under /icons/. Listens on 127.0.0.1 only.
 *
 * Start: java -cp target/classes weatherstub.WeatherServer [port, default 8089] [folder, default stubs/weatherstub]
 */
public final class WeatherServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/weatherstub"));
		System.out.println("weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on the port (0: a free one) with the places and icons of the folder. */
	public static HttpServer start(int port, final File folder) throws IOException {
		final List<String[]> places = new ArrayList<>();
		List<String> lines = Files.readAllLines(new File(folder, "places.csv").toPath(), StandardCharsets.UTF_8);
		for (String line : lines.subList(1, lines.size()))
			if (!line.isBlank())
				places.add(line.split(",", -1));

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/weather", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0)
						query.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
				double lat, lon;
				try {
					lat = Double.parseDouble(query.get("lat"));
					lon = Double.parseDouble(query.get("lon"));
				} catch (RuntimeException e) {
					send(exchange, 400, "text/plain", "lat and lon needed".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String[] nearest = null;
				double best = Double.MAX_VALUE;
				for (String[] place : places) {
					double d = distance(lat, lon, Double.parseDouble(place[1]), Double.parseDouble(place[2]));
					if (d < best) {
						best = d;
						nearest = place;
					}
				}
				int celsius = Integer.parseInt(nearest[3]);
				int temperature = "fahrenheit".equals(query.get("units")) ? Math.round(celsius * 9 / 5f + 32) : celsius;
				String json = "{\"place\": \"" + nearest[0] + "\", \"temperature\": " + temperature
						+ ", \"description\": \"" + nearest[4] + "\", \"icon\": \"/icons/" + nearest[5] + ".png\"}";
				send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/icons/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring("/icons/".length());
				File icon = new File(new File(folder, "icons"), name);
				if (name.matches("[a-z_]+\\.png") && icon.isFile())
					send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
				else
					send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	/** Great-circle distance in radians. */
	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
