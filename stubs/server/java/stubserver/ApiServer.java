/*
 * Stand-in for the competition API, the storage service (OSS) and its STS token URL, which can't
 * be had here. A small HTTP server (com.sun.net.httpserver + Gson) on 127.0.0.1 that keeps its
 * state in memory, seeded from stubserver/seed.json on the classpath (one match, its zones with
 * their branches and fees, the entry types, and provinces with cities and areas).
 *
 * The SMS code is printed to System.out; login answers a JWT signed with the key the app's
 * JWTUtils verifies. Orders stay unpaid: only a test's own markPaid call sets one paid.
 * Storage: PUT /<bucket>/<key> (path style) stores the bytes, GET /files/<bucket>/<key> serves
 * them; signatures are not checked.
 *
 * Run: the README's command (mvn ... exec:java -Dexec.mainClass=stubserver.ApiServer); port 8090, or the first argument.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class ApiServer {

    /** Base64 HS256 key shared with the app (the one JWTUtils verifies with). */
    private static final String JWT_SECRET = "ea02cU3Y//pDAOsIuvhBpXrPHD3QrgIDu//a8x2PrCF=";
    private static final List<String> PLAYER_FIELDS = Arrays.asList("competitionId", "competitionName",
            "competitionBranchId", "competitionBranchName", "competitionTypeId", "competitionTypeName",
            "playerPictureUrl", "playerName", "playerSex", "playerPhone", "playerIdCard", "playerBirthday",
            "playerProvinceCode", "playerProvinceName", "playerCityCode", "playerCityName", "playerAreaCode",
            "playerAreaName", "playerAddress", "playerEntries", "instructorName", "instructorPhone", "selectionUnit");
    private static final List<String> NUMBER_FIELDS = Arrays.asList("competitionId", "competitionBranchId",
            "competitionTypeId", "playerSex", "playerProvinceCode", "playerCityCode", "playerAreaCode");

    private static ApiServer shared;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;

    private final Map<String, Long> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> players = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> teacherVideos = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private long orderCount;
    private boolean refuseUploads;

    private ApiServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in on port " + port, e);
        }
    }

    /** One server per JVM on 8090, started at the first call. */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            shared = start(8090);
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("stand-in listening on http://127.0.0.1:" + port + "/");
    }

    // ---- state a test reads or sets ----

    public synchronized void reset() {
        accounts.clear();
        codes.clear();
        players.clear();
        videos.clear();
        teacherVideos.clear();
        orders.clear();
        objects.clear();
        orderCount = 0;
        refuseUploads = false;
    }

    /** Storage stand-in: while set, every object PUT is refused with 403 AccessDenied. */
    public synchronized void refuseUploads(boolean refuse) {
        refuseUploads = refuse;
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Billing stand-in: only a test's call marks an order paid (and its player's payStatus 2). */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        order.addProperty("paid", true);
        JsonObject player = find(players, "id", order.get("playerId").getAsLong());
        if (player != null) {
            player.addProperty("payStatus", 2);
        }
    }

    public synchronized byte[] object(String bucket, String key) {
        byte[] bytes = objects.get(bucket + "/" + key);
        return bytes == null ? null : bytes.clone();
    }

    public synchronized List<JsonObject> players() {
        return copies(players);
    }

    public synchronized List<JsonObject> videos() {
        return copies(videos);
    }

    public synchronized List<JsonObject> teacherVideos() {
        return copies(teacherVideos);
    }

    public synchronized List<JsonObject> orders() {
        return copies(new ArrayList<>(orders.values()));
    }

    // ---- HTTP ----

    private static class Reply {
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        Map<String, String> headers = new HashMap<>();
    }

    private static class BadRequest extends RuntimeException {
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Reply reply;
            try {
                synchronized (this) {
                    reply = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), body);
                }
            } catch (BadRequest e) {
                reply = answer(e.status, JsonNull.INSTANCE, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = answer(500, JsonNull.INSTANCE, String.valueOf(e));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            if (reply.body == null || reply.body.length == 0) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String method, String path, byte[] body) {
        if (path.startsWith("/ysb/") || path.startsWith("/address/")) {
            Map<String, String> p = params(ex, body);
            String call = method + " " + path;
            if (call.startsWith("GET /ysb/user/sendMessage/")) {
                return sendMessage(path.substring("/ysb/user/sendMessage/".length()));
            }
            switch (call) {
                case "GET /ysb/ysb/getMatchDeatil": return matchDetail(p);
                case "POST /ysb/user/userLogin": return login(p);
                case "GET /ysb/ysb/getCompetitionSelectList": return competitions(p);
                case "GET /ysb/ysb/getCompetitionBranchSelectList": return branches(p);
                case "GET /ysb/ysb/getCompetitionTypeSelectList": return types(p);
                case "POST /ysb/ysb/addPlayer": return addPlayer(ex, p);
                case "GET /ysb/ysb/getPlayerInfoByAccountId": return playerByAccount(p);
                case "PUT /ysb/ysb/updatePlayer": return updatePlayer(p);
                case "POST /ysb/ysb/addVideo": return addVideo(p);
                case "GET /ysb/ysb/getVideoInfoByPlayerId": return videoByPlayer(p);
                case "PUT /ysb/ysb/updateVideoInfoByPlayerId": return updateVideo(p);
                case "POST /ysb/ysb/insertYsbOrder": return insertOrder(p);
                case "POST /ysb/ysb/wxPay": return wxPay(p);
                case "POST /ysb/teacher/addTeacherVideo": return addTeacherVideo(p);
                case "POST /ysb/ysb/uploadVideoFile": return uploadFile(ex, body);
                case "GET /address/provinces": return places(seed.getAsJsonArray("provinces"));
                case "GET /address/cities": return places(children(seed.getAsJsonArray("provinces"), p.get("code"), "cities"));
                case "GET /address/areas": return places(children(allCities(), p.get("code"), "areas"));
                default: break;
            }
        } else if (method.equals("GET") && path.equals("/oss/token")) {
            return ossToken();
        } else if (method.equals("GET") && path.startsWith("/files/")) {
            byte[] bytes = objects.get(path.substring("/files/".length()));
            if (bytes != null) {
                Reply reply = new Reply();
                reply.status = 200;
                reply.body = bytes;
                String type = URLConnection.guessContentTypeFromName(path);
                reply.type = type != null ? type : "application/octet-stream";
                return reply;
            }
        } else if (method.equals("PUT")) {
            return putObject(path, body);
        }
        return answer(404, JsonNull.INSTANCE, "not found: " + method + " " + path);
    }

    // ---- competition API ----

    private Reply sendMessage(String phone) {
        if (phone.isEmpty()) {
            throw new BadRequest(400, "手机号为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return answer(200, JsonNull.INSTANCE, "验证码已发送");
    }

    private Reply login(Map<String, String> p) {
        String phone = p.get("userName");
        String code = p.get("code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return answer(412, JsonNull.INSTANCE, "验证码错误");
        }
        Long accountId = accounts.get(phone);
        if (accountId == null) {
            accountId = (long) accounts.size() + 1;
            accounts.put(phone, accountId);
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("accountId", accountId);
        subject.addProperty("accountName", phone);
        String jwt = Jwts.builder()
                .setSubject(subject.toString())
                .setIssuedAt(new Date())
                .setExpiration(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
                .signWith(SignatureAlgorithm.HS256, JWT_SECRET)
                .compact();
        JsonObject data = new JsonObject();
        data.addProperty("jwt", jwt);
        data.addProperty("status", 1);
        return answer(200, data, "登录成功");
    }

    private Reply matchDetail(Map<String, String> p) {
        JsonObject match = find(seed.getAsJsonArray("matches"), "id", number(p, "id"));
        if (match == null) {
            return answer(404, JsonNull.INSTANCE, "赛事不存在");
        }
        match = match.deepCopy();
        long accountId;
        try {
            accountId = Long.parseLong(p.get("playId"));
        } catch (NumberFormatException e) {
            accountId = -1;
        }
        match.addProperty("playStatus", find(players, "accountId", accountId) == null ? 1 : 2);
        JsonObject data = new JsonObject();
        data.add("match", match);
        return answer(200, data, "成功");
    }

    private Reply competitions(Map<String, String> p) {
        long matchId = number(p, "matchId");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("competitions")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("matchId").getAsLong() == matchId) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("matchId", c.get("matchId"));
                item.add("competitionName", c.get("competitionName"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("competitionList", list);
        return answer(200, data, "成功");
    }

    private Reply branches(Map<String, String> p) {
        long matchId = number(p, "matchId");
        JsonObject zone = find(seed.getAsJsonArray("competitions"), "id", number(p, "competitionId"));
        JsonArray list = new JsonArray();
        if (zone != null && zone.get("matchId").getAsLong() == matchId) {
            for (JsonElement e : zone.getAsJsonArray("branches")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.add("competitionId", zone.get("id"));
                item.add("matchId", zone.get("matchId"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("competitionBrachList", list);
        return answer(200, data, "成功");
    }

    private Reply types(Map<String, String> p) {
        long matchId = number(p, "matchId");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("types")) {
            if (e.getAsJsonObject().get("matchId").getAsLong() == matchId) {
                list.add(e.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("competitionTypeList", list);
        return answer(200, data, "成功");
    }

    private Reply addPlayer(HttpExchange ex, Map<String, String> p) {
        Long accountId = accountOf(ex.getRequestHeaders().getFirst("token"));
        if (accountId == null) {
            return answer(401, JsonNull.INSTANCE, "未登录");
        }
        if (find(players, "accountId", accountId) != null) {
            return answer(409, JsonNull.INSTANCE, "该账号已报名");
        }
        JsonObject player = new JsonObject();
        long id = nextId(players);
        player.addProperty("id", id);
        player.addProperty("registrationNumber", String.format("BM%06d", id));
        player.addProperty("accountId", accountId);
        applyPlayerFields(player, p);
        player.addProperty("payStatus", 1);
        players.add(player);
        return answer(200, new JsonObject(), "报名成功");
    }

    private Reply playerByAccount(Map<String, String> p) {
        JsonObject player = find(players, "accountId", number(p, "accountId"));
        return answer(200, player == null ? JsonNull.INSTANCE : player.deepCopy(), "成功");
    }

    private Reply updatePlayer(Map<String, String> p) {
        JsonObject player = find(players, "id", number(p, "id"));
        if (player != null) {
            applyPlayerFields(player, p);
        }
        return answer(200, new JsonPrimitive(player == null ? 0 : 1), player == null ? "考生不存在" : "修改成功");
    }

    /** Copies the sent form fields onto the player; the fee always comes from its branch. */
    private void applyPlayerFields(JsonObject player, Map<String, String> p) {
        for (String field : PLAYER_FIELDS) {
            if (p.containsKey(field)) {
                if (NUMBER_FIELDS.contains(field)) {
                    player.addProperty(field, number(p, field));
                } else {
                    player.addProperty(field, p.get(field));
                }
            }
        }
        JsonObject branch = branch(player.has("competitionBranchId") ? player.get("competitionBranchId").getAsLong() : -1);
        player.addProperty("competitionMoney", branch == null ? 0 : branch.get("competitionMoney").getAsDouble());
    }

    private Reply addVideo(Map<String, String> p) {
        long playerId = number(p, "playerId");
        if (find(players, "id", playerId) == null) {
            return answer(404, JsonNull.INSTANCE, "考生不存在");
        }
        JsonObject video = find(videos, "playerId", playerId);
        if (video == null) {
            video = new JsonObject();
            video.addProperty("id", nextId(videos));
            video.addProperty("playerId", playerId);
            videos.add(video);
        }
        applyVideoFields(video, p);
        JsonObject data = new JsonObject();
        data.add("id", video.get("id"));
        data.add("videoUrl", video.get("videoUrl"));
        return answer(200, data, "上传成功");
    }

    private Reply videoByPlayer(Map<String, String> p) {
        JsonObject video = find(videos, "playerId", number(p, "playerId"));
        return answer(200, video == null ? JsonNull.INSTANCE : video.deepCopy(), "成功");
    }

    /** The app sends the record's id (from addVideo or getVideoInfoByPlayerId) as "id". */
    private Reply updateVideo(Map<String, String> p) {
        JsonObject video = find(videos, "id", number(p, "id"));
        if (video != null) {
            applyVideoFields(video, p);
        }
        return answer(200, new JsonPrimitive(video == null ? 0 : 1), video == null ? "记录不存在" : "修改成功");
    }

    private static void applyVideoFields(JsonObject video, Map<String, String> p) {
        for (String field : Arrays.asList("videoUrl", "musicName", "author", "teachingMaterial")) {
            if (p.containsKey(field)) {
                video.addProperty(field, p.get(field));
            }
        }
    }

    private Reply insertOrder(Map<String, String> p) {
        long playerId = number(p, "playerId");
        if (find(players, "id", playerId) == null) {
            return answer(404, JsonNull.INSTANCE, "考生不存在");
        }
        long branchId = number(p, "competitionBranchId");
        JsonObject branch = branch(branchId);
        // The amount is the branch's fee when the branch is known, else the price sent.
        BigDecimal amount = branch != null ? branch.get("competitionMoney").getAsBigDecimal()
                : new BigDecimal(p.containsKey("payPrice") ? p.get("payPrice") : "0");
        String orderNo = "YSB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderCount);
        JsonObject order = new JsonObject();
        order.addProperty("orderno", orderNo);
        order.addProperty("playerId", playerId);
        order.addProperty("orderType", number(p, "orderType"));
        order.addProperty("competitionBranchId", branchId);
        order.addProperty("commission", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("paid", false);
        orders.put(orderNo, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderno", orderNo);
        data.add("commission", order.get("commission"));
        return answer(200, data, "下单成功");
    }

    private Reply wxPay(Map<String, String> p) {
        JsonObject order = orders.get(p.get("orderNo"));
        if (order == null) {
            return answer(404, JsonNull.INSTANCE, "订单不存在");
        }
        order.addProperty("payRequests", order.has("payRequests") ? order.get("payRequests").getAsInt() + 1 : 1);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", "");
        pay.put("partnerid", "");
        // Unlike WeChat Pay, appid and partnerid are empty, and prepayid is derived from the order
        // number instead of coming from a unified order call.
        pay.put("prepayid", "wx" + md5(order.get("orderno").getAsString().getBytes(StandardCharsets.UTF_8)).substring(0, 28).toLowerCase());
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", randomHex(16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            data.addProperty(e.getKey(), e.getValue());
        }
        // WeChat Pay's MD5 signature appends "&key=" and the merchant API key to the sorted string
        // before hashing. This sign hashes the sorted fields alone.
        data.addProperty("sign", md5(signed.toString().getBytes(StandardCharsets.UTF_8)));
        return answer(200, data, "成功");
    }

    private Reply addTeacherVideo(Map<String, String> p) {
        JsonObject video = new JsonObject();
        video.addProperty("id", nextId(teacherVideos));
        for (String field : Arrays.asList("videoUrl", "musicName", "author", "studentName", "className")) {
            video.addProperty(field, p.get(field));
        }
        teacherVideos.add(video);
        return answer(200, new JsonPrimitive(1), "上传成功");
    }

    /** multipart/form-data with a part "file": stored in bucket "teacher" under its file name. */
    private Reply uploadFile(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new BadRequest(400, "不是 multipart 请求");
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "filename");
            if ("file".equals(headerParam(headers, "name")) && name != null) {
                name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                if (name.isEmpty()) {
                    break;
                }
                objects.put("teacher/" + name, Arrays.copyOfRange(body, headersEnd + 4, end));
                String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/teacher/" + encode(name);
                return answer(200, new JsonPrimitive(url), "上传成功");
            }
            pos = end + 2;
        }
        throw new BadRequest(400, "缺少文件");
    }

    private Reply places(JsonArray source) {
        JsonArray list = new JsonArray();
        for (JsonElement e : source) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.add("name", e.getAsJsonObject().get("name"));
            list.add(item);
        }
        return answer(200, list, "成功");
    }

    private static JsonArray children(JsonArray parents, String code, String field) {
        for (JsonElement e : parents) {
            if (e.getAsJsonObject().get("id").getAsString().equals(code)) {
                return e.getAsJsonObject().getAsJsonArray(field);
            }
        }
        return new JsonArray();
    }

    private JsonArray allCities() {
        JsonArray cities = new JsonArray();
        for (JsonElement province : seed.getAsJsonArray("provinces")) {
            cities.addAll(province.getAsJsonObject().getAsJsonArray("cities"));
        }
        return cities;
    }

    // ---- storage service ----

    /** Temporary keys made per request, as an STS server hands them out, valid for an hour. */
    private Reply ossToken() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject info = new JsonObject();
        info.addProperty("AccessKeyId", "STS." + randomHex(8));
        info.addProperty("AccessKeySecret", randomHex(16));
        info.addProperty("SecurityToken", randomHex(32));
        info.addProperty("Expiration", utc.format(new Date(System.currentTimeMillis() + 3600 * 1000)));
        JsonObject json = new JsonObject();
        json.addProperty("StatusCode", 200);
        // OSSUpload reads "info" with getString and parses it again: a string holding the JSON.
        json.addProperty("info", info.toString());
        Reply reply = new Reply();
        reply.status = 200;
        reply.body = json.toString().getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private Reply putObject(String path, byte[] body) {
        int slash = path.indexOf('/', 1);
        if (slash < 0 || slash == path.length() - 1) {
            throw new BadRequest(400, "bucket and key required");
        }
        if (refuseUploads) {
            Reply refused = new Reply();
            refused.status = 403;
            refused.type = "application/xml";
            refused.body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code><Message>refused</Message></Error>"
                    .getBytes(StandardCharsets.UTF_8);
            return refused;
        }
        objects.put(path.substring(1, slash) + "/" + path.substring(slash + 1), body);
        Reply reply = new Reply();
        reply.status = 200;
        reply.type = "application/xml";
        reply.headers.put("ETag", "\"" + md5(body) + "\"");
        reply.headers.put("x-oss-request-id", randomHex(12).toUpperCase());
        return reply;
    }

    // ---- helpers ----

    private Reply answer(int status, JsonElement data, String message) {
        JsonObject json = new JsonObject();
        json.add("data", data);
        json.addProperty("message", message);
        Reply reply = new Reply();
        reply.status = status;
        reply.body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    /** Query parameters, then the url-encoded form body (POST and PUT) over them. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static long number(Map<String, String> p, String name) {
        try {
            return new BigDecimal(p.get(name)).longValueExact();
        } catch (RuntimeException e) {
            throw new BadRequest(400, "参数 " + name + " 有误: " + p.get(name));
        }
    }

    private static Long accountOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            String subject = Jwts.parser().setSigningKey(JWT_SECRET).parseClaimsJws(token).getBody().getSubject();
            return new JsonParser().parse(subject).getAsJsonObject().get("accountId").getAsLong();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject branch(long id) {
        for (JsonElement zone : seed.getAsJsonArray("competitions")) {
            JsonObject branch = find(zone.getAsJsonObject().getAsJsonArray("branches"), "id", id);
            if (branch != null) {
                return branch;
            }
        }
        return null;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String field, long value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long nextId(List<JsonObject> list) {
        return list.isEmpty() ? 1 : list.get(list.size() - 1).get("id").getAsLong() + 1;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : list) {
            copy.add(o.deepCopy());
        }
        return copy;
    }

    private static String headerParam(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data)).toUpperCase();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
