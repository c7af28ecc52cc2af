// Stand-in of the app's backend, for runs and tests on this machine: the HTTP server, its routing and its JSON replies.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One server for every host the app names. start() listens on 127.0.0.1 on a free port and sets
 * the JVM properties http.proxyHost/http.proxyPort to it, so OkHttp and HttpURLConnection send
 * every plain-http request (http://app-server.example:81/..., http://api.example:82/...) here as
 * a proxy request; the routes are chosen by path alone. Every route answers HTTP 200 with
 * {"status":..,"msg":..,"data":..}; an unknown path gets HTTP 404. Uploaded files are served
 * back at their path on any host.
 *
 * <pre>
 * BackendServer server = new BackendServer().start();
 * server.group(VersionApi.class).set("2.0", "new", "http://x.example/app.apk", 0);
 * ...
 * server.stop();
 * </pre>
 */
public class BackendServer {

    /** Answers one route: returns a Reply (see ok/fail) or any other object, sent as ok(object). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A set of routes of one area, registered when the server is made. */
    public interface RouteGroup {
        void register(BackendServer server);
    }

    /** The JSON envelope of every reply. */
    public static class Reply {
        public final int status;
        public final String msg;
        public final Object data;

        public Reply(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    /** The request header the app sends its login token in (Constants.AppConfig.authStoreName). */
    public static final String TOKEN_HEADER = "CARDLAN_AUTH";

    public static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(200, msg, data);
    }

    public static Reply fail(int status, String msg) {
        return new Reply(status, msg, null);
    }

    /** State shared by all route groups. */
    public final Store store = new Store();

    /** Every route group. A new area adds its class here, one line each. */
    private final List<RouteGroup> groups = Arrays.<RouteGroup>asList(
            new VersionApi(),
            new GoldApi(),
            new NoticeApi(),
            new HelpApi(),
            new PayPwdApi(),
            new QrRideApi(),
            new CardApi(),
            new BusApi(),
            new AccountApi());

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Request.Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private HttpServer server;
    private ExecutorService executor;
    private File uploadDir;
    private String oldProxyHost;
    private String oldProxyPort;

    public BackendServer() {
        for (RouteGroup group : groups) {
            group.register(this);
        }
    }

    /** The route group of the given class, e.g. group(VersionApi.class). */
    public <T extends RouteGroup> T group(Class<T> type) {
        for (RouteGroup group : groups) {
            if (type.isInstance(group)) {
                return type.cast(group);
            }
        }
        throw new IllegalArgumentException("no route group " + type.getName());
    }

    /** Answers path (no leading "/", e.g. "versionApi/selectVersion") with handler, on any host. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Listens on 127.0.0.1 on a free port and points http.proxyHost/http.proxyPort of this JVM at
     * it. Requests are handled one at a time.
     */
    public synchronized BackendServer start() throws IOException {
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        oldProxyHost = System.getProperty("http.proxyHost");
        oldProxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/", to reach the server directly. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops listening, restores the proxy properties and deletes the uploaded files. */
    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        restore("http.proxyHost", oldProxyHost);
        restore("http.proxyPort", oldProxyPort);
        uploads.clear();
        File[] files = uploadDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        uploadDir.delete();
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            path = path == null ? "" : path.replaceFirst("^/+", "");
            Handler handler = routes.get(path);
            if (handler == null || "CONNECT".equals(method)) {
                Request.Upload upload = uploads.get(path);
                if (upload != null && ("GET".equals(method) || "HEAD".equals(method))) {
                    send(exchange, 200, upload.contentType, Files.readAllBytes(upload.file.toPath()));
                } else {
                    send(exchange, 404, "text/plain;charset=UTF-8",
                            ("no route: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            List<Request.Upload> files = new ArrayList<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            parseBody(exchange, params, files);
            String param = params.get("param");
            if (param != null) {
                mergeJson(param, params);
            }
            String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            String host = exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(method, path, host == null ? "" : host, token,
                    store.userOfToken(token), params, files);
            Object result;
            try {
                result = handler.handle(request);
            } catch (Exception e) {
                e.printStackTrace();
                sendJson(exchange, 500, fail(500, "服务器错误: " + e));
                return;
            }
            if (result instanceof Page) {
                send(exchange, 200, ((Page) result).contentType, ((Page) result).body);
                return;
            }
            sendJson(exchange, 200, result instanceof Reply ? (Reply) result : ok(result));
        } finally {
            exchange.close();
        }
    }

    private void sendJson(HttpExchange exchange, int code, Reply reply) throws IOException {
        send(exchange, code, "application/json;charset=UTF-8",
                gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- parameter parsing: lenient, everything merged into one case-insensitive map ----

    /** k=v pairs split on '&', percent-decoded; '+' stays '+'. */
    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(percentDecode(key), percentDecode(value));
        }
    }

    /** Top-level fields of a JSON object; nested objects and arrays are kept as JSON text. */
    private static void mergeJson(String text, Map<String, String> params) {
        JsonElement json;
        try {
            json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (!json.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            JsonElement value = e.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            params.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    private void parseBody(HttpExchange exchange, Map<String, String> params, List<Request.Upload> files)
            throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = contentType == null ? null : headerParam(contentType, "boundary");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/") && boundary != null) {
            parseMultipart(body, boundary, params, files);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            mergeJson(text, params);
        } else {
            parseQuery(text, params);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                List<Request.Upload> files) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int p = pos + delimiter.length;
            if (p + 1 < body.length && body[p] == '-' && body[p + 1] == '-') {
                break;
            }
            if (p + 1 < body.length && body[p] == '\r' && body[p + 1] == '\n') {
                p += 2;
            }
            int end = indexOf(body, headerEnd, p);
            if (end < 0) {
                break;
            }
            String headers = new String(body, p, end - p, StandardCharsets.UTF_8);
            int start = end + headerEnd.length;
            int next = indexOf(body, nextDelimiter, start);
            if (next < 0) {
                break;
            }
            byte[] content = Arrays.copyOfRange(body, start, next);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String headerName = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (headerName.equalsIgnoreCase("Content-Disposition")) {
                    name = headerParam(value, "name");
                    fileName = headerParam(value, "filename");
                } else if (headerName.equalsIgnoreCase("Content-Type")) {
                    partType = value;
                }
            }
            if (name != null) {
                if (fileName == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.add(saveUpload(name, fileName, partType, content));
                }
            }
            pos = next + 2;
        }
    }

    private Request.Upload saveUpload(String field, String fileName, String contentType, byte[] content)
            throws IOException {
        String safeName = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safeName.isEmpty()) {
            safeName = "file";
        }
        String stored = uploadCount.incrementAndGet() + "_" + safeName;
        File file = new File(uploadDir, stored);
        Files.write(file.toPath(), content);
        if (contentType == null) {
            contentType = URLConnection.guessContentTypeFromName(fileName);
        }
        Request.Upload upload = new Request.Upload(field, fileName,
                contentType == null ? "application/octet-stream" : contentType, file, "upload/" + stored);
        uploads.put(upload.path, upload);
        return upload;
    }

    /** The value of param in a header such as {@code form-data; name="a"; filename="b"}. */
    private static String headerParam(String header, String param) {
        for (String part : header.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /** Decodes %XX sequences as UTF-8; a '+' is kept, and a malformed '%' is kept as it is. */
    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                byte[] bytes = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
                i += Character.charCount(cp);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
