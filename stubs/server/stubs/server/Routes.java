// Part of the stand-in for the app's outside servers (see StubServer): its answers, computed from the JSON files in stubs/data.
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

/** The stand-in server's answers, computed from the JSON files in the data folder. */
@SuppressWarnings("unchecked")
final class Routes {
    static final String BOOK_API = "api.zhuishushenqi.com", STATICS = "statics.zhuishushenqi.com";
    static final List<String> HOSTS = Arrays.asList(BOOK_API, "b.zhuishushenqi.com", "test.b.zhuishushenqi.com", STATICS,
            "api.example", "api.adserver.example", "sdk.cferw.com");
    private static final int PAGE = 20;
    // Book fields that only steer the server; the rest of a book object is sent as written.
    private static final List<String> INTERNAL = Arrays.asList("source", "chapterCount", "vipFrom", "audio", "audioSeconds");

    private final Path dir;
    volatile String onlineParams; // plaintext override of params.json
    volatile String adList; // plaintext override of ads.json
    volatile String sdkAnswer; // override of the sdk_ads.json answers

    Routes(Path dir) {
        this.dir = dir;
    }

    Response handle(Request r) throws IOException {
        String p = r.path, h = r.host;
        Map<String, String> q = r.query;
        // Any path ending in .png, on any host, gets a freshly drawn 120x160 picture of a single
        // colour whose hue comes from the path's hash, so covers and other images show a plain
        // colour block instead of real artwork.
        if (p.endsWith(".png")) return new Response(200, "image/png", png(p));
        // Audio here is only silent MP3 frames, roughly the book's audioSeconds long (1 second
        // when the book or that field is missing), where the real service plays recorded chapters.
        if (p.endsWith(".mp3")) return new Response(200, "audio/mpeg", silentMp3(audioSeconds(p)));
        if (p.endsWith(".html") && Files.exists(dir.resolve("pages" + p))) { // e.g. the feedback page
            return new Response(200, "text/html; charset=utf-8", Files.readAllBytes(dir.resolve("pages" + p)));
        }
        if (h.equals(BOOK_API)) {
            // E1 book detail, E2 chapter content, E3 search, E4 by category, E5 sources, E6 chapters (AppConstants)
            if (p.equals("/book/fuzzy-search")) return searchPage(b -> str(b, "title").contains(q.get("query")) // or a category name
                    || str(b, "author").contains(q.get("query")) || str(b, "majorCate").equals(q.get("query")), q);
            if (p.equals("/book/by-categories")) return searchPage(b -> str(b, "majorCate").equals(q.get("major"))
                    || str(b, "minorCate").equals(q.get("major")), q);
            if (p.equals("/toc") && book(q.get("book")) != null) return json(sources(book(q.get("book"))));
            if (p.startsWith("/toc/")) return chapters(p.substring(5));
            if (p.startsWith("/chapter/")) return content(StubServer.decode(p.substring(9)));
            if (p.startsWith("/book/") && book(p.substring(6)) != null) return json(detail(book(p.substring(6))));
            // E30 captcha register, E31/E32 sms send
            if (p.equals("/captcha/register")) return captcha();
            // No SMS is sent here: ok only reports whether the mobile form field (else the mobile
            // header) is 1 followed by ten digits, so 13812345678 gives true and 12345 gives
            // false.
            if (p.equals("/v2/sms/sendSms")) { // OkHttpUtil.asyncGet(url, map, cb) posts the map as a form
                return json(map("ok", r.form().getOrDefault("mobile", r.headers.getOrDefault("mobile", "")).matches("1\\d{10}")));
            }
            if (p.equals("/user/login")) return login(r.form()); // AppConstants.LOGIN_URL, a POST form
        }
        if (h.endsWith("b.zhuishushenqi.com")) {
            Map<String, Object> home = read("home.json");
            if (p.equals("/category/minlist") && home.get("node").equals(q.get("node"))) return minList(home);
            if (p.equals("/category/info")) return nodeInfo(home, q.get("node"));
            if (p.equals("/category/ranklist")) {
                Map<String, Object> tree = read("categories.json");
                return tree.get("node").equals(q.get("node")) ? json(map("data", map("nodes", tree.get("nodes")))) : null;
            }
            if (p.equals("/category/booklist")) return nodeBooks(home, q);
        }
        if (h.equals("api.example")) {
            if (p.equals("/zsjh/granddream/mf.tingshu.xs")) return text(encrypt(onlineParams != null ? onlineParams : readText("params.json")));
            if (p.equals("/zsjh/guide")) return text(readText("guide.json")); // E26, CommentWindowData
        }
        if (h.equals("api.adserver.example")) {
            if (p.equals("/zsjh/getAndroidAdSystemAppAd")) return text(encrypt(adList != null ? adList : readText("ads.json")));
            // View and download reports are answered with success and are not stored anywhere.
            if (p.equals("/zsjh/PushAndroidAdDownloadAndView") && r.method.equals("POST")) return json(map("message", "success"));
        }
        if (h.equals("sdk.cferw.com")) {
            if (p.equals("/api.php")) {
                if (sdkAnswer != null) return text(sdkAnswer);
                Object ad = read("sdk_ads.json").get(q.get("z"));
                return ad == null ? null : json(ad);
            }
            if (p.equals("/track.php")) return text("ok");
        }
        return null;
    }

