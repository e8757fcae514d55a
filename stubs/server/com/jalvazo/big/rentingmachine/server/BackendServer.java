// Stand-in for the app's backend server: a small in-process HTTP server (com.sun.net.httpserver +
// Gson) that the app reaches as its HTTP proxy. It routes on the request path whatever host the app
// named, reads the form-encoded (or multipart) body, and answers from the state it holds in memory.
package com.jalvazo.big.rentingmachine.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: computes the answer (serialised with Gson) from the request and the store. */
    public interface Route {
        Object answer(Request r) throws Exception;
    }

    /** Thrown by a route to answer {state, msg} at once. */
    public static class Refusal extends RuntimeException {
        final int state;

        public Refusal(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    public final Store store = new Store();
    /** The chat stand-in, for the server messages (BGT, SEL, NTI) the backend sends; may be null. */
    public ChatServer chat;
    final Map<String, Route> routes = new HashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public BackendServer() {
        Accounts.register(this);
        Community.register(this);
        Market.register(this);
        Orders.register(this);
        Services.register(this);
    }

    /** Sends a server message to the user's chat session, when the chat stand-in runs. */
    public void push(Object touid, String type, String info) {
        if (chat != null) {
            chat.push(Store.text(touid), type, info);
        }
    }

    public void on(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (ex.getRequestMethod().equals("PUT")) {
                // the object store the app uploads media to: the file is served back at its URL
                store.files.put(path, readAll(ex.getRequestBody()));
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            Request r = new Request(ex, path);
            Route route = routes.get(path);
            if (route == null) {
                byte[] file = store.files.get(path);
                if (file == null) {
                    // a picture's thumbnail (NAMEzip.png) and large form (NAMEfull.png) answer with NAME.png itself
                    file = store.files.get(path.replaceFirst("(zip|full)\\.png$", ".png"));
                }
                if (file != null) {
                    send(ex, 200, "application/octet-stream", file);
                } else {
                    System.out.println("backend: no route for " + ex.getRequestMethod() + " /" + path);
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Object answer;
            try {
                answer = route.answer(r);
            } catch (Refusal refusal) {
                answer = fail(refusal.state, refusal.getMessage());
            }
            String json = answer instanceof String ? (String) answer : gson.toJson(answer);
            System.out.println("backend: /" + path + " " + r.params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", 0);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int state, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("msg", msg);
        return m;
    }

    /** The request: query and form fields in params, multipart files in files. */
    public class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Request(HttpExchange ex, String path) throws IOException {
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String get(String key) {
            return params.get(key);
        }

        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                throw new Refusal(1, "缺少参数" + key);
            }
            return v;
        }

        public int num(String key, int otherwise) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                return otherwise;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The logged-in user the uid/token (or tk) fields name, or null. */
        public Map<String, Object> user() {
            String token = params.containsKey("token") ? params.get("token") : params.get("tk");
            if (token == null) {
                return null;
            }
            Map<String, Object> u = store.one("user", "token", token);
            if (u != null && params.containsKey("uid") && !String.valueOf(u.get("uid")).equals(params.get("uid"))) {
                return null;
            }
            return u;
        }

        /** The logged-in user, or the answer state 100 (log in again) that the app acts on. */
        public Map<String, Object> login() {
            Map<String, Object> u = user();
            if (u == null) {
                throw new Refusal(100, "请重新登录");
            }
            return u;
        }

        /** The uid field, or that of the logged-in user. */
        public String uid() {
            Map<String, Object> u = user();
            return u != null ? String.valueOf(u.get("uid")) : params.get("uid");
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    files.put(name.group(1), bytes);
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
