package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad service, on 127.0.0.1: GET /banner and /interstitial answer the JSON file of
 * that name in DIR, with %server% made this server's URL (204 when there is none), GET of another file in DIR answers the file, and any
 * other request (tracking URLs, /report) is logged with its body and answered 200.
 * Run: java stubs/adserver/AdServer.java PORT DIR
 */
public final class AdServer {
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final File dir;
    private PrintStream echo;

    public AdServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        boolean ad = name.equals("banner") || name.equals("interstitial");
        File file = new File(dir, ad ? name + ".json" : name);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestMethod().equals("GET") && file.isFile()) {
            byte[] data = Files.readAllBytes(file.toPath());
            if (ad)
                data = new String(data, StandardCharsets.UTF_8).replace("%server%", url()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", ad ? "application/json" : URLConnection.guessContentTypeFromName(name));
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        } else if (ad) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.length > 0 ? " " + new String(body, StandardCharsets.UTF_8) : "");
            log.add(line);
            if (echo != null) echo.println(line);
            exchange.sendResponseHeaders(200, -1);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(Integer.parseInt(args[0]), new File(args[1]));
        server.echo = System.out;
        System.out.println("ad server stand-in at " + server.url() + ", serving " + args[1]);
    }
}
