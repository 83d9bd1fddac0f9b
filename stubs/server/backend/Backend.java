/*
 * Backend stand-in: a small working replacement, written for this project, of the app's server,
 * which can't be had. One HTTP server (com.sun.net.httpserver) on 127.0.0.1 ports 80 and 443 that
 * answers every path the app calls, whatever .example host the request names, from an in-memory
 * store seeded by stubs/server/seed.json. Each *Api class beside this one registers the paths of one
 * area; what they answer is computed from the store and from earlier calls.
 *
 * On its own: see README ("The backend stand-in").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** One area's answer to one path. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A page answered as HTML rather than JSON. */
    public static final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** Raw bytes with their content type (uploaded files, images). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    public static Store store;
    private static HttpServer http;
    private static HttpServer https;

    private Backend() {
    }

    /** Registers a path, matched without regard to case. */
    public static void route(String path, Handler handler) {
        ROUTES.put(path.toLowerCase(), handler);
    }

    public static Map<String, Object> answer(boolean status, String message, Object other) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("other", other);
        return m;
    }

    public static Map<String, Object> ok(Object other) {
        return answer(true, "操作成功", other);
    }

    public static Map<String, Object> fail(String message) {
        return answer(false, message, null);
    }

    /** Starts the server once on ports 80 and 443 with a fresh store; later calls only reset the store. */
    public static synchronized void start() throws Exception {
        store = Store.seeded();
        if (http != null) {
            return;
        }
        Areas.register();
        String address = System.getProperty("backend.address", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(address, 80), 64);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(address, 443), 64);
        secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https = secure;
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", Backend::serve);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("backend.keystore", "target/backend.p12");
        char[] pass = System.getProperty("backend.keystorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // Inside Robolectric Conscrypt is installed and the context must come from it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpExchange ex) {
        try {
            Req req = Req.read(ex);
            Object out;
            Handler h = ROUTES.get(req.path);
            if (h != null) {
                synchronized (Backend.class) {
                    out = h.handle(req);
                }
            } else {
                out = store.files.get(req.path);
            }
            if (out == null) {
                send(ex, 404, "text/plain", ("no " + req.path).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
            } else if (out instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) out).text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A request: its lower-cased path, its parameters (names without regard to case) and uploaded files. */
    public static final class Req {
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        static Req read(HttpExchange ex) throws Exception {
            Req r = new Req();
            r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            // under a base address, so that a path of "//ApiWap/..." is not read as a host name
            r.path = URI.create("http://host" + ex.getRequestURI()).getPath().replaceAll("^/+|/+$", "").toLowerCase();
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                r.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void form(String raw) throws Exception {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k.toLowerCase(), v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String data = part.substring(split + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                String name = between(head, "name=\"", "\"");
                if (name == null) {
                    continue;
                }
                if (head.contains("filename=\"")) {
                    files.put(name.toLowerCase(), data.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.toLowerCase(), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String a, String b) {
            int i = s.indexOf(a);
            return i < 0 ? null : s.substring(i + a.length(), s.indexOf(b, i + a.length()));
        }

        public String param(String name) {
            return params.get(name.toLowerCase());
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double doubleParam(String name, double def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The base address the app used, for links and uploaded files served back. */
        public String base() {
            return "http://" + host + "/";
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on port 80 and 443; Ctrl-C ends it");
        Thread.currentThread().join();
    }
}
