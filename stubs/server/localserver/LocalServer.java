// Stand-in for the app's servers (they do not exist here): one small HTTP server on 127.0.0.1 that
// the tests and the start command run. It answers the backend (net.Api, see Backend), the
// forbidden-word check, share-link extraction and OCR (net.Net, see Services) and the chat model
// (a plain stand-in reply), and serves the pages in stubs/server/data/pages and the files of a
// folder the tests can write to. Data files are read from stubs/server/data (project dir relative).
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The data files (settings, products, word list, pages), relative to the project dir. */
    static final Path DATA = Paths.get("stubs", "server", "data");

    private final int requestedPort;
    private final Path files;
    private HttpServer http;
    private ExecutorService pool;
    final Backend backend;
    final Services services;

    /** port 0 takes a free port; files is the folder served for every path no route answers. */
    public LocalServer(int port, Path files) throws IOException {
        this.requestedPort = port;
        this.files = files;
        this.backend = new Backend(this, readJson("settings.json").getAsJsonObject(),
                readJson("products.json").getAsJsonObject());
        this.services = new Services(readJson("words.json").getAsJsonArray());
    }

    static JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve(name), StandardCharsets.UTF_8));
    }

    public synchronized void start() throws IOException {
        Files.createDirectories(files);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        // Several threads: a share-link extraction fetches a page from this same server.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for every app setting (Config's url, the chat host), with the trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Billing: an order turns paid only through this call of a test, never by itself. */
    public void markPaid(String orderId) {
        backend.markPaid(orderId);
    }

    /** The SMS code last sent to phone (also printed on stdout), or null. */
    public String sentCode(String phone) {
        return backend.sentCode(phone);
    }

    /** Start command: LocalServer [port] [files folder]; runs until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path files = Paths.get(args.length > 1 ? args[1] : "target/server-files");
        LocalServer server = new LocalServer(port, files);
        server.start();
        System.out.println("[server] listening on " + server.baseUrl() + " serving " + files.toAbsolutePath());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex);
            String token = ex.getRequestHeaders().getFirst("appUserToken");
            JsonObject reply;
            if (path.startsWith("/app/")) {
                reply = backend.answer(path.substring(5), params, token);
            } else if (path.equals("/check/detectText")) {
                reply = services.detectText(params);
            } else if (path.equals("/extract/single")) {
                reply = services.extract(params);
            } else if (path.equals("/oauth/2.0/token")) {
                reply = services.ocrToken();
            } else if (path.equals("/rest/2.0/ocr/v1/general_basic")) {
                reply = services.ocr(params);
            } else if (path.equals("/api/v3/chat/completions")) {
                reply = services.chat(JsonParser.parseString(params.get("_body")).getAsJsonObject());
            } else {
                serveFile(ex, path);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Answered as a failed reply (code 500) so the app shows msg.
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", "服务出错：" + e.getMessage());
            err.addProperty("data", "");
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query and body parameters: a form body, or a JSON body's top-level values (and _body). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), map);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        map.put("_body", body);
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(trimmed).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(trimmed, map);
        }
        return map;
    }

    private static void form(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    /** WsInterceptor sends some bodies already decoded; such text is kept as it came. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path root = path.startsWith("/pages/") ? DATA.resolve("pages") : files;
        String rel = path.startsWith("/pages/") ? path.substring(7) : path.substring(1);
        Path file = root.resolve(rel).normalize();
        if (!file.startsWith(root.normalize()) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "html": case "htm": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "wav": return "audio/wav";
            case "pdf": return "application/pdf";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonArray array(JsonElement e) {
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}
