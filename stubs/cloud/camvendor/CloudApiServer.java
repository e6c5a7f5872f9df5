/*
 * Binds a loopback HTTP server to a free port, chosen by passing port 0, and base() reports that
 * port; one handler takes every path. Paths under /files/ are served from disk, but only for files
 * that sit directly in the files folder; anything else gives 404. Every other path needs a JSON
 * body whose userid and authkey match a user. The answer is then built from that user's messages,
 * or from the top-level "files" and "d1" tables, with file names made into full addresses from the
 * request's Host header. An unknown path gives 404, and a body that fails to parse or lacks a
 * field gives 400.
 */
package camvendor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the camera vendor's cloud API, which can't be reached here: an HTTP server on
 * 127.0.0.1 that answers the app's endpoints by looking them up in a JSON data file (users with
 * their auth key, summary flag and messages; the files of a file id; the pictures of D1 keys),
 * and serves the pictures of the "files" folder beside that file. A wrong auth key gets HTTP 403.
 */
public class CloudApiServer implements HttpHandler {
    private final JsonObject data;
    private final File files;
    private final HttpServer server;

    public CloudApiServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        files = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address to give the app as its API base. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                File file = new File(files, path.substring("/files/".length()));
                if (!file.getParentFile().equals(files) || !file.isFile()) {
                    send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            JsonObject request = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            JsonObject user = user(request);
            if (user == null) {
                send(exchange, 403, "{\"error\":\"wrong userid or authkey\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = answer(path, request, user, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
            if (answer == null) {
                send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, ("{\"error\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, JsonObject request, JsonObject user, String filesUrl) {
        JsonArray messages = user.getAsJsonArray("messages");
        switch (path) {
            case "/push/marks": {
                JsonArray marks = new JsonArray();
                for (JsonElement message : messages) {
                    JsonObject mark = new JsonObject();
                    mark.add("uid", message.getAsJsonObject().get("uid"));
                    mark.add("date", message.getAsJsonObject().get("date"));
                    if (!marks.contains(mark)) {
                        marks.add(mark);
                    }
                }
                return marks;
            }
            case "/push/log": {
                JsonArray log = new JsonArray();
                for (JsonElement message : messages) {
                    if (message.getAsJsonObject().get("uid").equals(request.get("uid"))
                            && message.getAsJsonObject().get("date").equals(request.get("date"))) {
                        log.add(message);
                    }
                }
                return log;
            }
            case "/push/fileid": {
                JsonArray found = new JsonArray();
                JsonElement list = data.getAsJsonObject("files").get(request.get("fileid").getAsString());
                if (list != null) {
                    for (JsonElement file : list.getAsJsonArray()) {
                        JsonObject copy = file.getAsJsonObject().deepCopy();
                        copy.addProperty("file_name", filesUrl + copy.get("file_name").getAsString());
                        found.add(copy);
                    }
                }
                return found;
            }
            case "/push/D1/imgurl": {
                JsonObject url = new JsonObject();
                JsonElement name = data.getAsJsonObject("d1").get(request.get("tfcard").getAsString());
                if (name != null) {
                    url.addProperty("url", filesUrl + name.getAsString());
                }
                return url;
            }
            case "/news/summary": {
                JsonObject summary = new JsonObject();
                summary.add("change", user.get("change"));
                return summary;
            }
            default:
                return null;
        }
    }

    private JsonObject user(JsonObject request) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject candidate = user.getAsJsonObject();
            if (candidate.get("userid").equals(request.get("userid")) && candidate.get("authkey").equals(request.get("authkey"))) {
                return candidate;
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        byte[] body = in.readAllBytes();
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
