/*
 * A local stand-in for the launcher's HTTP servers, used by the tests and the start command.
 * It listens on 127.0.0.1 and answers only from its data folder and the request:
 *   /openApi/Service/Position  -> {"position":{"positionItems": <items.json>}}
 *   /ota/check?version=V       -> update info for the one apk in ota/ (named <version>.apk)
 *   /ui/...                    -> appends "query=... body=..." to log.txt, empty 200
 *   /login/Service/login?mac=M -> {"userId":"..."}, one id per mac, kept in logins.properties
 *   anything else              -> the file at that path under the data folder, or 404
 * The launcher reaches it through http.proxyHost=127.0.0.1 / http.proxyPort=<port>,
 * or directly by URL (the OTA check).
 * Usage: java standin.ServerStandIn <dataDir> [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Properties;
import java.util.concurrent.Executors;

public class ServerStandIn {

    public static HttpServer start(final File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(dataDir, exchange);
            } catch (Exception e) {
                send(exchange, 500, e.toString().getBytes("UTF-8"), "text/plain");
            } finally {
                exchange.close();
            }
        });
        // A cached pool handles requests at the same time, which is why the log append and userId
        // below hold a lock.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // The data folder in args[0] is required, and the port defaults to 0 when no second
        // argument is given.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer server = start(new File(args[0]), port);
        // Prints the bound port so that a caller who passed 0 can learn which port was chosen.
        System.out.println(server.getAddress().getPort());
    }

    /**
     * The first branch whose path test matches answers the request. The query is kept raw, and
     * param decodes single values from it.
     */
    private static void handle(File dataDir, HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        // Any path containing ".." is refused with 403 before it can reach the file branch below.
        if (path == null || path.contains("..")) {
            send(ex, 403, new byte[0], "text/plain");
        } else if (path.equals("/openApi/Service/Position")) {
            File items = new File(dataDir, "items.json");
            if (!items.isFile()) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            // The file's trimmed text is pasted in unchanged, so the reply is valid JSON only if
            // items.json itself holds a JSON value such as an array.
            String json = new String(Files.readAllBytes(items.toPath()), "UTF-8").trim();
            sendJson(ex, "{\"position\":{\"positionItems\":" + json + "}}");
        } else if (path.equals("/ota/check")) {
            sendJson(ex, ota(dataDir, ex, param(query, "version")));
        } else if (path.startsWith("/ui/")) {
            String body = new String(readAll(ex.getRequestBody()), "UTF-8");
            String line = "query=" + query + " body=" + body + "\n";
            // Locks the class object, the same monitor the static synchronized userId uses, so log
            // appends and login writes never overlap.
            synchronized (ServerStandIn.class) {
                try (OutputStream out = new FileOutputStream(new File(dataDir, "log.txt"), true)) {
                    out.write(line.getBytes("UTF-8"));
                }
            }
            send(ex, 200, new byte[0], "text/plain");
        } else if (path.equals("/login/Service/login")) {
            sendJson(ex, "{\"userId\":\"" + userId(dataDir, param(query, "mac")) + "\"}");
        } else {
            // For example, /ota/12.apk serves dataDir/ota/12.apk, which is the filePath that ota()
            // advertises.
            File file = new File(dataDir, path);
            if (!file.isFile()) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // A zero-length file passes 0 here, which HttpServer treats as a chunked reply with no
            // data.
            ex.sendResponseHeaders(200, file.length());
            try (InputStream in = new FileInputStream(file)) {
                copy(in, ex.getResponseBody());
            }
        }
    }

    private static String ota(File dataDir, HttpExchange ex, String version) throws Exception {
        // listFiles gives null when the ota folder is missing, and this case is handled. Only
        // apks[0] is used, and listFiles guarantees no order when several apks exist.
        File[] apks = new File(dataDir, "ota").listFiles((d, n) -> n.endsWith(".apk"));
        if (apks == null || apks.length == 0) {
            return "{\"isUpdate\":\"0\"}";
        }
        // Drops the four characters of ".apk", so "12.apk" gives "12". A request whose version
        // equals that name gets no update, while a missing version (null) always gets one.
        String name = apks[0].getName().substring(0, apks[0].getName().length() - 4);
        if (name.equals(version)) {
            return "{\"isUpdate\":\"0\"}";
        }
        // Hashes the whole file with MD5. The hash becomes 32 lower-case hex digits, zero-padded,
        // with signum 1 keeping the number positive.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apks[0].toPath()));
        return "{\"isUpdate\":\"1\",\"apkVersion\":\"" + name + "\",\"filePath\":\"http://"
                + ex.getRequestHeaders().getFirst("Host") + "/ota/" + name + ".apk\""
                + ",\"updateType\":\"1\",\"fileHash\":\"" + String.format("%032x", new BigInteger(1, md5))
                + "\"}";
    }

    /**
     * Reads, extends and rewrites logins.properties while holding the class lock. New ids count up
     * from the stored entries: an empty file gives "u1", then "u2". A missing mac is stored under
     * the empty key, so all such requests share one id.
     */
    private static synchronized String userId(File dataDir, String mac) throws IOException {
        File file = new File(dataDir, "logins.properties");
        Properties ids = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                ids.load(in);
            }
        }
        String key = mac == null ? "" : mac;
        String id = ids.getProperty(key);
        if (id == null) {
            id = "u" + (ids.size() + 1);
            ids.setProperty(key, id);
            try (OutputStream out = new FileOutputStream(file)) {
                ids.store(out, null);
            }
        }
        return id;
    }

    /**
     * Returns the URL-decoded value of the first pair whose name matches, or null. Pairs without
     * '=' or with an empty name are skipped.
     */
    private static String param(String query, String name) throws IOException {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, json.getBytes("UTF-8"), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // An empty body is sent with length -1, meaning no body, because 0 would mean chunked in
        // HttpServer.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        // Copies in 8 KB pieces until read signals the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
