/*
 * Stand-in for the app's backend server (the one behind NetUrlUtils.BASEURL), for running and testing
 * the app here. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that keeps all of
 * its state in memory, seeded from /seed.json and /img/*.png on the class path (stubs/backend/data).
 * Every answer is computed from that state and the request.
 *
 * - POST /api/v1/<hash>: the addresses of NetUrlUtils. Body: JSON (multipart/form-data for UPLOAD_IMG;
 *   query or form parameters are read too). Answer: {"code":1,"msg":"…","data":…}; failures carry
 *   code 0, -1 (no user: "请先登录") or -900 (login of an unregistered mobile).
 * - The user is found by the login token in the HTTP header "token".
 * - GET /img/<name>, /upload/<id>.<ext> (files of UPLOAD_IMG), /agreement.html (GET_REG_PROTOCOL),
 *   and PUT/GET /<bucket>/<key>: the OSS path-style object store (GET_STSVOUCHER names it).
 *
 * Start alone: java -cp <classes>:stubs/backend/data:<gson.jar> backend.StubBackend [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the stub API and file routes from one in-memory state: handle is synchronized, so each
 * request runs alone against the maps, lists and id counters filled by loadSeed. Each API request
 * takes the same path: parse builds a Req from the token header, query, body and multipart parts;
 * api picks a handler by the hash; a Fail thrown anywhere in a handler becomes an envelope with
 * that code. PUT requests go to the object store, and other GET paths go to serveFile. Tokens,
 * uploads, SMS codes and issued OSS key ids last only as long as the instance.
 */
