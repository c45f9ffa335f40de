/*
 * Stand-in for the network feeds the app reads: the provider's settings and ad settings, the
 * league lists, the sports-data API, the live TV list, the videos, the team logos and the posts
 * timeline (over HTTPS). None of them can be reached here. It runs in-process on 127.0.0.1, and the
 * JVM's proxy settings send every request the app makes to it, whatever host the app names. Every
 * answer comes from the data files under stubs/data, chosen, selected and paged by the request's
 * parameters; what it does not know gets 404.
 */
package stubs.host;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;

public final class FeedServer extends Dispatcher {

    static final File DATA = new File("stubs/data");
    static final String TLS_HOST = "api.twitter.com";

    private static MockWebServer httpServer;
    private static MockWebServer httpsServer;

    private final boolean tunnel;

    private FeedServer(boolean tunnel) {
        this.tunnel = tunnel;
    }

    /**
     * Starts both servers once and points the JVM's HTTP and HTTPS proxies at them.
     */
    public static synchronized void start() throws IOException {
        if (httpServer != null) {
            return;
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        httpServer = new MockWebServer();
        httpServer.setDispatcher(new FeedServer(false));
        httpServer.start(local, 0);

        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(TLS_HOST).build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        httpsServer = new MockWebServer();
        httpsServer.useHttps(serverCertificates.sslSocketFactory(), true);
        httpsServer.setDispatcher(new FeedServer(true));
        httpsServer.start(local, 0);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory());

        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(httpServer.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", Integer.toString(httpsServer.getPort()));
    }

    /**
     * The HTTPS server first takes the proxy's CONNECT in the clear, then turns the tunnel to TLS.
     */
    @Override
    public MockResponse peek() {
        return tunnel ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        // a proxy-form request line holds the whole address: "GET http://host/path?query HTTP/1.1"
        URI target = URI.create(request.getRequestLine().split(" ")[1]);
        try {
            byte[] body = answer(target.getPath(), query(target.getRawQuery()));
            if (body != null) {
                return new MockResponse().setBody(new Buffer().write(body));
            }
        } catch (IOException | JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return new MockResponse().setResponseCode(404);
    }

    static byte[] answer(String path, Map<String, String> query) throws IOException, JSONException {
        String action = query.get("action");
        if (action != null) {
            switch (action) {
            case "get_api_data":
                return read("provider/api_data.json");
            case "get_live_total":
                return ("{\"count\":\"" + array("live/live.json").length() + "\"}").getBytes(StandardCharsets.UTF_8);
            case "get_live":
                return page("live/live.json", number(query, "offset"), number(query, "limit"));
            case "get_videos":
                return page("videos/videos.json", number(query, "offset"), number(query, "limit"));
            case "get_logo":
                return read("logos/" + number(query, "id") + ".png");
            default:
                return null;
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.endsWith("/ads/")) {
            return read("provider/ads.json");
        } else if (path.endsWith("/statuses/user_timeline.json")) {
            return page("twitter/" + query.get("screen_name") + ".json", 0, number(query, "count"));
        } else if (path.startsWith("/media/") || name.endsWith(".xml")) {
            return read(path.startsWith("/media/") ? "media/" + name : "seasons/" + name);
        }
        String[] parts = path.split("/");
        return parts.length == 3 ? select(parts[1], parts[2], query) : null;
    }

    /**
     * Sports-data API: /{sport}/{method}. A list of today's matches is served whole; any other
     * method answers with the one element of the kind that "type" names (a team for team_id) whose
     * {type}_id is the requested id, inside the document's root element.
     */
    static byte[] select(String sport, String method, Map<String, String> query) throws IOException {
        byte[] file = read(sport + "/" + method + ".xml");
        if (file == null || method.endsWith("_live")) {
            return file;
        }
        String xml = new String(file, StandardCharsets.UTF_8);
        boolean byTeam = query.containsKey("team_id");
        String type = byTeam ? "team" : query.get("type");
        String id = byTeam ? query.get("team_id") : query.get("id");
        int start = xml.indexOf("<" + type + " " + type + "_id=\"" + id + "\"");
        if (start < 0) {
            return null;
        }
        int open = xml.indexOf('>', start);
        int end = xml.charAt(open - 1) == '/' ? open + 1 : xml.indexOf("</" + type + ">", start) + type.length() + 3;
        int rootOpen = xml.indexOf('>', xml.indexOf("<", xml.indexOf("?>") + 2)) + 1;
        String body = xml.substring(0, rootOpen) + "\n" + xml.substring(start, end) + "\n"
                + xml.substring(xml.lastIndexOf("</"));
        return body.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] page(String file, int offset, int limit) throws IOException, JSONException {
        JSONArray all = array(file);
        if (all == null) {
            return null;
        }
        JSONArray page = new JSONArray();
        for (int i = offset; i < all.length() && i < offset + limit; i++) {
            page.put(all.get(i));
        }
        return page.toString().getBytes(StandardCharsets.UTF_8);
    }

    static JSONArray array(String file) throws IOException, JSONException {
        byte[] text = read(file);
        return text == null ? null : new JSONArray(new String(text, StandardCharsets.UTF_8));
    }

    static byte[] read(String file) throws IOException {
        File data = new File(DATA, file);
        return data.isFile() ? Files.readAllBytes(data.toPath()) : null;
    }

    static int number(Map<String, String> query, String name) {
        return Integer.parseInt(query.get(name));
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
