// Stand-in for the app's outside servers (book API, online parameters, ads, guide config, captcha, sms, login): one HTTP proxy on 127.0.0.1.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in server: answers, from stubs/data, every host the app names (book API, online parameters, ads,
 * captcha, sms, login) as an HTTP proxy on 127.0.0.1 (absolute-URI requests for http, CONNECT + TLS for https).
 * Usage: {@code StubServer server = StubServer.startAsProxy(); ... server.stop();}
 */
public class StubServer {
    static final String PASS = "changeit";
    private static Path keyStore; // one certificate per JVM: clients built once keep trusting it

    private final Routes routes;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket server;
    private SSLSocketFactory tls;

    public StubServer() {
        this(Paths.get(System.getProperty("stubs.data", "stubs/data")));
    }

    public StubServer(Path dataDir) {
        routes = new Routes(dataDir);
    }

    /** Starts a server and points the JVM's proxy and trust store settings at it. */
    public static StubServer startAsProxy() throws Exception {
        StubServer s = new StubServer().start();
        s.useAsProxy();
        return s;
    }

    public StubServer start() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore())) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS"); // Conscrypt under Robolectric: SunJSSE fails there
        ctx.init(kmf.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "stub-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Sets http(s).proxyHost/Port to this server, proxies local hosts too, and trusts its certificate. */
    public void useAsProxy() throws Exception {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        System.setProperty("http.nonProxyHosts", ""); // empty, not unset: unset means localhost|127.*
        System.setProperty("javax.net.ssl.trustStore", trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public String trustStorePath() throws Exception {
        return keyStore().toString();
    }

    /** Replaces the plaintext JSON of the online parameters (null: back to params.json). */
    public void setOnlineParams(String json) {
        routes.onlineParams = json;
    }

    /** Replaces the plaintext JSON of the own-ad list (null: back to ads.json). */
    public void setAdList(String json) {
        routes.adList = json;
    }

    /** Replaces the ad SDK server's answer for every ad zone (null: back to sdk_ads.json). */
    public void setSdkAnswer(String body) {
        routes.sdkAnswer = body;
    }

    /** "METHOD url [body]" of every request served, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private static synchronized Path keyStore() throws Exception {
        if (keyStore == null) {
            Path ks = Files.createTempDirectory("stub-tls").resolve("stub.p12");
            StringBuilder san = new StringBuilder("ip:127.0.0.1,dns:localhost");
            for (String host : Routes.HOSTS) san.append(",dns:").append(host);
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub", "-ext", "SAN=" + san, "-storetype", "PKCS12",
                    "-keystore", ks.toString(), "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            keyStore = ks;
        }
        return keyStore;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> handle(s), "stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if (line[0].equals("CONNECT")) {
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().flush();
                // Each CONNECT tunnel serves exactly one request inside TLS and then closes, where
                // a real proxy tunnel carries traffic until either side closes it.
                try (SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, s.getPort(), false)) {
                    ssl.setUseClientMode(false);
                    InputStream sin = ssl.getInputStream();
                    String[] inner = readLine(sin).split(" ");
                    serve("https", host, inner[0], inner[1], readHeaders(sin), sin, ssl.getOutputStream());
                }
            } else {
                serve("http", null, line[0], line[1], headers, in, s.getOutputStream());
            }
        } catch (IOException e) {
            // the client went away
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void serve(String scheme, String host, String method, String target, Map<String, String> headers,
                       InputStream in, OutputStream out) throws IOException {
        String rest = target;
        if (!target.startsWith("/")) { // absolute URI: a proxy request
            rest = target.substring(target.indexOf("://") + 3);
            int slash = rest.indexOf('/') < 0 ? rest.length() : rest.indexOf('/');
            host = rest.substring(0, slash);
            rest = rest.substring(slash);
        }
        if (host == null) host = headers.getOrDefault("host", "");
        host = host.replaceAll(":\\d+$", "");
        int q = rest.indexOf('?');
        // The request body is read only by its Content-Length header, so a chunked request body
        // without that header is read as empty, unlike a standard HTTP/1.1 server.
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        Request r = new Request(method, host, q < 0 ? rest : rest.substring(0, q), query(q < 0 ? null : rest.substring(q + 1)),
                headers, in.readNBytes(length));
        requests.add(method + " " + scheme + "://" + host + rest
                + (length > 0 ? " " + new String(r.body, StandardCharsets.UTF_8) : ""));
        Response res = routes.handle(r);
        if (res == null) res = new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        byte[] body = res.body;
        // Only 200 and 404 get a reason phrase; any other status goes out as a bare code.
        String status = res.status + (res.status == 200 ? " OK" : res.status == 404 ? " Not Found" : "");
        String extra = "";
        String range = headers.get("range");
        // Only the single forms "bytes=from-to" and "bytes=from-" are honoured; suffix ranges such
        // as "bytes=-500" and lists of ranges get the whole body with 200. HTTP permits a server
        // to ignore a Range header.
        if (range != null && res.status == 200 && range.matches("bytes=\\d+-\\d*")) {
            String[] ab = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ab[0]);
            int to = ab[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ab[1]), body.length - 1);
            extra = "Content-Range: bytes " + from + "-" + to + "/" + body.length + "\r\n";
            body = java.util.Arrays.copyOfRange(body, from, to + 1);
            status = "206 Partial Content";
        }
        // Every response ends its connection, so each request needs a new connection rather than
        // reusing a keep-alive one.
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + res.type + "\r\nContent-Length: " + body.length
                + "\r\n" + extra + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (!method.equals("HEAD")) out.write(body);
        out.flush();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        for (String l; !(l = readLine(in)).isEmpty(); ) {
            int colon = l.indexOf(':');
            h.put(l.substring(0, colon).trim().toLowerCase(), l.substring(colon + 1).trim());
        }
        return h;
    }

    /** One request as the routes see it; header names are lower case. */
    static final class Request {
        final String method, host, path;
        final Map<String, String> query, headers;
        final byte[] body;

        Request(String method, String host, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The url-encoded form of a POST body. */
        Map<String, String> form() {
            return query(new String(body, StandardCharsets.UTF_8));
        }
    }

    static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
