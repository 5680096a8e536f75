package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (RetrofitRequestInterface), which can't be had here: a small HTTP
 * server on loopback that issues an SMS code per phone (logged, as the phone would receive it),
 * checks it on login, issues an access token, answers the profile and child profile of that
 * token's user from its data file, keeps the band uploads per user, gives each scale its secret
 * and network info, keeps each user's scale bindings (scale and user index on it), and registers
 * devices for the BLE SDK. Errors come back non-2xx with {"msg": ...}.
 *
 * Start: java stubs/standin/BackendServer.java [port] [data file]  (port 8089 by default, which
 * the app's base_url setting names).
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8089;

    private final Properties data = new Properties();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> secrets = new ConcurrentHashMap<>();
    private final Map<String, List<String>> uploads = new ConcurrentHashMap<>();
    private final Map<String, List<String>> devices = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> bindings = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public BackendServer(int port, String dataFile) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String dataFile = args.length > 1 ? args[1] : "stubs/standin/users.properties";
        new BackendServer(port, dataFile).start();
        System.out.println("backend stand-in on http://localhost:" + port + "/");
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this phone, as its owner would read it off the SMS. */
    public String codeOf(String phone) {
        return codes.get(phone);
    }

    /** The band uploads stored for this user id, oldest first. */
    public List<String> uploadsOf(String userId) {
        return uploads.getOrDefault(userId, Collections.emptyList());
    }

    /** The scales bound to this user id: each scale's deviceId and the user's index on it. */
    public Map<String, String> bindingsOf(String userId) {
        return bindings.getOrDefault(userId, Collections.emptyMap());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            Matcher code = Pattern.compile("/api/consumer/phone/([^/]+)/code").matcher(path);
            if ("GET".equals(method) && code.matches()) {
                sendCode(exchange, code.group(1));
            } else if ("POST".equals(method) && path.equals("/api/consumer/login")) {
                login(exchange, field(body, "phone"), field(body, "code"));
            } else if ("GET".equals(method) && path.equals("/api/consumer/current")) {
                String phone = user(exchange);
                reply(exchange, 200, object("id", get(phone, "id"), "avatarUrl", get(phone, "avatarUrl"),
                        "nickName", get(phone, "nickName"), "gender", get(phone, "gender")));
            } else if ("GET".equals(method) && path.equals("/api/child/current")) {
                String phone = user(exchange);
                reply(exchange, 200, object("birthday", get(phone, "birthday"), "age", get(phone, "age"),
                        "nowWeight", get(phone, "nowWeight"), "nowHeight", get(phone, "nowHeight")));
            } else if ("POST".equals(method) && path.equals("/api/child/data/app/bracelet")) {
                String id = get(user(exchange), "id");
                uploads.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>())).add(body);
                reply(exchange, 200, object("msg", "ok"));
            } else if ("GET".equals(method) && path.equals("/api/device/scales/user/secret")) {
                user(exchange);
                int secret = secrets.computeIfAbsent(deviceId(exchange), k -> random.nextInt(900000) + 100000);
                reply(exchange, 200, object("secret", String.valueOf(secret)));
            } else if ("GET".equals(method) && path.equals("/api/device/scales/networkInfo")) {
                user(exchange);
                deviceId(exchange);
                reply(exchange, 200, object("encryption", data.getProperty("scale.encryption"),
                        "dataUrl", data.getProperty("scale.dataUrl"), "otaUrl", data.getProperty("scale.otaUrl")));
            } else if ("POST".equals(method) && path.equals("/api/device/scales/bind")) {
                String id = get(user(exchange), "id");
                String deviceId = deviceId(exchange);
                String index = query(exchange, "deviceUserIndex", "缺少用户序号");
                bindings.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(deviceId, index);
                reply(exchange, 200, object("msg", "ok"));
            } else if ("POST".equals(method) && path.equals("/api/sdk/device/register")) {
                registerDevice(exchange, body);
            } else {
                reply(exchange, 404, object("msg", "no such endpoint: " + method + " " + path));
            }
        } catch (Refused refused) {
            reply(exchange, refused.status, object("msg", refused.getMessage()));
        }
    }

    private void sendCode(HttpExchange exchange, String phone) throws IOException {
        if (!data.containsKey(phone + ".id")) {
            throw new Refused(404, "用户不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        reply(exchange, 200, object("msg", "ok"));
    }

    private void login(HttpExchange exchange, String phone, String code) throws IOException {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Refused(400, "验证码错误");
        }
        codes.remove(phone);
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        reply(exchange, 200, object("accessToken", token));
    }

    /**
     * The BLE SDK's device registration: token, mac and locale as a form. The reply is Base64 of
     * {"code": "20000"} (registered) or {"code": "50000"} (a parameter missing).
     */
    private void registerDevice(HttpExchange exchange, String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0 && at < pair.length() - 1) {
                form.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        String code = "50000";
        if (form.containsKey("token") && form.containsKey("mac") && form.containsKey("locale")) {
            devices.computeIfAbsent(form.get("token"), k -> Collections.synchronizedList(new ArrayList<>())).add(form.get("mac"));
            code = "20000";
        }
        byte[] reply = Base64.getEncoder().encode(object("code", code).getBytes(StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The devices registered for this SDK token. */
    public List<String> devicesOf(String token) {
        return devices.getOrDefault(token, Collections.emptyList());
    }

    /** The phone of the token's user; refused without a valid token. */
    private String user(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-Token");
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) {
            throw new Refused(401, "登录已失效");
        }
        return phone;
    }

    private String deviceId(HttpExchange exchange) {
        return query(exchange, "deviceId", "缺少设备号");
    }

    /** A non-empty query parameter; refused with the given message without one. */
    private String query(HttpExchange exchange, String name, String missing) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=") && pair.length() > name.length() + 1) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        throw new Refused(400, missing);
    }

    private String get(String phone, String key) {
        return data.getProperty(phone + "." + key);
    }

    /** The string value of a top-level key in a flat JSON object. */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    /** A flat JSON object of the given key/value pairs; null values are left out. */
    private static String object(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append('"').append(e.getKey()).append("\":\"")
                    .append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
