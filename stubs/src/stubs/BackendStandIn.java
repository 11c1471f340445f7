/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers every call of RetroApiInterface from state held in memory, seeded from stubs/seed.json.
 * Registered users, posted comments and posted questions are kept and listed afterwards.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendStandIn {
    private static final int PAGE_SIZE = 20;
    private static final String[] OPTION_KEYS = {"option", "option2", "option3", "option1"};

    private final HttpServer server;
    private final JsonArray users;
    private final JsonArray books;
    private final JsonArray categories;
    private final JsonArray questions;
    private int nextId = 10000;

    /** Starts the stand-in on 127.0.0.1 at the given port, 0 for a free one. */
    public BackendStandIn(int port) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "seed.json"))) {
            seed = new Gson().fromJson(reader, JsonObject.class);
        }
        users = seed.getAsJsonArray("users");
        books = seed.getAsJsonArray("books");
        categories = seed.getAsJsonArray("categories");
        questions = seed.getAsJsonArray("questions");
        for (JsonElement question : questions) {
            JsonObject q = question.getAsJsonObject();
            for (JsonElement option : q.getAsJsonArray("options")) {
                option.getAsJsonObject().addProperty("id", nextId++);
                option.getAsJsonObject().addProperty("question_id", q.get("id").getAsInt());
            }
            JsonArray comments = q.has("comments") ? q.getAsJsonArray("comments") : new JsonArray();
            q.add("comments", new JsonArray());
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                storeComment(q, c.get("user_id").getAsInt(), c.get("text").getAsString());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The base URL that the app's "backend.url" setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String[] parts = path.split("/");
        JsonObject reply;
        try {
            switch (parts[0]) {
                case "books":
                    reply = books(params.get("page"));
                    break;
                case "categories":
                    reply = data(select(categories, "book_id", params.get("book_id")));
                    break;
                case "question":
                    reply = parts.length > 1 ? data(select(questions, "category_id", parts[1])) : addQuestion(params);
                    break;
                case "comments":
                    reply = parts.length > 1 ? data(require(questions, parts[1], 404).getAsJsonArray("comments"))
                            : addComment(params);
                    break;
                case "login":
                    reply = login(params);
                    break;
                case "register":
                    reply = register(params);
                    break;
                default:
                    throw new Refusal(404, "Not found");
            }
            send(exchange, 200, reply);
        } catch (Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            send(exchange, refusal.status, error);
        }
    }

    private JsonObject books(String page) {
        int from = (page == null ? 0 : number(page) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, books.size()); i++) {
            list.add(books.get(i));
        }
        return data(list);
    }

    private JsonObject login(Map<String, String> params) {
        for (JsonElement user : users) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("email").getAsString().equalsIgnoreCase(params.getOrDefault("email", ""))
                    && u.get("password").getAsString().equals(params.get("password"))) {
                return session(u);
            }
        }
        throw new Refusal(401, "These credentials do not match our records.");
    }

    private JsonObject register(Map<String, String> params) {
        String email = filled(params, "email");
        String password = filled(params, "password");
        if (!password.equals(params.get("c_password"))) {
            throw new Refusal(422, "The password confirmation does not match.");
        }
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                throw new Refusal(422, "The email has already been taken.");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("first_name", filled(params, "first_name"));
        user.addProperty("last_name", params.getOrDefault("last_name", ""));
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.add(user);
        return session(user);
    }

    private JsonObject addComment(Map<String, String> params) {
        JsonObject question = require(questions, filled(params, "question_id"), 422);
        JsonObject comment = storeComment(question, number(filled(params, "user_id")), filled(params, "text"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", comment);
        return reply;
    }

    private JsonObject addQuestion(Map<String, String> params) {
        JsonObject category = require(categories, filled(params, "category_id"), 422);
        require(users, filled(params, "user_id"), 422);
        JsonObject question = new JsonObject();
        int id = nextId++;
        question.addProperty("id", id);
        question.addProperty("category_id", category.get("id").getAsInt());
        question.addProperty("is_html", 0);
        question.addProperty("created_at", now());
        question.addProperty("text", filled(params, "text"));
        String answer = filled(params, "answer");
        JsonArray options = new JsonArray();
        for (String key : OPTION_KEYS) {
            if (params.containsKey(key)) {
                JsonObject option = new JsonObject();
                option.addProperty("id", nextId++);
                option.addProperty("question_id", id);
                option.addProperty("text", params.get(key));
                option.addProperty("is_answer", key.equals(answer) ? "1" : "0");
                options.add(option);
            }
        }
        if (options.size() < 3 || !params.containsKey(answer)) {
            throw new Refusal(422, "A question needs three options and one right answer.");
        }
        question.add("options", options);
        question.add("comments", new JsonArray());
        questions.add(question);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", question);
        return reply;
    }

    /** Newest first, as the app shows a posted comment on top. */
    private JsonObject storeComment(JsonObject question, int userId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId++);
        comment.addProperty("question_id", question.get("id").getAsInt());
        comment.addProperty("user_id", userId);
        comment.addProperty("text", text);
        comment.addProperty("status", 1);
        comment.addProperty("created_at", now());
        comment.add("user", publicUser(require(users, String.valueOf(userId), 422)));
        JsonArray comments = question.getAsJsonArray("comments");
        JsonArray updated = new JsonArray();
        updated.add(comment);
        updated.addAll(comments);
        question.add("comments", updated);
        return comment;
    }

    private JsonObject session(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("token", UUID.randomUUID().toString());
        reply.add("user", publicUser(user));
        return reply;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject shown = new JsonObject();
        shown.add("id", user.get("id"));
        shown.addProperty("name", (user.get("first_name").getAsString() + " "
                + user.get("last_name").getAsString()).trim());
        shown.add("email", user.get("email"));
        return shown;
    }

    private static JsonArray select(JsonArray rows, String key, String value) {
        JsonArray selected = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                selected.add(row);
            }
        }
        return selected;
    }

    private static JsonObject require(JsonArray rows, String id, int status) {
        JsonArray found = select(rows, "id", id);
        if (found.size() == 0) {
            throw new Refusal(status, "No such record: " + id);
        }
        return found.get(0).getAsJsonObject();
    }

    private static JsonObject data(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }

    private static String filled(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(422, "The " + key + " field is required.");
        }
        return value;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Refusal(422, "Not a number: " + value);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
