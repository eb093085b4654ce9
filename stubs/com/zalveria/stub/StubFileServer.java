/*
 * A small local file server for running the app and its tests on this machine without the internet:
 * it listens on 127.0.0.1 only and answers GET "/<path>" with the file <root>/<path> (e.g. the news
 * feeds under stubs/news, by host and path, that the system property "zalveria.news.url" sends the
 * app's feed requests to), or 404.
 *
 * Run: java -cp <classpath> com.zalveria.stub.StubFileServer <port> [root]
 * In tests: new StubFileServer(Path.of("stubs", "news")).start(0), then getPort(), and stop().
 */
package com.zalveria.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubFileServer {
    private final Path root;
    private HttpServer server;

    public StubFileServer(Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws Exception {
        StubFileServer s = new StubFileServer(Path.of(args.length > 1 ? args[1] : "stubs/news"));
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubFileServer on http://127.0.0.1:" + s.getPort() + "/");
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Path file = root.resolve(ex.getRequestURI().getPath().replaceAll("^/+", "")).normalize();
        boolean found = file.startsWith(root) && Files.isRegularFile(file);
        byte[] out = found ? Files.readAllBytes(file) : new byte[0];
        ex.sendResponseHeaders(found ? 200 : 404, found ? out.length : -1);
        if (found) ex.getResponseBody().write(out);
        ex.close();
    }
}
