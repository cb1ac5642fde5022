/*
 * Stand-in for the weather service the weather widgets ask (outside service, not served here).
 * Answers GET /forecast?city=C&unit=C|F from stubs/weather/cities.csv: each city's climate
 * (latitude, UTC offset, yearly mean and swing, daily swing, pressure, wind, wetness) gives the
 * current conditions, 8 three-hourly and 7 daily values for the server's clock. Listens on
 * 127.0.0.1 only; port 0 takes a free port.
 *   java -cp target/classes weatherstub.WeatherServer [PORT] [DATA_FILE]
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    static final String[] CONDITIONS = {"clear", "partly cloudy", "cloudy", "rain", "thunderstorm", "snow", "fog"};
    private final Map<String, String[]> cities = new HashMap<>();
    private final HttpServer server;

    public WeatherServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] f = line.split(",");
                cities.put(f[0], f);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/forecast", this::forecast);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void forecast(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) {
                q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String[] c = cities.get(q.getOrDefault("city", "").trim().toLowerCase(Locale.ROOT));
        String unit = q.getOrDefault("unit", "C");
        int code;
        String body;
        if (c == null || !(unit.equals("C") || unit.equals("F"))) {
            code = 404;
            body = "{\"error\":\"unknown city or unit\"}";
        } else {
            code = 200;
            body = answer(c, unit, ZonedDateTime.now(ZoneOffset.ofHours(Integer.parseInt(c[3]))));
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** The city's weather at local time t. */
    static String answer(String[] c, String unit, ZonedDateTime t) {
        double wind = Double.parseDouble(c[8]);
        StringBuilder hourly = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            ZonedDateTime h = t.plusHours(3L * i);
            hourly.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT, "{\"time\":\"%02d:00\",\"temp\":\"%s\",\"code\":%d}",
                    h.getHour(), fmt(temp(c, h), unit), code(c, h)));
        }
        StringBuilder daily = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            ZonedDateTime d = t.plusDays(i);
            double mean = seasonal(c, d.getDayOfYear()), swing = Double.parseDouble(c[6]);
            daily.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"date\":\"%s\",\"code\":%d,\"high\":\"%s\",\"low\":\"%s\"}", d.toLocalDate(),
                    code(c, d.withHour(12)), fmt(mean + swing, unit).split("\\.")[0], fmt(mean - swing, unit).split("\\.")[0]));
        }
        double now = temp(c, t);
        int cond = code(c, t);
        double pressure = Double.parseDouble(c[7]) - 4 * cond;
        return String.format(Locale.ROOT, "{\"unit\":\"%s\",\"location\":\"%s\",\"current\":{\"temp\":\"%s\","
                        + "\"feels_like\":\"%s\",\"pressure\":\"%.0f\",\"condition\":\"%s\"},\"hourly\":[%s],\"daily\":[%s]}",
                unit, c[1], fmt(now, unit), fmt(now - 0.7 * wind, unit).split("\\.")[0], pressure, CONDITIONS[cond], hourly, daily);
    }

    /** Yearly curve: warmest around day 200 in the north, day 17 in the south. */
    static double seasonal(String[] c, int dayOfYear) {
        int peak = Double.parseDouble(c[2]) >= 0 ? 200 : 17;
        return Double.parseDouble(c[4]) + Double.parseDouble(c[5]) * Math.cos(2 * Math.PI * (dayOfYear - peak) / 365.0);
    }

    /** Seasonal mean plus the daily swing, warmest at 15:00. */
    static double temp(String[] c, ZonedDateTime t) {
        double hour = t.getHour() + t.getMinute() / 60.0;
        return seasonal(c, t.getDayOfYear()) + Double.parseDouble(c[6]) * Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    /** Cloud cover from a per-city, per-6-hour hash against the city's wetness; wet and cold is snow. */
    static int code(String[] c, ZonedDateTime t) {
        long slot = t.toEpochSecond() / 21600;
        double x = Math.abs(Math.sin((c[0].hashCode() % 1000) * 12.9898 + slot * 78.233) * 43758.5453) % 1.0;
        double wet = Double.parseDouble(c[9]);
        if (x < wet * 0.5) {
            return temp(c, t) <= 1 ? 5 : x < wet * 0.1 ? 4 : 3;
        }
        if (x < wet * 0.6) {
            return 6;
        }
        return x < wet ? 2 : x < (1 + wet) / 2 ? 1 : 0;
    }

    static String fmt(double celsius, String unit) {
        return String.format(Locale.ROOT, "%.1f", unit.equals("F") ? celsius * 9 / 5 + 32 : celsius);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer s = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Path.of(args.length > 1 ? args[1] : "stubs/weather/cities.csv"));
        System.out.println("weather stand-in on " + s.url());
    }
}
