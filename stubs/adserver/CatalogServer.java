// Stand-in for the ad catalog server that HomeScreen.urllive and imageBaseurl name: a small HTTP
// server on 127.0.0.1 that answers .../catalog/get_all_products.php with
// {"success":1,"products":[...]} read from catalog.json beside this file, and
// .../catalog/image/NAME with the file of that name in image/ beside it (404 for any other).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CatalogServer {

    static final File FOLDER = new File("stubs/adserver");

    private CatalogServer() {
    }

    /** Starts the server on 127.0.0.1 and the given port (0 for any free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = null;
                String type = "image/png";
                if (path.endsWith("/catalog/get_all_products.php")) {
                    String products = new String(Files.readAllBytes(new File(FOLDER, "catalog.json").toPath()),
                            StandardCharsets.UTF_8);
                    body = ("{\"success\":1,\"products\":" + products + "}").getBytes(StandardCharsets.UTF_8);
                    type = "application/json";
                } else if (path.contains("/catalog/image/")) {
                    File image = new File(new File(FOLDER, "image"), path.substring(path.lastIndexOf('/') + 1));
                    if (image.isFile()) {
                        body = Files.readAllBytes(image.toPath());
                    }
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", type);
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