public class StubBackend {
    public static final String BUCKET = "longdoctor";
    static final int PER_PAGE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService pool;
    private final String host;
    private final JsonObject seed;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JsonObject> courses = new ArrayList<>(), trains = new ArrayList<>(),
            posts = new ArrayList<>(), comments = new ArrayList<>(), messages = new ArrayList<>(),
            suggestions = new ArrayList<>();
    // Relations kept as "a:b" in insertion order: follower:followed, user:post, user:course, user:train, user:message.
    private final Set<String> follows = new LinkedHashSet<>(), collects = new LinkedHashSet<>(),
            likes = new LinkedHashSet<>(), courseApplies = new LinkedHashSet<>(),
            trainApplies = new LinkedHashSet<>(), trainBuys = new LinkedHashSet<>(), deletedMsgs = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();        // mobile:type -> SMS code
    private final Set<Integer> phoneVerified = new HashSet<>();        // users past UPDATE_BINGD_MOBILE step 1
    private final Map<Integer, Object[]> uploads = new HashMap<>();    // id -> {name, contentType, bytes}
    private final Map<String, byte[]> objects = new HashMap<>();       // OSS "bucket/key" -> bytes
    private final Set<String> ossKeyIds = new HashSet<>();
    private int nextUser, nextPost, nextComment, nextUpload = 1;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = StubBackend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loadSeed();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh server with freshly seeded state; port 0 takes a free port. */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub backend did not start", e);
        }
    }

    /** The app's BASEURL for this server: every address is baseUrl() + "v1/<hash>". */
    public String baseUrl() {
        return host + "/api/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stub backend running, BASEURL = " + b.baseUrl());
        Thread.currentThread().join();
    }

    private void loadSeed() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            int id = i(u, "id");
            users.put(id, u);
            nextUser = Math.max(nextUser, id + 1);
            for (JsonElement c : u.getAsJsonArray("courses")) courseApplies.add(id + ":" + c.getAsInt());
            for (JsonElement c : u.getAsJsonArray("trains")) trainApplies.add(id + ":" + c.getAsInt());
            for (JsonElement c : u.getAsJsonArray("bought")) trainBuys.add(id + ":" + c.getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("follows"))
            follows.add(e.getAsJsonArray().get(0).getAsInt() + ":" + e.getAsJsonArray().get(1).getAsInt());
        seed.getAsJsonArray("courses").forEach(e -> courses.add(e.getAsJsonObject()));
        seed.getAsJsonArray("trains").forEach(e -> trains.add(e.getAsJsonObject()));
        seed.getAsJsonArray("messages").forEach(e -> messages.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
            nextComment = Math.max(nextComment, i(e.getAsJsonObject(), "id") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            int aid = i(p, "aid");
            posts.add(p);
            nextPost = Math.max(nextPost, aid + 1);
            for (JsonElement u : p.getAsJsonArray("like_users")) likes.add(u.getAsInt() + ":" + aid);
            for (JsonElement u : p.getAsJsonArray("collect_users")) collects.add(u.getAsInt() + ":" + aid);
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: its parameters (JSON body, multipart text fields, form or query), files and user. */
    static final class Req {
        String token;
        JsonObject p = new JsonObject();
        List<Object[]> files = new ArrayList<>();   // {fieldName, fileName, contentType, bytes}
        Integer uid;

        String str(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String k, int def) {
            try {
                return p.has(k) && !p.get(k).isJsonNull() ? (int) Double.parseDouble(str(k).trim()) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String k) {
            return p.has(k) && !p.get(k).isJsonNull();
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/v1/")) {
                Req r = parse(ex, body);
                JsonObject answer;
                try {
                    answer = api(path.substring("/api/v1/".length()), r);
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(ex.getRequestMethod())) {
                ossPut(ex, path, body);
            } else {
                serveFile(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.uid = r.token == null ? null : tokens.get(r.token);
        addForm(r.p, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) parseMultipart(r, body, m.group(1));
        } else if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(en -> r.p.add(en.getKey(), en.getValue()));
        } else if (!text.isEmpty()) {
            addForm(r.p, text);
        }
        return r;
    }

    private static void addForm(JsonObject p, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            p.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                r.files.add(new Object[]{name, file, ct.find() ? ct.group(1) : guessType(file), content});
            } else if (name != null) {
                r.p.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = guessType(path);
        if (path.equals("/agreement.html")) {
            JsonObject a = seed.getAsJsonObject("agreement");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body>"
                    + s(a, "html").replace("{company}", s(seed.getAsJsonObject("service"), "company")) + "</body></html>";
            data = html.getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") && !path.contains("..")) {
            try (InputStream in = StubBackend.class.getResourceAsStream(path)) {
                if (in != null) data = readAll(in);
            }
        } else if (path.startsWith("/upload/")) {
            String n = path.substring("/upload/".length());
            Object[] f = uploads.get(parseInt(n.contains(".") ? n.substring(0, n.indexOf('.')) : n));
            if (f != null) {
                data = (byte[]) f[2];
                type = (String) f[1];
            }
        } else {
            data = objects.get(path.substring(1));
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    /** The OSS PutObject that oss-android-sdk sends to GET_STSVOUCHER's domain (a custom domain: PUT /key), stored as /bucket/key. */
    private void ossPut(HttpExchange ex, String path, byte[] body) throws IOException {
        if (!path.startsWith("/" + BUCKET + "/")) path = "/" + BUCKET + path;
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        Matcher m = Pattern.compile("^OSS ([^:]+):").matcher(auth);
        String requestId = hex(randomBytes(12));
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        // Only the key id in the Authorization header is checked, against the ids GET_STSVOUCHER
        // has handed out. This stub ignores the signature after the colon, the SecurityToken and
        // the Expiration, unlike Alibaba Cloud OSS, which recomputes the request signature with
        // the secret and rejects expired STS credentials.
        if (!m.find() || !ossKeyIds.contains(m.group(1)) || !path.startsWith("/" + BUCKET + "/")) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code><Message>"
                    + "Unknown access key or bucket</Message><RequestId>" + requestId + "</RequestId></Error>";
            send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(path.substring(1), body);
        try {
            ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase(Locale.ROOT) + "\"");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        send(ex, 200, null, new byte[0]);
    }

    // ---------------------------------------------------------------- API

    private JsonObject api(String hash, Req r) {
        switch (hash) {
            case "5b5bdc44796e8": return getCode(r);                   // GET_CODE
            case "5c78dbfd977cf": return loginPassword(r);             // LOGIN_USER_NAME
            case "5c78dca45ebc1": return loginCode(r);                 // LOGIN_USER_MOBILE
            case "5cad9f63e4f94": return register(r);                  // REGISTER_USER
            case "5caeeba9866aa": return forgetPassword(r);            // FORGET_PASSWORD
            case "5d5f4c28b8636": return bindMobile(r);                // UPDATE_BINGD_MOBILE
            case "5d8b062aefc08":                                      // SET_CLIENT_ID
                need(r).addProperty("client_id", r.str("client_id"));
                return ok("设置成功", new JsonObject());
            case "5cb54af125f1c": return saveUserInfo(r);              // SAVE_USER_INFO
            case "5dfdf894812b2": {                                    // GET_REG_PROTOCOL
                JsonObject d = new JsonObject();
                d.addProperty("title", s(seed.getAsJsonObject("agreement"), "title"));
                d.addProperty("url", host + "/agreement.html");
                return ok("获取成功", d);
            }
            case "5d67b2acdd34d": {                                    // VERSION_UPATE
                JsonObject v = seed.getAsJsonObject("version").deepCopy();
                v.addProperty("download_url", abs(s(v, "download_url")));
                return ok("获取成功", v);
            }
            case "5dfc2e75bdd07": return homeHot();                    // HOME_HOT
            case "5dfdbf57d1ed9": return ok("获取成功", seed.get("course_types")); // COURSE_TYPE_LIST
            case "5dfdbf70bc33e":                                      // COURSE_LIST
                return ok("获取成功", page(courses, c -> i(c, "type_id") == r.num("type_id", 0), this::courseRow, r));
            case "5dfdbf8998002": return ok("获取成功", courseDetail(course(r.num("id", 0)), viewer(r)));  // COURSE_DETAIL
            case "5e7f25f143c36": return click(course(r.num("id", 0)));  // COURSE_CLICK
            case "5e0183aebe699": {                                    // COURESE_EVALUATE_LIST
                int id = r.num("course_id", 0);
                List<JsonObject> list = new ArrayList<>(comments);
                java.util.Collections.reverse(list);
                return ok("获取成功", page(list, c -> i(c, "course_id") == id, this::comment, r));
            }
            case "5e0173bf38212": return addComment(r);                // ADD_COURESEE_VALUATE
            case "5e01abfbb4e59":                                      // COURESE_APPLY
                return apply(r, course(r.num("course_id", 0)), courseApplies, "您已报名该课程", "报名成功");
            case "5e016b9a17df0": {                                    // SEARCH_HOT
                JsonElement w = seed.getAsJsonObject("hot_words").get(String.valueOf(r.num("type_id", 0)));
                return ok("获取成功", w == null ? new JsonArray() : w);
            }
            case "5e016d935ac95": return search(r);                    // SEARCH
            case "5dfdbeab2b3ae": return ok("获取成功", seed.get("train_types")); // TRAIN_TYPE_LIST
            case "5dfdbe82ca5b1":                                      // TRAIN_HOT_LIST: a plain array
                return ok("获取成功", page(trains, t -> i(t, "hot") == 1, this::trainRow, r).get("data"));
            case "5dfdbf0db32d9":                                      // TRAIN_LIST
                return ok("获取成功", page(trains, t -> i(t, "type_id") == r.num("type_id", 0), this::trainRow, r));
            case "5dfdbf2591b11": return ok("获取成功", trainDetail(train(r.num("id", 0)), viewer(r)));  // TRAIN_DETAIL
            case "5e7f262b029e9": return click(train(r.num("id", 0)));   // TRAIN_CLICK
            case "5e01b3295dc35":                                      // TRAIN_APPLY
                return apply(r, train(r.num("train_id", 0)), trainApplies, "您已报名该培训", "报名成功");
            case "5e01b45677629":                                      // TRAIN_BUY
                return apply(r, train(r.num("train_id", 0)), trainBuys, "您已购买该培训", "购买成功");
            case "5e044cfd40f56": return findList(r);                  // FIND_LIST
            case "5e05cadd85c0e": return ok("获取成功", post(visiblePost(r.num("id", 0), r.uid), r.uid)); // ARTICLE_DETAIL
            case "5d7e38b5e7e31": return follow(r);                    // FIND_FOLLOW
            case "5d89f462c9c21":                                      // FIND_COLLECTION
                return toggle(r, collects, r.num("collect_id", 0), "收藏成功", "取消收藏", "collect");
            case "5e0426baa485f":                                      // FIND_LIKE
                return toggle(r, likes, r.num("like_id", 0), "点赞成功", "取消点赞", "like");
            case "5e03174a28200": return addArticle(r);                // ADD_ARTICLE
            case "5e033f83c3bcd": return delArticle(r);                // DEL_ARTICLE, DELETE_USER_ARTICLE
            case "5d5fa8984f0c2": return upload(r);                    // UPLOAD_IMG
            case "5e0300ad8dbea": return stsVoucher(r);                // GET_STSVOUCHER
            case "5d63ba953ee01": return ok("获取成功", seed.get("report_reasons")); // SUGGESTIONS_TYPE
            case "5cc3f28296cf0": return addSuggestion(r);             // ADD_SUGGESTIONS
            case "5e01b63081a5f": {                                    // USER_COURSE
                int uid = uid(r);
                return ok("获取成功", page(courses, c -> has(courseApplies, uid, i(c, "aid")), this::courseRow, r));
            }
            case "5e01b66f442ca": {                                    // USER_TRAIN
                int uid = uid(r);
                return ok("获取成功", page(trains, t -> has(trainApplies, uid, i(t, "aid")) || has(trainBuys, uid, i(t, "aid")), this::trainRow, r));
            }
            case "5e01b6a1cb561": {                                    // USER_ARTICLE: every own post with its review state
                int uid = uid(r);
                return ok("获取成功", page(newestFirst(posts), p -> i(p, "user_id") == uid, p -> post(p, uid), r));
            }
            case "5cb6c07f79fb8": return followList(r);                // FOLLOW_ATTENTION
            case "5d89f2123b6be": {                                    // GET_COLLECTION_LIST, last collected first
                int uid = uid(r);
                List<JsonObject> list = new ArrayList<>();
                for (int aid : rights(collects, uid)) list.add(0, postById(aid));
                return ok("获取成功", page(list, p -> p != null, p -> post(p, uid), r));
            }
            case "5d8b45ab937f1": {                                    // CUSTOMER_DETAIL: "name" is the number
                JsonObject svc = seed.getAsJsonObject("service"), d = new JsonObject();
                d.addProperty("name", s(svc, "number"));
                d.addProperty("address", s(svc, "company"));
                return ok("获取成功", d);
            }
            case "5cc56966e9287":                                      // GET_SYSTEM_MSG_LIST
                return ok("获取成功", page(newestFirst(messages), m -> !deleted(r, m), this::messageRow, r));
            case "5dfdd48819b96": {                                    // GET_SYSTEM_MSG_DETAIL
                JsonObject m = message(r);
                JsonObject d = messageRow(m);
                d.addProperty("content", s(m, "content"));
                return ok("获取成功", d);
            }
            case "5cc56bffbfe7a": {                                    // DEL_SYSTEM_MSG
                int uid = uid(r);
                deletedMsgs.add(uid + ":" + i(message(r), "id"));
                return ok("删除成功", new JsonObject());
            }
            default:
                throw fail("接口不存在");
        }
    }

    // ---- account

    private JsonObject getCode(Req r) {
        String mobile = r.str("mobile").trim();
        int type = r.num("type", 0);
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        JsonObject owner = byMobile(mobile);
        switch (type) {
            case 1: if (owner != null) throw fail("该手机号已注册"); break;
            case 2: case 3: if (owner == null) throw new Fail(-900, "该手机号未注册"); break;
            case 4: if (!mobile.equals(s(need(r), "mobile"))) throw fail("请输入当前绑定的手机号"); break;
            case 5: need(r); if (owner != null) throw fail("该手机号已被绑定"); break;
            default: throw fail("验证码类型错误");
        }
        String code = String.format("%06d", RND.nextInt(1_000_000));
        codes.put(mobile + ":" + type, code);
        System.out.println("[stub-backend] SMS code for " + mobile + " (type " + type + "): " + code);
        JsonObject d = new JsonObject();
        if (r.num("is_test", 0) == 1) d.addProperty("code", code);
        return ok("验证码已发送", d);
    }

    private void checkCode(String mobile, int type, String code) {
        String want = codes.get(mobile + ":" + type);
        if (want == null || !want.equals(code.trim())) throw fail("验证码错误");
        codes.remove(mobile + ":" + type);
    }

    private JsonObject registered(Req r) {
        JsonObject u = byMobile(r.str("mobile").trim());
        if (u == null) throw new Fail(-900, "该手机号未注册");
        return u;
    }

    private JsonObject loginPassword(Req r) {
        JsonObject u = registered(r);
        if (!s(u, "password").equals(r.str("password"))) throw fail("密码错误");
        return ok("登录成功", login(u));
    }

    private JsonObject loginCode(Req r) {
        JsonObject u = registered(r);
        checkCode(s(u, "mobile"), r.num("type", 3), r.str("code"));
        return ok("登录成功", login(u));
    }

    private JsonObject register(Req r) {
        String mobile = r.str("mobile").trim(), password = r.str("password");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (byMobile(mobile) != null) throw fail("该手机号已注册");
        checkPassword(password);
        checkCode(mobile, r.num("type", 1), r.str("code"));
        JsonObject u = new JsonObject();
        int id = nextUser++;
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("user_name", "user" + id);
        u.addProperty("user_nickname", "用户" + mobile.substring(7));
        u.addProperty("sex", 0);
        u.addProperty("user_type", 1);
        u.addProperty("province", r.str("province"));
        u.addProperty("city", r.str("city"));
        u.addProperty("head_img", "");
        u.addProperty("client_id", r.str("client_id"));
        u.addProperty("invite_code", r.str("invite_code"));
        users.put(id, u);
        return ok("注册成功", login(u));
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 12) throw fail("密码的长度应为6~12字符");
    }

    private JsonObject forgetPassword(Req r) {
        JsonObject u = registered(r);
        checkPassword(r.str("password"));
        checkCode(s(u, "mobile"), 2, r.str("code"));
        u.addProperty("password", r.str("password"));
        return ok("密码重置成功", new JsonObject());
    }

    private JsonObject bindMobile(Req r) {
        JsonObject u = need(r);
        String mobile = r.str("mobile").trim();
        if (r.num("step", 0) == 1) {
            if (!mobile.equals(s(u, "mobile"))) throw fail("请输入当前绑定的手机号");
            checkCode(mobile, 4, r.str("code"));
            phoneVerified.add(i(u, "id"));
            return ok("验证成功，请绑定新手机号", new JsonObject());
        }
        if (r.num("step", 0) != 2) throw fail("参数错误");
        if (!phoneVerified.contains(i(u, "id"))) throw fail("请先验证当前手机号");
        if (byMobile(mobile) != null) throw fail("该手机号已被绑定");
        checkCode(mobile, 5, r.str("code"));
        u.addProperty("mobile", mobile);
        phoneVerified.remove(i(u, "id"));
        return ok("手机号更换成功", new JsonObject());
    }

    private JsonObject saveUserInfo(Req r) {
        JsonObject u = need(r);
        String nick = r.str("user_nickname").trim();
        int sex = r.num("sex", i(u, "sex"));
        if (nick.isEmpty()) throw fail("昵称不能为空");
        if (sex < 0 || sex > 2) throw fail("性别参数错误");
        u.addProperty("user_nickname", nick);
        u.addProperty("sex", sex);
        if (r.has("head_img")) u.addProperty("head_img", r.str("head_img"));
        return ok("保存成功", userinfo(u, r.token));
    }

    private JsonObject login(JsonObject u) {
        String token = hex(randomBytes(16));
        tokens.put(token, i(u, "id"));
        return userinfo(u, token);
    }

    private JsonObject userinfo(JsonObject u, String token) {
        JsonObject info = new JsonObject(), d = new JsonObject();
        info.addProperty("user_token", token);
        for (String k : new String[]{"id", "city", "province", "user_name", "user_nickname", "sex", "user_type", "mobile"})
            info.add(k, u.get(k));
        info.addProperty("head_img", abs(s(u, "head_img")));
        d.add("userinfo", info);
        return d;
    }

    // ---- courses and trainings

    private JsonObject homeHot() {
        JsonObject d = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("thumb", abs(s(b, "thumb")));
            banners.add(b);
        }
        d.add("banner_list", banners);
        d.add("type_list", seed.get("course_types"));
        d.add("train_list", page(trains, t -> i(t, "hot") == 1, this::trainRow, null).get("data"));
        d.add("course_list", page(courses, c -> i(c, "hot") == 1, this::courseRow, null).get("data"));
        return ok("获取成功", d);
    }

    private JsonObject course(int id) {
        for (JsonObject c : courses) if (i(c, "aid") == id) return c;
        throw fail("课程不存在");
    }

    private JsonObject train(int id) {
        for (JsonObject t : trains) if (i(t, "aid") == id) return t;
        throw fail("培训不存在");
    }

    private JsonObject courseRow(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"aid", "type_id", "title", "intro", "label_list", "click"}) o.add(k, c.get(k));
        o.addProperty("cover", abs(s(c, "cover")));
        return o;
    }

    private JsonObject courseDetail(JsonObject c, Integer viewer) {
        JsonObject o = courseRow(c);
        boolean applied = viewer != null && has(courseApplies, viewer, i(c, "aid"));
        for (String k : new String[]{"is_open", "notice", "explain"}) o.add(k, c.get(k));
        o.addProperty("video", abs(s(c, "video")));
        o.addProperty("is_apply", applied ? 1 : 0);
        o.addProperty("is_have", applied || i(c, "free") == 1 ? 1 : 0);
        o.addProperty("outline", absList(c.getAsJsonArray("outline")));
        JsonArray classes = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("class_list")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.addProperty("cover", abs(s(k, "cover")));
            k.addProperty("video", abs(s(k, "video")));
            classes.add(k);
        }
        o.add("class_list", classes);
        return o;
    }

    private JsonObject trainRow(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"aid", "type_id", "title", "description", "date", "price", "address", "click"}) o.add(k, t.get(k));
        o.addProperty("cover", abs(s(t, "cover")));
        Set<Integer> takers = new HashSet<>(lefts(trainApplies, i(t, "aid")));
        takers.addAll(lefts(trainBuys, i(t, "aid")));
        o.addProperty("apply_num", String.valueOf(i(t, "apply_base") + takers.size()));
        return o;
    }

    private JsonObject trainDetail(JsonObject t, Integer viewer) {
        JsonObject o = trainRow(t);
        o.add("content", t.get("content"));
        JsonArray imgs = new JsonArray();
        int n = 0;
        for (JsonElement e : t.getAsJsonArray("images")) {
            JsonObject im = new JsonObject();
            im.addProperty("id", ++n);
            im.addProperty("image", abs(e.getAsString()));
            imgs.add(im);
        }
        o.add("img_list", imgs);
        o.addProperty("is_apply", viewer != null && has(trainApplies, viewer, i(t, "aid")) ? 1 : 0);
        o.addProperty("is_buy", viewer != null && has(trainBuys, viewer, i(t, "aid")) ? 1 : 0);
        return o;
    }

    private JsonObject click(JsonObject item) {
        item.addProperty("click", i(item, "click") + 1);
        JsonObject d = new JsonObject();
        d.addProperty("click", i(item, "click"));
        return ok("操作成功", d);
    }

    /** COURESE_APPLY, TRAIN_APPLY, TRAIN_BUY: marks the item for the user. */
    private JsonObject apply(Req r, JsonObject item, Set<String> taken, String already, String done) {
        int uid = uid(r);
        if (i(item, "is_open") == 2) throw fail("该课程暂未开放报名");
        if (!r.str("mobile").trim().matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (!taken.add(uid + ":" + i(item, "aid"))) throw fail(already);
        return ok(done, new JsonObject());
    }

    private JsonObject comment(JsonObject c) {
        JsonObject o = new JsonObject(), u = users.get(i(c, "user_id"));
        for (String k : new String[]{"id", "user_id", "content", "stars", "create_time"}) o.add(k, c.get(k));
        o.addProperty("user_nickname", u == null ? "" : s(u, "user_nickname"));
        o.addProperty("head_img", u == null ? "" : abs(s(u, "head_img")));
        return o;
    }

    private JsonObject addComment(Req r) {
        int uid = uid(r);
        JsonObject c = course(r.num("course_id", 0));
        String content = r.str("content").trim();
        int stars = r.num("stars", 0);
        if (content.isEmpty()) throw fail("请输入评论内容");
        if (stars < 1 || stars > 5) throw fail("请选择评分");
        JsonObject o = new JsonObject();
        o.addProperty("id", nextComment++);
        o.addProperty("course_id", i(c, "aid"));
        o.addProperty("user_id", uid);
        o.addProperty("stars", stars);
        o.addProperty("content", content);
        o.addProperty("create_time", now());
        comments.add(o);
        return ok("评论成功", new JsonObject());
    }

    private JsonObject search(Req r) {
        String name = r.str("name").trim().toLowerCase(Locale.ROOT);
        Integer viewer = viewer(r);
        switch (r.num("type_id", 0)) {
            case 1: return ok("获取成功", page(courses, c -> matches(name, c, "title", "intro"), this::courseRow, r));
            case 2: return ok("获取成功", page(trains, t -> matches(name, t, "title", "description"), this::trainRow, r));
            case 3: return ok("获取成功", page(newestFirst(posts), p -> i(p, "state") == 1 && matches(name, p, "title", "content"), p -> post(p, viewer), r));
            default: throw fail("搜索类型错误");
        }
    }

    private static boolean matches(String name, JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k).toLowerCase(Locale.ROOT).contains(name)) return true;
        return false;
    }

    // ---- posts

    private JsonObject postById(int aid) {
        for (JsonObject p : posts) if (i(p, "aid") == aid) return p;
        return null;
    }

    /** A post that the viewer may see: approved ones, and the viewer's own in any review state. */
    private JsonObject visiblePost(int aid, Integer viewer) {
        JsonObject p = postById(aid);
        if (p == null || (i(p, "state") != 1 && (viewer == null || viewer != i(p, "user_id")))) throw fail("帖子不存在或正在审核");
        return p;
    }

    private JsonObject post(JsonObject p, Integer viewer) {
        int aid = i(p, "aid"), author = i(p, "user_id");
        JsonObject o = new JsonObject(), u = users.get(author);
        for (String k : new String[]{"aid", "user_id", "type", "title", "content", "time", "create_time", "state"}) o.add(k, p.get(k));
        o.addProperty("image", absList(p.getAsJsonArray("images")));
        o.addProperty("video", abs(s(p, "video")));
        o.addProperty("collect_num", lefts(collects, aid).size());
        o.addProperty("like_num", lefts(likes, aid).size());
        o.addProperty("is_collect", viewer != null && has(collects, viewer, aid) ? 1 : 0);
        o.addProperty("is_like", viewer != null && has(likes, viewer, aid) ? 1 : 0);
        o.addProperty("is_follow", viewer != null && has(follows, viewer, author) ? 1 : 0);
        o.addProperty("user_nickname", u == null ? "" : s(u, "user_nickname"));
        o.addProperty("head_img", u == null ? "" : abs(s(u, "head_img")));
        return o;
    }

    private JsonObject findList(Req r) {
        int type = r.num("type", 1);
        Integer viewer = r.uid;
        if (type == 2) {
            int uid = uid(r);
            return ok("获取成功", page(newestFirst(posts), p -> i(p, "state") == 1 && has(follows, uid, i(p, "user_id")), p -> post(p, uid), r));
        }
        return ok("获取成功", page(newestFirst(posts), p -> i(p, "state") == 1, p -> post(p, viewer), r));
    }

    private JsonObject follow(Req r) {
        int uid = uid(r), target = r.num("user_id", 0);
        if (!users.containsKey(target)) throw fail("用户不存在");
        if (target == uid) throw fail("不能关注自己");
        boolean on = flip(follows, uid, target);
        JsonObject d = new JsonObject();
        d.addProperty("is_follow", on ? 1 : 0);
        return ok(on ? "关注成功" : "取消关注", d);
    }

    private JsonObject toggle(Req r, Set<String> rel, int aid, String onMsg, String offMsg, String what) {
        int uid = uid(r);
        visiblePost(aid, uid);
        boolean on = flip(rel, uid, aid);
        JsonObject d = new JsonObject();
        d.addProperty("is_" + what, on ? 1 : 0);
        d.addProperty(what + "_num", lefts(rel, aid).size());
        return ok(on ? onMsg : offMsg, d);
    }

    private JsonObject addArticle(Req r) {
        int uid = uid(r), type = r.num("type", 1);
        String title = r.str("title").trim(), video = r.str("video").trim();
        if (title.isEmpty()) throw fail("请输入标题");
        if (type != 1 && type != 2) throw fail("类型错误");
        if (type == 2 && video.isEmpty()) throw fail("请上传视频");
        JsonArray images = new JsonArray();
        for (String id : r.str("image").split(",")) {
            id = id.trim();
            Object[] f = id.matches("\\d+") ? uploads.get(Integer.parseInt(id)) : null;
            if (f != null) images.add(uploadUrl(Integer.parseInt(id)));
            else if (!id.isEmpty()) images.add(id);
        }
        JsonObject p = new JsonObject();
        p.addProperty("aid", nextPost++);
        p.addProperty("user_id", uid);
        p.addProperty("type", type);
        p.addProperty("title", title);
        p.addProperty("content", r.str("content").trim());
        p.add("images", images);
        p.addProperty("video", type == 2 ? video : "");
        p.addProperty("time", r.str("time"));
        p.addProperty("create_time", now());
        p.addProperty("state", 0);
        posts.add(p);
        return ok("发布成功", new JsonObject());
    }

    private JsonObject delArticle(Req r) {
        int uid = uid(r), aid = r.num("id", 0);
        JsonObject p = postById(aid);
        if (p == null) throw fail("帖子不存在");
        if (i(p, "user_id") != uid) throw fail("只能删除自己的帖子");
        posts.remove(p);
        collects.removeIf(k -> k.endsWith(":" + aid));
        likes.removeIf(k -> k.endsWith(":" + aid));
        return ok("删除成功", new JsonObject());
    }

    private JsonObject upload(Req r) {
        if (r.files.isEmpty()) throw fail("请选择文件");
        JsonArray list = new JsonArray();
        for (Object[] f : r.files) {
            int id = nextUpload++;
            String name = (String) f[1];
            uploads.put(id, new Object[]{name, f[2], f[3]});
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("path", uploadUrl(id));
            list.add(o);
        }
        return ok("上传成功", list);
    }

    private String uploadUrl(int id) {
        String name = (String) uploads.get(id)[0];
        int dot = name.lastIndexOf('.');
        return host + "/upload/" + id + (dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : "");
    }

    private JsonObject stsVoucher(Req r) {
        uid(r);
        String keyId = "STS.stub" + hex(randomBytes(8));
        ossKeyIds.add(keyId);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject d = new JsonObject();
        d.addProperty("StatusCode", "200");
        d.addProperty("AccessKeyId", keyId);
        d.addProperty("AccessKeySecret", hex(randomBytes(16)));
        d.addProperty("SecurityToken", hex(randomBytes(24)));
        d.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        // a host name, not an IP: for an IP endpoint the SDK wants a Host header from its configuration
        d.addProperty("domain", host.replace("127.0.0.1", "localhost"));
        d.addProperty("bucket", BUCKET);
        return ok("获取成功", d);
    }

    private JsonObject addSuggestion(Req r) {
        String body = r.str("body").trim();
        if (r.str("type").trim().isEmpty()) throw fail("请选择类型");
        if (body.isEmpty()) throw fail("请填写描述");
        JsonObject o = r.p.deepCopy();
        o.addProperty("user_id", r.uid == null ? 0 : r.uid);
        o.addProperty("create_time", now());
        suggestions.add(o);
        return ok("提交成功", new JsonObject());
    }

    // ---- mine and messages

    /** FOLLOW_ATTENTION: type 1 the users I follow, 2 my fans; a row is one follow: fans_id follows user_id. */
    private JsonObject followList(Req r) {
        int uid = uid(r), type = r.num("type", 1);
        if (type != 1 && type != 2) throw fail("类型错误");
        List<JsonObject> rows = new ArrayList<>();
        for (String f : follows) {
            int fan = Integer.parseInt(f.substring(0, f.indexOf(':'))), star = Integer.parseInt(f.substring(f.indexOf(':') + 1));
            if ((type == 1 ? fan : star) != uid) continue;
            int other = type == 1 ? star : fan;
            JsonObject o = new JsonObject(), u = users.get(other);
            o.addProperty("user_id", star);
            o.addProperty("fans_id", fan);
            o.addProperty("is_follow", has(follows, uid, other) ? 1 : 0);
            o.addProperty("user_nickname", s(u, "user_nickname"));
            o.addProperty("head_img", abs(s(u, "head_img")));
            o.addProperty("sex", i(u, "sex"));
            rows.add(0, o);
        }
        return ok("获取成功", page(rows, o -> true, o -> o, r));
    }

    private JsonObject message(Req r) {
        for (JsonObject m : messages) if (i(m, "id") == r.num("id", 0) && !deleted(r, m)) return m;
        throw fail("消息不存在");
    }

    private boolean deleted(Req r, JsonObject m) {
        return r.uid != null && deletedMsgs.contains(r.uid + ":" + i(m, "id"));
    }

    private JsonObject messageRow(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "intro", "create_time"}) o.add(k, m.get(k));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope(1, msg, data);
    }

    /** The user of the token, or a -1 failure. */
    private JsonObject need(Req r) {
        JsonObject u = r.uid == null ? null : users.get(r.uid);
        if (u == null) throw new Fail(-1, "请先登录");
        return u;
    }

    private int uid(Req r) {
        return i(need(r), "id");
    }

    /** The viewer for per-user flags: the token's user, else the user_id that some calls add from prefs. */
    private Integer viewer(Req r) {
        if (r.uid != null) return r.uid;
        int id = r.num("user_id", 0);
        return users.containsKey(id) ? id : null;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    /** A page of the matching rows: page from the request (all rows when the request names none). */
    private JsonObject page(List<JsonObject> all, Predicate<JsonObject> keep, Function<JsonObject, JsonObject> row, Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all) if (keep.test(o)) hits.add(o);
        boolean paged = r != null && r.has("page");
        int per = paged ? PER_PAGE : Math.max(PER_PAGE, hits.size());
        int last = Math.max(1, (hits.size() + per - 1) / per), page = paged ? Math.max(1, r.num("page", 1)) : 1;
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(hits.size(), page * per); k++) data.add(row.apply(hits.get(k)));
        JsonObject o = new JsonObject();
        o.addProperty("total", hits.size());
        o.addProperty("per_page", PER_PAGE);
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.add("data", data);
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        l.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return l;
    }

    private static boolean has(Set<String> rel, int a, int b) {
        return rel.contains(a + ":" + b);
    }

    private static boolean flip(Set<String> rel, int a, int b) {
        return rel.remove(a + ":" + b) ? false : rel.add(a + ":" + b);
    }

    private static List<Integer> lefts(Set<String> rel, int b) {
        List<Integer> l = new ArrayList<>();
        for (String k : rel) if (k.endsWith(":" + b)) l.add(Integer.parseInt(k.substring(0, k.indexOf(':'))));
        return l;
    }

    private static List<Integer> rights(Set<String> rel, int a) {
        List<Integer> l = new ArrayList<>();
        for (String k : rel) if (k.startsWith(a + ":")) l.add(Integer.parseInt(k.substring(k.indexOf(':') + 1)));
        return l;
    }

    private String abs(String p) {
        return p.startsWith("/") ? host + p : p;
    }

    private String absList(JsonArray a) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : a) b.append(b.length() > 0 ? "," : "").append(abs(e.getAsString()));
        return b.toString();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RND.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
