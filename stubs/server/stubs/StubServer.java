// Stand-in for the three servers the app calls and that cannot be reached here: the app's back-end
// http://service.example/bbgo-service (UrlUtils.BASE_URL), the update server
// www.app-update.example (MainActivity.versionUpdate) and the page server app.example
// (Constant.URL_PAGE2). The app keeps its addresses; the JVM settings http.proxyHost=127.0.0.1 and
// http.proxyPort=<port()> send its requests here, and this server answers by the request's path
// whatever the host. The SMS gateway is stood in for too: each code "sent" is printed on System.out
// and readable through captchaFor. The catalogue comes from /stubs/catalogue.json, the images and
// the apk from /stubs/upload and /stubs/apk; members, travellers, orders and messages live in
// memory (see Api). Compiled as test code; `main` runs it on its own.
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;

    private StubServer(HttpServer server, ExecutorService executor, Api api) {
        this.server = server;
        this.executor = executor;
        this.api = api;
    }

    /**
     * Starts serving on 127.0.0.1 at the given port; 0 takes a free one (see port()).
     */
    public static StubServer start(int port) throws IOException {
        Catalogue catalogue;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/catalogue.json")) {
            catalogue = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        final StubServer stub = new StubServer(server, executor, new Api(catalogue));
        server.createContext("/", exchange -> stub.handle(exchange));
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The last code sent to this phone, or null if none was.
     */
    public String captchaFor(String phone) {
        return api.captchaFor(phone);
    }

    /**
     * The version code the update check holds; the catalogue's is newer than the app's.
     */
    public void setLatestVersion(int code) {
        api.setLatestVersion(code);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.parseInt(args[0]));
        System.out.println("StubServer listening on 127.0.0.1:" + stub.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // Through a proxy the request line holds the full address; getPath() drops the host.
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/bbgo-service/")) {
                path = path.substring("/bbgo-service".length());
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Upload> files = new HashMap<>();
            decode(exchange.getRequestURI().getRawQuery(), false, params);
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, attribute(type, "boundary"), params, files);
                } else {
                    decode(new String(body, StandardCharsets.UTF_8), true, params);
                }
            }
            reply = api.route(path, params, files);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(400, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Decodes "a=1&b=2" as UTF-8. In a query a '+' stays a '+'; in a form body it is a space.
     */
    private static void decode(String encoded, boolean form, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        try {
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (!form) {
                    name = name.replace("+", "%2B");
                    value = value.replace("+", "%2B");
                }
                into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, blankLine, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + blankLine.length);
            if (next < 0) {
                throw new IllegalArgumentException("broken multipart body");
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blankLine.length, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                files.put(name, new Upload(filename, type.find() ? type.group(1).trim() : "application/octet-stream", content));
            }
            at = next;
        }
    }

    /**
     * The value of `; attr=value` or `; attr="value"` in a header, or null.
     */
    private static String attribute(String header, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A file field of a multipart request.
     */
    static class Upload {
        final String filename;
        final String type;
        final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
