// Stand-in for the game's backend server (admin.wordquiz.example and service.nobuna.com), which
// can't be had here: a small HTTPS server on 127.0.0.1:443 that keeps players, scenes and plays in
// memory and computes its answers from them. The scenes come from stubs/backend/scenes.json. The
// JVM reaches it through -Djdk.net.hosts.file=stubs/hosts, and trusts its self-signed certificate,
// which the build makes with keytool, through -Djavax.net.ssl.trustStore.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {

    static class Player {
        int clientId;
        String email, password, displayName, authToken, activeSince, profilePhoto = "";
        int points, plays;
        Map<String, Integer> sceneCursor = new HashMap<>();
    }

    static class Quest {
        Player player;
        JSONObject scene;
    }

    private static final Map<String, Player> playersByEmail = new LinkedHashMap<>();
    private static final Map<Integer, Quest> quests = new HashMap<>();
    private static final Map<String, byte[]> photos = new HashMap<>();
    /** Every feedback received, as its JSON body. */
    public static final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private static Map<String, List<JSONObject>> scenesByType;
    private static int lastQuestId;

    /** Starts the server once per JVM; a later call finds it running. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("standin.backend.running") != null) {
            return;
        }
        scenesByType = new HashMap<>();
        JSONArray scenes = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/scenes.json")),
                StandardCharsets.UTF_8));
        for (int i = 0; i < scenes.length(); i++) {
            JSONObject scene = scenes.getJSONObject(i);
            scenesByType.computeIfAbsent(scene.getString("type"), t -> new ArrayList<>()).add(scene);
        }

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", BackendStandIn::handle);
        server.start();
        System.setProperty("standin.backend.running", "true");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] answer;
        String type = "application/json";
        try {
            synchronized (BackendStandIn.class) {
                if (path.startsWith("/photos/") && photos.containsKey(path)) {
                    answer = photos.get(path);
                    type = "image/png";
                } else {
                    answer = route(exchange, path, query, body).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException e) {
            answer = error(400, "Bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JSONObject route(HttpExchange exchange, String path, Map<String, String> query, byte[] body)
            throws JSONException {
        if (path.startsWith("/auth/")) {
            return auth(path.substring("/auth/".length()), query, exchange);
        }
        if (path.equals("/lostemail")) {
            Player player = playersByEmail.get(query.get("email"));
            if (player == null) {
                return error(404, "Unknown email");
            }
            player.password = UUID.randomUUID().toString().substring(0, 8);
            System.out.println("Backend stand-in: new password for " + player.email + ": " + player.password);
            return new JSONObject().put("success", true);
        }
        if (!path.startsWith("/app/")) {
            return error(404, "Unknown path " + path);
        }
        // A JSON body carries the parameters, else the query does
        JSONObject params = new JSONObject(query);
        if (body.length > 0 && body[0] == '{') {
            params = new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
        Player player = null;
        for (Player candidate : playersByEmail.values()) {
            if (String.valueOf(candidate.clientId).equals(params.optString("clientId"))
                    && candidate.authToken.equals(params.optString("authToken"))) {
                player = candidate;
            }
        }
        if (player == null) {
            return error(401, "Not authenticated user");
        }
        return action(path.substring("/app/".length()), player, params, body);
    }

    private static JSONObject auth(String service, Map<String, String> query, HttpExchange exchange)
            throws JSONException {
        String email = query.get("email");
        if (email == null || email.isEmpty()) {
            return new JSONObject().put("success", false);
        }
        Player player = playersByEmail.get(email);
        if (service.equals("login")) {
            String password = query.get("password");
            if (player == null && password != null && !password.isEmpty()) {
                player = register(email, query.get("name"), password);
            } else if (player == null || !(player.password != null && player.password.equals(password)
                    || player.authToken.equals(query.get("authToken"))
                    && String.valueOf(player.clientId).equals(query.get("clientId")))) {
                return new JSONObject().put("success", false);
            }
        } else {
            String token = exchange.getRequestHeaders().getFirst("provider" + service + "token");
            if (!(service.equals("google") || service.equals("facebook")) || token == null || token.isEmpty()) {
                return new JSONObject().put("success", false);
            }
            if (player == null) {
                player = register(email, query.get("name"), null);
            }
        }
        return new JSONObject().put("success", true).put("authToken", player.authToken)
                .put("clientId", player.clientId).put("displayName", player.displayName)
                .put("email", player.email).put("points", player.points).put("plays", player.plays)
                .put("activeSince", player.activeSince).put("profilePhoto", player.profilePhoto);
    }

    private static Player register(String email, String name, String password) {
        Player player = new Player();
        player.clientId = playersByEmail.size() + 1;
        player.email = email;
        player.password = password;
        player.displayName = name == null || name.isEmpty() ? email : name;
        player.authToken = UUID.randomUUID().toString();
        player.activeSince = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        playersByEmail.put(email, player);
        return player;
    }

    private static JSONObject action(String action, Player player, JSONObject params, byte[] body)
            throws JSONException {
        Object result;
        switch (action) {
            case "scenes": {
                String sceneType = params.getString("sceneType");
                List<JSONObject> scenes = scenesByType.get(sceneType);
                if (scenes == null) {
                    return error(404, "Unknown scene type " + sceneType);
                }
                JSONArray list = new JSONArray();
                for (int i = 0; i < params.getInt("num"); i++) {
                    int cursor = player.sceneCursor.merge(sceneType, 1, Integer::sum) - 1;
                    JSONObject scene = new JSONObject(scenes.get(cursor % scenes.size()).toString());
                    Quest quest = new Quest();
                    quest.player = player;
                    quest.scene = scene;
                    quests.put(++lastQuestId, quest);
                    scene.put("questId", lastQuestId);
                    scene.put("data", scene.getJSONArray("data").toString());
                    list.put(scene);
                }
                result = list;
                break;
            }
            case "play": {
                Quest quest = quests.get(params.getInt("questId"));
                if (quest == null || quest.player != player) {
                    return error(404, "Unknown quest");
                }
                JSONArray answers = params.getJSONArray("result");
                boolean orderwords = quest.scene.getString("type").equals("orderwords");
                for (int i = 0; i < answers.length(); i++) {
                    if (answers.getInt(i) == (orderwords ? i : 0)) {
                        player.points++;
                    }
                }
                player.plays++;
                quests.remove(params.getInt("questId"));
                result = new JSONObject().put("plays", player.plays).put("points", player.points);
                break;
            }
            case "globalscores": {
                List<Player> ranking = new ArrayList<>(playersByEmail.values());
                ranking.sort((a, b) -> b.points - a.points);
                JSONArray top10 = new JSONArray();
                for (Player ranked : ranking.subList(0, Math.min(10, ranking.size()))) {
                    top10.put(new JSONObject().put("clientId", ranked.clientId).put("displayName", ranked.displayName)
                            .put("points", ranked.points).put("plays", ranked.plays).put("email", ranked.email));
                }
                result = new JSONObject().put("top10", top10).put("position", ranking.indexOf(player));
                break;
            }
            case "feedback":
                feedback.add(params);
                result = new JSONObject();
                break;
            case "newname":
                player.displayName = params.getString("newname");
                result = new JSONObject();
                break;
            case "userphoto": {
                String path = "/photos/" + player.clientId + "-" + (photos.size() + 1) + ".png";
                photos.put(path, body);
                player.profilePhoto = "https://service.nobuna.com" + path;
                result = new JSONObject().put("url", player.profilePhoto);
                break;
            }
            default:
                return error(404, "Unknown action " + action);
        }
        return new JSONObject().put("success", true).put("result", result);
    }

    private static JSONObject error(int code, String description) {
        try {
            return new JSONObject().put("success", false).put("error_code", code).put("error_description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
