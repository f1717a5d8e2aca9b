// Stand-in for the app's backend server, which can't be had here: a plain JDK HTTP server with no business logic.
// It answers each request path with the JSON document put for that path in its data folder
// (path /a/b/C -> <folder>/a/b/C.json), and any other path with an empty success in the envelope that
// BaseResponse_Reabam reads ({"ResultInt":0,"ResultString":"success"}).
// Run on its own: java stubs/server/src/main/java/standin/StandInBackend.java [port] [folder]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInBackend {
    public static final String EMPTY_SUCCESS = "{\"ResultInt\":0,\"ResultString\":\"success\"}";

    private final File folder;
    private final HttpServer server;
    /** "METHOD /path" of each request, in order of arrival. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The body of the latest request to each path. */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();

    public StandInBackend(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
    }

    public StandInBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        bodies.put(path, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        File document = new File(folder, path.replaceAll("^/+", "") + ".json");
        byte[] body = document.isFile() && document.getCanonicalPath().startsWith(folder.getCanonicalPath())
                ? Files.readAllBytes(document.toPath())
                : EMPTY_SUCCESS.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File folder = new File(args.length > 1 ? args[1] : "standin-data");
        new StandInBackend(port, folder).start();
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/ answering from " + folder.getAbsolutePath());
    }
}