    // ---- book API ----

    private List<Map<String, Object>> books() {
        return (List<Map<String, Object>>) readAny("books.json");
    }

    private Map<String, Object> book(String id) {
        return books().stream().filter(b -> b.get("_id").equals(id)).findFirst().orElse(null);
    }

    private static String str(Map<String, Object> m, String key) {
        return String.valueOf(m.get(key));
    }

    /** A book as sent: the data fields plus cover, chapter count and last chapter. */
    private static Map<String, Object> summary(Map<String, Object> b, boolean protocolRelativeCover) {
        Map<String, Object> out = new LinkedHashMap<>(b);
        out.keySet().removeAll(INTERNAL);
        String cover = "/cover/" + b.get("_id") + ".png";
        out.put("cover", protocolRelativeCover ? "//" + STATICS + cover : cover);
        out.put("chaptersCount", b.get("chapterCount"));
        out.put("lastChapter", chapterTitle(((Number) b.get("chapterCount")).intValue() - 1));
        return out;
    }

    private static Map<String, Object> detail(Map<String, Object> b) {
        Map<String, Object> out = summary(b, false);
        out.put("majorCateV2", b.get("majorCate"));
        out.put("minorCateV2", b.get("minorCate"));
        return out;
    }

    private static String chapterTitle(int index) {
        return "第" + (index + 1) + "集";
    }

    /** E3/E4: {books, total}, offset paging by start/limit. */
    private Response searchPage(Predicate<Map<String, Object>> filter, Map<String, String> q) {
        List<Map<String, Object>> hits = books().stream().filter(filter).collect(Collectors.toList());
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", String.valueOf(PAGE)));
        List<Object> page = hits.stream().skip(start).limit(limit).map(b -> summary(b, false)).collect(Collectors.toList());
        return json(map("books", page, "total", hits.size(), "ok", true));
    }

    private static List<Object> sources(Map<String, Object> b) {
        return List.of(map("_id", b.get("source"), "name", "有声书源", "book", b.get("_id"),
                "lastChapter", summary(b, false).get("lastChapter"), "chaptersCount", b.get("chapterCount"), "updated", b.get("updated")));
    }

