// Stand-in of the app's web service (the real one can't be had): HTTPS on 127.0.0.1:443 answers the
// Service.asmx calls, plain HTTP on 127.0.0.1:80 serves the files the app opens or downloads.
// The endpoints live in the area files (Account, RegistrationLists, ...); this file holds the server,
// the routing, the JSON replies and the placeholder files.
package stubservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubService {

    /** One service call: the form fields (a missing field reads as "") and the store; returns the reply. */
    interface Endpoint {
        Object call(Map<String, String> p, Store s);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static Store store;

    static {
        Account.register(ROUTES);
        RegistrationLists.register(ROUTES);
        RegistrationSaves.register(ROUTES);
        VtpCourses.register(ROUTES);
        Training.register(ROUTES);
        AssessmentCertificate.register(ROUTES);
        Placement.register(ROUTES);
        Other.register(ROUTES);
    }

    /**
     * Starts both servers once per JVM, in background threads, with the store loaded from the data files.
     * Each Robolectric sandbox loads its own copy of this class, so the servers, bound once, hand every
     * request to the copy that was started last (kept in the JVM's system properties, seen by all copies).
     */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        try {
            if (store == null) store = Store.load();
            AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>)
                    System.getProperties().computeIfAbsent("stubservice.handler", k -> new AtomicReference<HttpHandler>());
            synchronized (current) {
                if (current.get() == null) {
                    listen(ex -> current.get().handle(ex));
                }
                current.set(StubService::handle);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in service did not start", e);
        }
    }

    private static void listen(HttpHandler handler) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/service.jks"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", handler);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-service");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    /** Reloads the store from the data files, dropping every write and OTP. */
    public static void reset() {
        Store fresh = Store.load();
        synchronized (StubService.class) {
            store = fresh;
        }
    }

    /** The in-memory data, for tests. */
    public static synchronized Store store() {
        return store;
    }

    /** The last OTP issued for a mobile, or null. */
    public static synchronized String lastOtp(String mobile) {
        return store.otps.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in service: https://127.0.0.1:443 and http://127.0.0.1:80");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!path.contains("/Service.asmx/")) {
                serveFile(ex, path);
                return;
            }
            Endpoint endpoint = ROUTES.get(path.substring(path.lastIndexOf('/') + 1));
            if (endpoint == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = readForm(ex.getRequestBody());
            Object reply;
            try {
                synchronized (StubService.class) {
                    reply = endpoint.call(form, store);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        // a field the app did not send reads as "", like an empty form value
        Map<String, String> form = new HashMap<>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, "");
            }
        };
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Guidelines, certificate, QP/curriculum and floor plans (PDF), VTP photos and image floor plans (PNG). */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String lower = name.toLowerCase();
        if (lower.endsWith(".pdf")) {
            send(ex, 200, "application/pdf", pdf(name));
        } else if (lower.endsWith(".png")) {
            send(ex, 200, "image/png", png(name));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A one-page PDF showing the file name. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[()\\\\]", "");
        String content = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A solid circle on white, its colour picked by the file name so different pictures tell apart. */
    static byte[] png(String name) throws IOException {
        Color[] colours = {new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00), new Color(0x8E24AA)};
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 240);
        g.setColor(colours[Math.floorMod(name.hashCode(), colours.length)]);
        g.fillOval(60, 20, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
