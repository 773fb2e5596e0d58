// Stand-in for the app's backend server, which cannot be had: a small HTTP server that answers every
// endpoint the app calls (POST /{name}, form fields in, signed CommonData out) from in-memory state
// loaded from data.json beside this file. No Android classes, so it runs in and outside Robolectric.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInBackend {

    /**
     * The sample dates lie around 2026-12-17; they move by as many days as today is past it, so that each keeps its distance from
     * today: dates written "yyyy-MM-dd…" and times in milliseconds. A month written alone ("yyyyMM") moves by as many months.
     */
    private static String recent(String text) {
        LocalDate today = LocalDate.now();
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), today);
        int shift = (today.getYear() - 2026) * 12 + today.getMonthValue() - 12;
        Matcher m = Pattern.compile("\"(202\\d-\\d\\d-\\d\\d)|\"(202\\d)(\\d\\d)\"").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            if (m.group(1) != null) {
                m.appendReplacement(out, "\"" + LocalDate.parse(m.group(1)).plusDays(days));
            } else {
                int month = Integer.parseInt(m.group(2)) * 12 + Integer.parseInt(m.group(3)) - 1 + shift;
                m.appendReplacement(out, String.format("\"%04d%02d\"", month / 12, month % 12 + 1));
            }
        }
        m = Pattern.compile("(?<!\\d)1[6-9]\\d{11}(?!\\d)").matcher(m.appendTail(out).toString());
        out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, "" + (Long.parseLong(m.group()) + days * 86400000L));
        }
        return m.appendTail(out).toString();
    }

    /** One endpoint: computes the reply payload (null = none) from the call and the state. */
    interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A refused request: the reply carries this code and message. */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("01", message);
        }
    }

    /** Keys the app's older screens DES-encrypt single fields with (EncryptUtil.desEncrypt). */
    private static final String[] FIELD_KEYS = {"YOUR_SIGN_KEY", "YOUR_DES_KEY", "SIGN_KEY_PLACEHOLDER", "APP_KEY_PLACEHOLDER", "SIGN_SECRET_PLACEHOLDER"};

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final JsonObject db;
    final Map<String, String> sessions = new HashMap<>();   // session id -> provider mobile
    final Map<String, String> smsCodes = new HashMap<>();   // mobile -> last code sent
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final KeyPair keys;
    private HttpServer server;
    private int nextId = 1000;

    private StandInBackend() throws Exception {
        try (InputStream in = StandInBackend.class.getResourceAsStream("data.json")) {
            InputStream data = in != null ? in : new java.io.FileInputStream(System.getProperty("standin.data", "stubs/standin/backend/data.json"));
            db = new JsonParser().parse(recent(new String(data.readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        AccountHandlers.register(this);
        BusinessHandlers.register(this);
        TeamHandlers.register(this);
    }

    public static StandInBackend start(int port) throws Exception {
        StandInBackend backend = new StandInBackend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Base64 X.509 public key the replies are signed for (the app's app.serverKey). */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("app.baseUrl=" + backend.getBaseUrl());
        System.out.println("app.serverKey=" + backend.getPublicKey());
    }

    void on(String name, boolean needsLogin, Handler handler) {
        handlers.put(name, handler);
        if (!needsLogin) {
            open.add(name);
        }
    }

    private synchronized void serve(HttpExchange exchange) throws java.io.IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        if (name.startsWith("download/") || name.startsWith("pay/")) {
            serveGet(exchange, name);
            return;
        }
        Handler handler = handlers.get(name);
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Call call = new Call(this, parseForm(new String(body, StandardCharsets.UTF_8)), exchange.getRequestHeaders().getFirst("Cookie"));
        String code = "00";
        String message = "成功";
        String data = "";
        try {
            if (!open.contains(name) && call.sp == null) {
                throw new Fail("03000002", "登录已过期，请重新登录");
            }
            Object payload = handler.handle(call);
            if (payload != null) {
                String json = payload instanceof JsonElement ? payload.toString() : gson.toJson(payload);
                data = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail fail) {
            code = fail.code;
            message = fail.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = "99";
            message = "系统繁忙，请稍后再试";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("data", data);
        reply.addProperty("sign", sign(code + message + data));
        if (call.newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + call.newSession + "; Path=/");
        }
        send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /download/{file}: the APK named in the data file; GET /pay/{orderNo}: the QR code of a scan payment, paid. */
    private void serveGet(HttpExchange exchange, String name) throws java.io.IOException {
        String rest = name.substring(name.indexOf('/') + 1);
        if (name.startsWith("pay/") && BusinessHandlers.payByCode(this, rest)) {
            send(exchange, "text/plain; charset=utf-8", ("paid " + rest).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject version = db.has("newestVersion") && db.get("newestVersion").isJsonObject() ? db.getAsJsonObject("newestVersion") : null;
        if (name.startsWith("download/") && version != null && rest.equals(str(version, "fileName"))) {
            send(exchange, "application/vnd.android.package-archive", str(version, "apkContent").getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keys.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the 3DES of the start-up key exchange and the DES of single fields ----

    static String localKey() {
        return System.getProperty("app.localKey", "5DB01E8B319B9B370D958C725F020876997679C9A6793C33");
    }

    static String tripleDes(String text, String keyHex, boolean encrypt) throws Exception {
        byte[] k = hex(keyHex);
        byte[] key = new byte[24];
        for (int i = 0; i < 24; i++) {
            key[i] = k[i % k.length]; // 8 bytes: K|K|K, 16: K1K2|K1, 24: as is
        }
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return encrypt ? hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) : new String(cipher.doFinal(hex(text)), StandardCharsets.UTF_8);
    }

    /** A field the app DES-encrypted with one of its screen keys, in clear; any other value as it is. */
    static String plain(String value) {
        if (value == null || value.length() % 16 != 0 || !value.matches("[0-9A-F]+") || value.matches("[0-9]+")) {
            return value;
        }
        for (String key : FIELD_KEYS) {
            try {
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 8).getBytes(StandardCharsets.UTF_8), "DES"));
                String text = new String(cipher.doFinal(hex(value)), StandardCharsets.UTF_8);
                if (text.matches("[\\x20-\\x7e]+")) {
                    return text;
                }
            } catch (Exception ignored) {
                // not this key
            }
        }
        return value;
    }

    static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    // ---- state helpers ----

    JsonArray list(String name) {
        return arr(db, name);
    }

    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static double num(JsonObject o, String name) {
        String s = str(o, name);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static JsonObject find(JsonArray a, String field, String value) {
        for (JsonElement e : a) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) pairs[i], v.toString());
            }
        }
        return o;
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (nextId++);
    }

    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    void checkSms(String mobile, String code) throws Fail {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Fail("短信验证码错误");
        }
        smsCodes.remove(mobile);
    }

    JsonObject provider(String mobileOrCode) {
        JsonObject sp = find(list("providers"), "mobile", mobileOrCode);
        return sp != null ? sp : find(list("providers"), "serverProviderCode", mobileOrCode);
    }

    /** The providers whose parent is the given one (its team). */
    JsonArray team(JsonObject sp) {
        JsonArray team = new JsonArray();
        for (JsonElement e : list("providers")) {
            if (str(e.getAsJsonObject(), "parent").equals(str(sp, "serverProviderCode"))) {
                team.add(e);
            }
        }
        return team;
    }

    String newSession(Call call, JsonObject sp) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, str(sp, "mobile"));
        call.newSession = id;
        call.sp = sp;
        return id;
    }

    /** One request: its form fields (encrypted ones in clear) and the provider its session belongs to. */
    static class Call {
        final Map<String, String> fields;
        JsonObject sp;
        String newSession;

        Call(StandInBackend backend, Map<String, String> fields, String cookies) {
            this.fields = fields;
            String session = fields.get("sessionId");
            if (cookies != null) {
                for (String cookie : cookies.split(";\\s*")) {
                    if (cookie.startsWith("SESSION=")) {
                        session = cookie.substring(8);
                    }
                }
            }
            String mobile = session != null ? backend.sessions.get(session) : null;
            sp = mobile != null ? backend.provider(mobile) : null;
        }

        String s(String name) {
            return plain(fields.get(name));
        }

        String s(String name, String fallback) {
            String v = s(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int i(String name, int fallback) {
            try {
                return Integer.parseInt(s(name, "" + fallback).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The requested page (pageNo or pageNum, pageSize) of a list. */
        JsonArray page(JsonArray all) {
            int size = Math.max(1, i("pageSize", 20));
            int from = (Math.max(1, i("pageNo", i("pageNum", 1))) - 1) * size;
            JsonArray page = new JsonArray();
            for (int k = from; k < Math.min(all.size(), from + size); k++) {
                page.add(all.get(k));
            }
            return page;
        }

        int pages(JsonArray all) {
            int size = Math.max(1, i("pageSize", 20));
            return (all.size() + size - 1) / size;
        }
    }
}
