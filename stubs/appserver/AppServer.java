// Stand-in for the app's server (not to be had here): on the JDK's HTTP server, on loopback, it pages
// each question's notes from stubs/notes.json and takes submitted answers, keeping and printing each.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppServer {
    public static final int PAGE_SIZE = 2;
    public static final List<String> submitted = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server once, at the given port; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null)
            return;
        JsonObject notes = JsonParser.parseString(Files.readString(Path.of("stubs/notes.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // GET /notes?question=ID&page=N (pages count from 1): {"rt":{"d":{"data":[...]}}}
        server.createContext("/notes", exchange -> {
            String[] query = exchange.getRequestURI().getRawQuery().split("[=&]");
            String question = URLDecoder.decode(query[1], StandardCharsets.UTF_8);
            int page = Integer.parseInt(query[3]);
            JsonArray all = notes.has(question) ? notes.getAsJsonArray(question) : new JsonArray();
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++)
                data.add(all.get(i));
            reply(exchange, "{\"rt\":{\"d\":{\"data\":" + data + "}}}");
        });
        // POST /submit with the answers as its body
        server.createContext("/submit", exchange -> {
            String answers = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            submitted.add(answers);
            System.out.println("submitted: " + answers);
            reply(exchange, "{}");
        });
        server.start();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
