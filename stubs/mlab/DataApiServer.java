// Stand-in for the mLab Data API, the hosted MongoDB REST service that the game talked to and
// that is gone. It serves the two calls the game makes, on this machine's loopback, in memory:
// POST /api/1/databases/{db}/collections/{collection}?apiKey=... stores the JSON document sent
// and answers it; GET of the same path answers every document stored there as one JSON array on
// one line ([] for none). JSON is read and written by the mongo driver's com.mongodb.util.JSON.
package mlab;

import com.mongodb.BasicDBList;
import com.mongodb.util.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataApiServer {
    private static final Pattern PATH = Pattern.compile("/api/1/databases/([^/]+)/collections/([^/]+)");
    private final Map<String, BasicDBList> collections = new HashMap<>();
    private final HttpServer server;

    /** Starts serving on the given loopback port, 0 for a free one. */
    public DataApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the game (MyGlobal.MLAB_BASE_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/1/databases/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized BasicDBList collection(String database, String name) {
        return collections.computeIfAbsent(database + "/" + name, key -> new BasicDBList());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        int status = 200;
        String answer;
        if (!path.matches()) {
            status = 404;
            answer = "{ \"message\" : \"Not found\" }";
        } else if (method.equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                Object document = JSON.parse(body);
                BasicDBList documents = collection(path.group(1), path.group(2));
                synchronized (documents) {
                    documents.add(document);
                }
                answer = JSON.serialize(document);
            } catch (RuntimeException e) {
                status = 400;
                answer = "{ \"message\" : \"Invalid JSON\" }";
            }
        } else if (method.equals("GET")) {
            BasicDBList documents = collection(path.group(1), path.group(2));
            synchronized (documents) {
                answer = JSON.serialize(documents);
            }
        } else {
            status = 405;
            answer = "{ \"message\" : \"Method not allowed\" }";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
