// Stand-in for the app's servers: a data folder's files, and the video list from its videos.json, on loopback.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final HttpServer server;
    private final Path data;

    public StubServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        String path = uri.split("\\?")[0].replaceAll("/+", "/");
        requests.add(path);
        Path file = data.resolve(path.substring(1));
        byte[] body = path.equals("/drama/v1/video/list") ? new Gson().toJson(list(uri)).getBytes("UTF-8")
                : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private Map<String, Object> list(String uri) throws IOException {
        List<?> videos = (List<?>) new Gson().fromJson(Files.readString(data.resolve("videos.json")), Map.class)
                .get(uri.replaceAll(".*type=(\\d+).*", "$1"));
        if (videos == null) {
            return Map.of("code", 1, "message", "该分类暂无视频");
        }
        if (!uri.contains("page=")) {
            return Map.of("code", 0, "message", "ok", "data", videos);
        }
        int page = Integer.parseInt(uri.replaceAll(".*page=(\\d+).*", "$1"));
        return Map.of("code", 0, "message", "ok", "data", Map.of("current_page", page, "last_page", (videos.size() + 3) / 4,
                "lists", videos.subList((page - 1) * 4, Math.min(page * 4, videos.size()))));
    }
}
