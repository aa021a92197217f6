// Stand-in for the app's backend servers (which do not exist here): the JDK's HTTP server on
// 127.0.0.1, answering every host and port that the app names, by path, from an in-memory store
// loaded from seed.json beside this file. The app reaches it through the system HTTP proxy setting.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** The API groups, each with a static register(StubServer); those not yet written are skipped. */
    private static final String[] APIS = {"AuthApi", "HomeApi", "OfficeApi", "CommunityApi", "AttendanceApi",
            "TaskApi", "DispatchApi", "ApprovalApi", "DryCleanApi", "CourierApi", "PropertyApi"};

    public static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    /** The store: named collections of records, as in seed.json. */
    public JsonObject db;
    private final File seed;
    /** token -> userId of the sessions that login opened. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Uploaded files, by the path that the upload returned. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private long nextId = 1000;

    private StubServer(File seed) throws IOException {
        this.seed = seed;
        reset();
        // Listens where the proxy setting already points (the build sets one for every test run), else on a free port.
        int port = "127.0.0.1".equals(System.getProperty("http.proxyHost")) ? Integer.getInteger("http.proxyPort", 0) : 0;
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.net.BindException e) {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // that port is taken: useAsProxy() points the setting here
        }
        http = bound;
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        for (String api : APIS) {
            try {
                java.lang.reflect.Method register = Class.forName("server." + api).getDeclaredMethod("register", StubServer.class);
                register.setAccessible(true);
                register.invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that group is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(api, e);
            }
        }
    }

    /** Starts a fresh server from stubs/server/seed.json (or the file named by stub.seed). */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
        s.http.start();
        return s;
    }

    /** Reloads the store from the seed file and forgets the sessions and uploads. */
    public synchronized void reset() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        files.clear();
    }

    /** Points the system HTTP proxy setting at this server. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** The collection of that name, created empty when absent. */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The records of the collection, in stored order. */
    public List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first record of the collection whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && text(o.get(field)).equals(String.valueOf(value))) return o;
        }
        return null;
    }

    /** The user record of the request's token, or null when the token is unknown. */
    public JsonObject user(Request req) {
        String userId = tokens.get(req.str("token"));
        return userId == null ? null : find("users", "userId", userId);
    }

    /** A record's field as text ("" when absent). */
    public static String str(JsonObject o, String key) {
        return text(o.get(key));
    }

    public static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath().replaceAll("/{2,}", "/");
            Request req = new Request(ex.getRequestMethod(), path, query(uri.getRawQuery()),
                    ex.getRequestHeaders().getFirst("Content-Type"), read(ex.getRequestBody()));
            Handler h = routes.get(path);
            if (h == null && path.endsWith("/")) h = routes.get(path.substring(0, path.length() - 1));
            if (h == null && !path.endsWith("/")) h = routes.get(path + "/");
            if (h == null && files.containsKey(path)) {
                byte[] data = files.get(path);
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                h = r -> Reply.bytes(data, type == null ? "application/octet-stream" : type);
            }
            reply = h == null ? Reply.notFound() : h.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        // one request a connection: a kept-alive one that lies idle between two screens' requests may
        // be dropped under the app's client, which then waits out its read timeout
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Keeps an uploaded file and returns the path it is served back at. */
    public String keepFile(String name, byte[] data) {
        String path = "/upload/" + newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return path;
    }
}
