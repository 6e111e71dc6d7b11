// Stand-in for the geocoding web API, used only by the prayer-time test (PrayerTimeTest).
// GET /json?latlng=LAT,LNG&... answers one formatted address made from the coordinates, e.g.
// "6.2000 S, 106.8166 E", or ZERO_RESULTS when they are out of range.
package geocoding;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class GeocodingServer implements AutoCloseable {
    private final HttpServer server;

    public GeocodingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Unlike the real service, no API key is checked and the address is never a place name, only
     * the coordinates written out.
     */
    private void answer(HttpExchange exchange) throws IOException {
        String body;
        int code = 200;
        try {
            String[] latLng = param(exchange.getRequestURI().getQuery(), "latlng").split(",");
            double lat = Double.parseDouble(latLng[0].trim());
            double lng = Double.parseDouble(latLng[1].trim());
            if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                String place = String.format(Locale.ROOT, "%.4f %s, %.4f %s",
                        Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lng), lng < 0 ? "W" : "E");
                body = "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"" + place + "\"}]}";
            } else {
                body = "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        throw new IllegalArgumentException("no " + name);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
