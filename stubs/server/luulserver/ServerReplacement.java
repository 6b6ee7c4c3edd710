/*
 * Replacement for the app's server, which can't be had here: a small JDK HttpServer that serves
 * the images under /nbsimages/ from the folder of that name beside this file and answers the
 * comment and update-profile calls, keeping comments and photo changes in memory.
 * Start it from the project's folder: java stubs/server/luulserver/ServerReplacement.java [port]
 */
package luulserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerReplacement {

    private static final Path IMAGES = Path.of("stubs/server/nbsimages");

    /** Comments by home feed id */
    public final Map<String, List<String>> comments = new ConcurrentHashMap<>();

    /** Whether each photo of userphotos/ is public, by photo id; a deleted photo is removed */
    public final Map<String, Boolean> photos = new ConcurrentHashMap<>();

    /** The profile photo id of each user, by user id */
    public final Map<String, String> profilePhotos = new ConcurrentHashMap<>();

    private final HttpServer server;

    public ServerReplacement(int port) throws IOException {
        for (File file : IMAGES.resolve("userphotos").toFile().listFiles()) {
            photos.put(file.getName().replace(".png", ""), true);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/nbsimages/", this::image);
        server.createContext("/ws/comment", exchange -> answer(exchange, comment(form(exchange))));
        server.createContext("/ws/updateUserProfile", exchange -> answer(exchange, updateUserProfile(form(exchange))));
        server.start();
        System.out.println("Server replacement on http://127.0.0.1:" + port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/nbsimages/".length());
        Path file = IMAGES.resolve(path);
        boolean deleted = path.startsWith("userphotos/") && !photos.containsKey(file.getFileName().toString().replace(".png", ""));
        if (deleted || !Files.isRegularFile(file)) {
            System.out.println("GET /nbsimages/" + path + ": not found");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println("GET /nbsimages/" + path + ": served " + body.length + " bytes");
    }

    /** Stores the comment under its feed; returns what was done, or null when a field is missing */
    private String comment(Map<String, String> form) {
        if (!form.keySet().containsAll(List.of("user_id", "email", "home_feed_id", "comment", "home_feed_type"))) {
            return null;
        }
        comments.computeIfAbsent(form.get("home_feed_id"), id -> new CopyOnWriteArrayList<>()).add(form.get("comment"));
        return "stored a comment of user " + form.get("user_id") + " on feed " + form.get("home_feed_id");
    }

    /** Deletes a photo, sets a profile photo or changes a photo's privacy; returns what was done, or null */
    private String updateUserProfile(Map<String, String> form) {
        String id = form.get("user_photo_id");
        if (!form.keySet().containsAll(List.of("user_id", "email", "user_photo_id", "latitude", "longitude"))
                || !photos.containsKey(id)) {
            return null;
        }
        String action = form.get("user_action");
        String privacy = form.getOrDefault("public_to_private_photo_change_action",
                form.get("private_to_public_photo_change_action"));
        if ("user_action_delete_photo".equals(action)) {
            photos.remove(id);
            return "deleted photo " + id;
        } else if ("user_action_set_profile_photo".equals(action)) {
            profilePhotos.put(form.get("user_id"), id);
            return "set photo " + id + " as the profile photo of user " + form.get("user_id");
        } else if ("public".equals(privacy) || "private".equals(privacy)) {
            photos.put(id, "public".equals(privacy));
            return "made photo " + id + " " + privacy;
        }
        return null;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Answers with a small JSON status and prints what the request did */
    private static void answer(HttpExchange exchange, String done) throws IOException {
        String what = done != null ? done : "refused: a field is missing or the photo or action is unknown";
        System.out.println("POST " + exchange.getRequestURI().getPath() + ": " + what);
        byte[] body = ("{\"status\":\"" + (done != null ? "ok" : "error") + "\",\"message\":\"" + what + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(done != null ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new ServerReplacement(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
