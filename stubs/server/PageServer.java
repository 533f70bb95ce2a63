package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web page that Home shows, which can't be had here. It answers HTTPS on this
 * machine's port 443 for web.whatsapp.com (mapped here by stubs/hosts through -Djdk.net.hosts.file)
 * with the key made at build time, the same file that -Djavax.net.ssl.trustStore gives the client.
 * The page is built from the request: divs with ids, one with id "app" holding the content, and
 * divs without ids.
 */
public class PageServer implements HttpHandler {

    private static boolean running;

    /** Starts the server once. */
    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (running) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"));
        keyStore.load(in, password);
        in.close();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new PageServer());
        server.start();
        running = true;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String page = "<html><head><title>Page " + path + "</title></head><body>"
                + "<div id=\"landing-header\">Header of " + path + "</div>"
                + "<div id=\"app\"><h1>Web page " + path + "</h1><div>Asked with " + exchange.getRequestMethod() + ".</div></div>"
                + "<div>Notes without an id</div>"
                + "<div id=\"landing-footer\">Footer</div>"
                + "</body></html>";
        byte[] body = page.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
