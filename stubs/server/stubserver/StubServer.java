/*
 * Stand-in for the app's own API server, which can't be had. Written for this project from the
 * app's requests (http/ApiService, http/Request, http/RequestUpload): a small HTTP server on a
 * loopback port that answers in the server's envelope {code,msg,data}, keeps its state in memory
 * and reads its catalogue from catalogue.json beside it. Every answer is computed from what it
 * stores and what it is sent. Tests and the start run it in-process.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: computes the envelope's data from the call, or refuses with a code and msg. */
    public interface Endpoint {
        Object answer(Call call) throws Refusal;
    }

    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What the app sent: form or query fields, and the raw body. */
    public static class Call {
        public final Map<String, String> fields = new HashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";
        /** The envelope's msg when the endpoint answers (some screens show it). */
        public String msg = "ok";

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static StubServer instance;

    public final String root;
    public final JSONObject catalogue;
    public final Accounts accounts = new Accounts();
    public final Files files = new Files();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    /** Starts the one server of this process on a free loopback port. */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private StubServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("{root}", root));
        }
        Catalogue.register(this);
        Accounts.register(this);
        Files.register(this);
        Home.register(this);
        Live.register(this);
        Videos.register(this);
        Dubbing.register(this);
        Books.register(this);
        Mine.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    /** The address NetWork.BASE_URL points at. */
    public String apiUrl() {
        return root + "api/";
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** How many requests are being answered now. */
    public int busy() {
        return busy.get();
    }

    /** When the last answer was sent (System.currentTimeMillis()). */
    public long lastAnswered() {
        return lastAnswered;
    }

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        Call call = new Call();
        call.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        call.body = readAll(exchange.getRequestBody());
        parseFields(exchange.getRequestURI().getRawQuery(), call.fields);
        if (path.startsWith("files/")) {
            files.serve(this, exchange, path.substring(6));
            return;
        }
        if (path.equals("qiniu/upload")) {
            send(exchange, files.qiniuUpload(call));
            return;
        }
        if (call.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseFields(new String(call.body, StandardCharsets.UTF_8), call.fields);
        }
        Endpoint endpoint = endpoints.get(path);
        JSONObject reply = new JSONObject(true);
        if (endpoint == null) {
            reply.put("code", 404);
            reply.put("msg", "no such path: " + path);
        } else {
            try {
                Object data = endpoint.answer(call);
                reply.put("code", 200);
                reply.put("msg", call.msg);
                reply.put("data", data);
            } catch (Refusal refusal) {
                reply.put("code", refusal.code);
                reply.put("msg", refusal.getMessage());
            } catch (RuntimeException e) {
                reply.put("code", 500);
                reply.put("msg", String.valueOf(e));
            }
        }
        send(exchange, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseFields(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
