// Stand-in for YouTube's feed host: serves a channel's Atom feed at /feeds/videos.xml?channel_id=ID, built
// from the file ID.txt in a data folder (one video a line: id, published, title, description, separated
// by tabs). Runs and tests reach it by pointing http.proxyHost/http.proxyPort at it.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FeedServer {
    private final HttpServer server;

    private FeedServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving the channel files of dataDir on 127.0.0.1:port (0 picks a free port). */
    public static FeedServer start(final File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/feeds/", exchange -> {
            byte[] body = feed(dataDir, exchange);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/atom+xml; charset=UTF-8");
                boolean head = "HEAD".equals(exchange.getRequestMethod());
                exchange.sendResponseHeaders(200, head ? -1 : body.length);
                if (!head) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            }
            exchange.close();
        });
        server.start();
        return new FeedServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] feed(File dataDir, HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        // Only channel_id is served here, while YouTube's feed host also answers playlist_id and
        // user queries.
        if (!"/feeds/videos.xml".equals(exchange.getRequestURI().getPath()) || query == null
                || !query.matches("channel_id=[A-Za-z0-9_-]+"))
            return null;
        String channel = query.substring("channel_id=".length());
        File file = new File(dataDir, channel + ".txt");
        if (!file.isFile())
            return null;
        String channelLink = "http://www.youtube.com/channel/" + channel;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns=\"http://www.w3.org/2005/Atom\">\n"
                + " <title>" + escape(channel) + "</title>\n"
                + " <link rel=\"alternate\" href=\"" + channelLink + "\"/>\n");
        // Every line becomes an entry, while YouTube's feed lists only a channel's latest 15
        // videos.
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", 4);
            if (f.length < 4)
                continue;
            // Entries carry fewer elements than YouTube's, which also give author, updated,
            // thumbnail and view counts.
            xml.append(" <entry>\n  <yt:videoId>").append(escape(f[0])).append("</yt:videoId>\n")
                    .append("  <title>").append(escape(f[2])).append("</title>\n")
                    .append("  <link rel=\"alternate\" href=\"http://www.youtube.com/watch?v=")
                    .append(escape(f[0])).append("\"/>\n")
                    .append("  <published>").append(escape(f[1])).append("</published>\n")
                    .append("  <media:group><media:title>").append(escape(f[2]))
                    .append("</media:title><media:description>").append(escape(f[3]))
                    .append("</media:description></media:group>\n </entry>\n");
        }
        return xml.append("</feed>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Runs the server: FeedServer DATA_DIR [PORT]. */
    public static void main(String[] args) throws IOException {
        FeedServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Feed server on 127.0.0.1:" + server.port());
    }
}
