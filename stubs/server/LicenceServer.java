package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the licence service, which can't be had here. It answers on this machine's port 80
 * for updates.example (mapped here by stubs/hosts through -Djdk.net.hosts.file): the address file
 * at /SERVERURL2.TXT holds its own base URL; under that, it keeps the sign-ups it receives in
 * memory, each with a new client id, answers licence checks from them, and answers the newest
 * version code and product link from its own settings (-Dlicence.versionCode,
 * -Dlicence.productLink). It never grants a licence: the flag it answers is always "False".
 */
public class LicenceServer implements HttpHandler {

    public static final String BASE_URL = "http://updates.example/service/";
    private static LicenceServer running;

    /** Sign-ups by device id: the form fields as received, plus the client id given. */
    public final Map<String, Map<String, String>> clients = new ConcurrentHashMap<>();
    public volatile int versionCode = Integer.getInteger("licence.versionCode", 1);
    public volatile String productLink = System.getProperty("licence.productLink",
            "https://play.google.com/store/apps/details?id=com.mivalor");
    private final AtomicInteger lastClientId = new AtomicInteger(1000);

    /** Starts the server once and returns it. */
    public static synchronized LicenceServer start() throws IOException {
        if (running == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            running = new LicenceServer();
            server.createContext("/", running);
            server.start();
        }
        return running;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        String answer;
        try {
            if (path.equals("/SERVERURL2.TXT")) {
                answer = BASE_URL;
            } else if (path.startsWith("/service/")) {
                answer = answer(method, readForm(exchange.getRequestBody()));
            } else {
                answer = null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = (answer == null ? "not found" : answer).getBytes("UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String answer(String method, Map<String, String> form) throws JSONException {
        switch (method) {
            case "storeA_CheckLic":
                return client(clients.get(form.get("DeviceId"))).toString();
            case "storeA_ClientSignUp":
                form.put("ClientId", String.valueOf(lastClientId.incrementAndGet()));
                clients.put(form.get("DeviceId"), form);
                return client(form).toString();
            case "storeA_GetVersionCode":
                return new JSONObject().put("VersionCode", versionCode).put("ProductLink", productLink).toString();
            default:
                return null;
        }
    }

    private static JSONObject client(Map<String, String> client) throws JSONException {
        JSONObject json = new JSONObject().put("Registered", client != null);
        if (client != null) {
            for (String key : new String[]{"ClientId", "Name", "Mobile", "Email", "City"}) {
                json.put(key, client.get(key));
            }
            json.put("ProductName", client.get("ProductCode"));
            json.put("IsLic", "False");
        }
        return json;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            body.write(buffer, 0, read);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }
}