    /** E6: {book: bookId, chapters: [{title, link, id}]}. */
    private Response chapters(String sourceId) {
        Map<String, Object> b = books().stream().filter(x -> sourceId.equals(x.get("source"))).findFirst().orElse(null);
        if (b == null) return null;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ((Number) b.get("chapterCount")).intValue(); i++) {
            list.add(map("title", chapterTitle(i), "link", "http://" + STATICS + "/chapter/" + sourceId + "/" + i,
                    "id", sourceId + "-" + i));
        }
        return json(map("book", b.get("_id"), "chapters", list));
    }

    /** E2: {contentUrl, isVip} for a chapter link from E6; VIP chapters have no audio, text books a text url. */
    private Response content(String link) {
        String[] parts = link.split("/");
        String sourceId = parts[parts.length - 2];
        int index = Integer.parseInt(parts[parts.length - 1]);
        Map<String, Object> b = books().stream().filter(x -> sourceId.equals(x.get("source"))).findFirst().orElse(null);
        if (b == null || index >= ((Number) b.get("chapterCount")).intValue()) return null;
        boolean vip = b.containsKey("vipFrom") && index >= ((Number) b.get("vipFrom")).intValue();
        String url = vip ? "" : Boolean.TRUE.equals(b.get("audio")) ? "http://" + STATICS + "/audio/" + b.get("_id") + "/" + index + ".mp3" : link + ".txt";
        return json(map("contentUrl", url, "isVip", vip));
    }

    /** Node ids from home.json: its nodes and lists. */
    private Map<String, Object> node(Map<String, Object> home, String id) {
        List<Map<String, Object>> all = new ArrayList<>((List<Map<String, Object>>) home.get("nodes"));
        all.addAll((List<Map<String, Object>>) home.get("lists"));
        return all.stream().filter(n -> n.get("_id").equals(id)).findFirst().orElse(null);
    }

    private List<Object> nodeBookList(Map<String, Object> node) {
        return ((List<String>) node.get("books")).stream().map(id -> summary(book(id), true)).collect(Collectors.toList());
    }

    /** E10: {data: {spread, nodes: [{_id, title, books}], nodeids}}. */
    private Response minList(Map<String, Object> home) {
        List<Object> nodes = new ArrayList<>();
        for (Map<String, Object> n : (List<Map<String, Object>>) home.get("nodes")) {
            nodes.add(map("_id", n.get("_id"), "title", n.get("title"), "books", nodeBookList(n)));
        }
        return json(map("data", map("spread", home.get("spread"), "nodes", nodes, "nodeids", home.get("nodeids"))));
    }

    /** E11: {data: {_id, title, books}}. */
    private Response nodeInfo(Map<String, Object> home, String id) {
        Map<String, Object> n = node(home, id);
        return n == null ? null : json(map("data", map("_id", id, "title", n.get("title"), "books", nodeBookList(n))));
    }

    /**
     * E7-E9 and E13: {book}, page st (1..) of size, of node hot (by followers), new (by update time),
     * rank (by retention), a home.json node or a ranking-tree category.
     */
    private Response nodeBooks(Map<String, Object> home, Map<String, String> q) {
        String id = q.get("node");
        String key = id.equals("hot") ? "latelyFollower" : id.equals("new") ? "updated" : id.equals("rank") ? "retentionRatio" : null;
        List<Object> all;
        Map<String, Object> n = node(home, id);
        if (key != null) {
            Comparator<Map<String, Object>> byKey = Comparator.comparing(b -> (Comparable<Object>) b.get(key));
            all = books().stream().sorted(byKey.reversed()).map(b -> summary(b, true)).collect(Collectors.toList());
        } else if (n != null) {
            all = nodeBookList(n);
        } else {
            List<Map<String, Object>> groups = (List<Map<String, Object>>) read("categories.json").get("nodes");
            Object cate = groups.stream().flatMap(g -> ((List<Map<String, Object>>) g.get("nodes")).stream())
                    .filter(c -> String.valueOf(c.get("id")).equals(id)).map(c -> c.get("title")).findFirst().orElse(null);
            if (cate == null) return null;
            all = books().stream().filter(b -> cate.equals(b.get("majorCate"))).map(b -> summary(b, true)).collect(Collectors.toList());
        }
        int size = Integer.parseInt(q.getOrDefault("size", String.valueOf(PAGE)));
        int st = Integer.parseInt(q.getOrDefault("st", "1"));
        return json(map("book", all.stream().skip((long) (st - 1) * size).limit(size).collect(Collectors.toList())));
    }

    // ---- user ----

    /** E30: geetest api1 answer with a fresh challenge. */
    private Response captcha() {
        Map<String, Object> c = new LinkedHashMap<>(read("captcha.json"));
        // The challenge is made locally as an MD5 of gt and the current nanosecond clock, so it
        // differs on each call; no captcha service is asked to register it.
        c.put("challenge", md5(c.get("gt") + ":" + System.nanoTime()));
        return json(c);
    }

    /** Login: the user is the phone number or the third-party uid that was sent; a phone needs the code of sms.json. */
    private Response login(Map<String, String> form) {
        String who = form.containsKey("mobile") ? form.get("mobile") : form.get("platform_uid");
        if (who == null || who.isEmpty()) return json(map("ok", false, "code", "INVALID_PARAMS"));
        // Every phone login compares smsCode with the one fixed code in sms.json rather than with
        // a code sent to that number, and a platform_uid login is accepted with no check at all.
        if (form.containsKey("mobile") && !read("sms.json").get("code").equals(form.get("smsCode"))) {
            return json(map("ok", false, "code", "SMS_CODE_ERROR"));
        }
        return json(map("ok", true, "token", md5("token:" + who),
                "user", map("_id", md5("user:" + who).substring(0, 24), "nickname", form.containsKey("mobile") ? "书友" + who.substring(who.length() - 4) : "书友" + who)));
    }

    // ---- encryption: the app's AesCrypto, reversed ----

    static String encrypt(String plain) {
        try {
            byte[] key = Arrays.copyOf("YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8), 16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding"); // PKCS7 on 16-byte blocks
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec("AES_IV_PLACEHOLD".getBytes(StandardCharsets.UTF_8)));
            String b64 = Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            return b64.replace('+', '-').replace('/', '_').replace('=', '.');
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- media ----

    /** A plain placeholder picture, its colour taken from the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Seconds of audio at /audio/<bookId>/<n>.mp3: the book's audioSeconds, else 1. */
    private int audioSeconds(String path) {
        String[] parts = path.split("/");
        Map<String, Object> b = parts.length > 2 ? book(parts[parts.length - 2]) : null;
        return b != null && b.get("audioSeconds") != null ? ((Number) b.get("audioSeconds")).intValue() : 1;
    }

    /** About {@code seconds} s of silence: MPEG-1 Layer III, 32 kbit/s, 44.1 kHz mono frames with empty side info and data. */
    static byte[] silentMp3(int seconds) {
        int frameLength = 144 * 32000 / 44100; // 104 bytes, no padding
        int frames = 39 * seconds; // 39 x 1152 samples a second
        byte[] mp3 = new byte[frames * frameLength];
        for (int f = 0; f < frames; f++) {
            int o = f * frameLength;
            mp3[o] = (byte) 0xFF;
            mp3[o + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
            mp3[o + 2] = (byte) 0x10; // 32 kbit/s, 44.1 kHz, no padding
            mp3[o + 3] = (byte) 0xC0; // mono
        }
        return mp3;
    }

    // ---- helpers ----

    private Object readAny(String name) {
        return Json.parse(readText(name));
    }

    private Map<String, Object> read(String name) {
        return (Map<String, Object>) readAny(name);
    }

    private String readText(String name) {
        try {
            return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Response json(Object body) {
        return new Response(200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Response text(String body) {
        return new Response(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
