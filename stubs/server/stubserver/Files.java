/*
 * Part of the API server stand-in (see StubServer): the files it serves under {root}files/ (with
 * Range, so downloads can resume) and the uploads it receives. Uploaded files are kept and served
 * back; images the catalogue names are plain one-colour placeholders drawn here; media files are
 * the sizes that catalogue.json's "media..." keys give, with bytes made from the name.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Files {

    final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    static void register(StubServer server) {
        Files files = server.files;
        // RequestUpload: multipart with the token and the file; data is the file's address.
        server.on("upload/upload_img", call -> {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> names = new HashMap<>();
            multipart(call, parts, names);
            call.fields.put("token", new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8));
            server.accounts.user(call);
            if (!parts.containsKey("file")) throw new StubServer.Refusal(0, "没有文件");
            String name = "u" + files.uploads.incrementAndGet() + "_" + names.get("file").replaceAll(".*/", "");
            files.stored.put(name, parts.get("file"));
            return server.root + "files/" + name;
        });
    }

    /** The Qiniu upload's receiving end: stores the file under its key, answers {key, hash}. */
    byte[] qiniuUpload(StubServer.Call call) {
        Map<String, byte[]> parts = new HashMap<>();
        multipart(call, parts, new HashMap<>());
        String key = new String(parts.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
        JSONObject reply = new JSONObject();
        // No upload token is read or checked here, and an empty or missing key gives an error
        // reply; Qiniu's form upload refuses a request without a valid "token" field, and names
        // the file after its hash when no key is given.
        if (key.isEmpty() || !parts.containsKey("file")) {
            reply.put("error", "file and key are required");
        } else {
            stored.put(key, parts.get("file"));
            reply.put("key", key);
            // This hash is Java's Arrays.hashCode of the bytes in hex, unlike Qiniu, whose reply
            // gives its own content etag.
            reply.put("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
        }
        return reply.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** Serves files/NAME, honouring "Range: bytes=N-". */
    void serve(StubServer server, HttpExchange exchange, String name) throws IOException {
        byte[] data = stored.get(name);
        if (data == null && name.matches(".*\\.(png|jpg|jpeg)$")) data = placeholder(name);
        for (String key : server.catalogue.keySet()) {
            JSONObject media = key.startsWith("media") ? server.catalogue.getJSONObject(key) : null;
            if (data == null && media != null && media.containsKey(name)) {
                data = new byte[media.getIntValue(name)];
                new Random(name.hashCode()).nextBytes(data);
            }
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")), data.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from == 0 ? -1 : data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    /** A plain one-colour picture, its colour taken from the name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into its parts' bytes and file names. */
    static void multipart(StubServer.Call call, Map<String, byte[]> parts, Map<String, String> fileNames) {
        int at = call.contentType.indexOf("boundary=");
        if (at < 0) return;
        byte[] boundary = ("--" + call.contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) return;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                fileNames.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            }
            parts.put(name, java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
