// Stand-in for the app's content server (not reachable from here): serves the files of a content
// folder over HTTP on 127.0.0.1. GET <path>?id=X answers the file X.json; any other GET answers
// the file at <path> inside the folder, or 404.
// Run: java stubs/server/ContentServer.java [port, default 8765] [folder, default stubs/content]
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path root = Paths.get(args.length > 1 ? args[1] : "stubs/content").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String id = null;
            if (uri.getRawQuery() != null) {
                for (String parameter : uri.getRawQuery().split("&")) {
                    if (parameter.startsWith("id=")) {
                        id = URLDecoder.decode(parameter.substring(3), StandardCharsets.UTF_8);
                    }
                }
            }
            Path file = root.resolve(id != null ? id + ".json" : uri.getPath().substring(1)).normalize();
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                status = 200;
                String type = Files.probeContentType(file);
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            }
            System.out.println(status + " " + uri);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Content server stand-in on http://127.0.0.1:" + port + "/ serving " + root);
    }
}
