// Stands in for the app's REST backend (the server behind RestApiService, which can't be had):
// a small HTTP server on 127.0.0.1 whose in-memory state is seeded from stubs/server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (port 8089 is the app's api_base_url), stop with {@link #stop()}.
 * Every start reads the seed file again, so each start begins from the same state.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String SEED_FILE = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static BackendServer current;

    private final HttpServer http;
    private final int port;
    private Backend backend;

    private BackendServer(int port) throws IOException {
        this.port = port;
        this.backend = Backend.load(SEED_FILE);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts the server on the port, or resets the state of the one already running there. */
    public static synchronized BackendServer start(int port) {
        if (current != null && current.port == port) {
            current.backend = Backend.load(SEED_FILE);
            return current;
        }
        if (current != null) {
            current.stop();
        }
        try {
            current = new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + port, e);
        }
        return current;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (current == this) {
                current = null;
            }
        }
        // Outside the lock: stop waits for the request in hand, which needs the lock to finish.
        http.stop(0);
    }

    public int getPort() {
        return port;
    }

    /** The last SMS code that push/send issued for the mobile, as the phone would receive it. */
    public static synchronized String lastCode(String mobile) {
        return current == null ? null : current.backend.lastCode(mobile);
    }

    /** The feedback stored by member/feedback, oldest first: member_id, contact and content. */
    public static synchronized List<Map<String, String>> feedback() {
        return current == null ? null : current.backend.feedback();
    }

    /** Makes version/android offer this version name and code until the next start. */
    public static synchronized void offerVersion(String version, String versionId) {
        current.backend.offerVersion(version, versionId);
    }

    /** Makes the endpoint answer HTTP 500 until the next start. */
    public static synchronized void fail(String path) {
        current.backend.fail(path);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> params = new HashMap<String, String>();
            decodeForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] upload = null;
            if (type != null && type.startsWith("multipart/")) {
                upload = decodeMultipart(body, type, params);
            } else if (body.length > 0) {
                decodeForm(new String(body, UTF_8), params);
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            String base = "http://" + headers.get("host") + "/";
            Backend.Request request = new Backend.Request(exchange.getRequestMethod(), params, headers, upload, base);

            if (path.startsWith("img/")) {
                byte[] image;
                synchronized (BackendServer.class) {
                    image = backend.upload(path);
                }
                send(exchange, 200, image != null ? "image/jpeg" : "image/png", image != null ? image : placeholder(path));
                return;
            }
            JsonElement answer;
            synchronized (BackendServer.class) {
                answer = backend.handle(path, request);
            }
            int code = 200;
            if (answer == null) {
                JsonObject missing = new JsonObject();
                missing.addProperty("status", 404);
                missing.addProperty("info", "no such endpoint: " + path);
                answer = missing;
                code = 404;
            }
            send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("status", 500);
            error.addProperty("info", String.valueOf(e));
            send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(error).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void decodeForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Puts the plain parts into params and returns the bytes of the file part, if any. */
    private static byte[] decodeMultipart(byte[] body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, LATIN_1);
        byte[] file = null;
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int headStart = at + boundary.length();
            if (text.startsWith("--", headStart)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headEnd);
            if (next < 0) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = PART_NAME.matcher(head);
            if (head.contains("filename=")) {
                file = content;
            } else if (name.find()) {
                params.put(name.group(1), new String(content, UTF_8));
            }
            at = next + 2;
        }
        return file;
    }

    /** A solid, light square whose colour follows the image name. */
    private static byte[] placeholder(String name) throws IOException {
        int hash = name.hashCode();
        Color color = new Color(160 + (hash & 0x3f), 160 + ((hash >> 6) & 0x3f), 160 + ((hash >> 12) & 0x3f));
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
