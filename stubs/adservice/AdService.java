// Stand-in for the ad service, a server that can't be had here: see README.md. It listens on a
// loopback port and serves the two pages that the splash posts to:
// - adservice/get_Creative_Apps.php answers {"success":1,"data":[...]} with the rows of its data
//   file (a JSON array of rows) whose packagename is the posted one, or {"success":0} where none is;
// - localadservice/updateimpression.php counts an impression for the posted packagename.
// Any other page answers 404 with a text body.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdService {
    private final JSONArray rows;
    private final Map<String, Integer> impressions = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdService(String dataFile) throws IOException, JSONException {
        rows = new JSONArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to give Splace_Activity.ad_service_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int impressions(String packagename) {
        return impressions.getOrDefault(packagename, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String packagename = posted(exchange.getRequestBody()).getOrDefault("packagename", "");
        String path = exchange.getRequestURI().getPath();
        String body;
        int status = 200;
        try {
            if (path.equals("/adservice/get_Creative_Apps.php")) {
                JSONArray data = new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    if (packagename.equals(rows.getJSONObject(i).optString("packagename"))) {
                        data.put(rows.get(i));
                    }
                }
                JSONObject answer = new JSONObject().put("success", data.length() > 0 ? 1 : 0);
                body = (data.length() > 0 ? answer.put("data", data) : answer).toString();
            } else if (path.equals("/localadservice/updateimpression.php")) {
                impressions.merge(packagename, 1, Integer::sum);
                body = new JSONObject().put("success", 1).toString();
            } else {
                status = 404;
                body = "No such page: " + path;
            }
        } catch (JSONException e) {
            status = 500;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The fields of a form-encoded body. */
    private static Map<String, String> posted(InputStream in) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return fields;
    }
}
