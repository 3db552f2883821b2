// Stands in for the app's remote API server and for the novel sites whose chapter pages the app scrapes.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

/**
 * Serves every endpoint of base/Urls the app calls, from the data in /server/data.json and the
 * accounts, shelves and preferences made while it runs (kept in memory). Answers use the envelope
 * {code, msg, data}; code 0 is success. It also serves the chapter pages named by the catalogue,
 * and placeholder cover, banner, ad and avatar images.
 */
public class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final int PAGE_SIZE = 10;
    /** Sections a "more" list can show: CHOICE_RECOMMEND/BEST/GOD/CLASSIC and the boy/girl ones. */
    static final List<String> MORE = Arrays.asList("index/recommend", "index/best", "index/god", "index/classic",
            "boy/hot", "boy/serial", "boy/finish", "boy/city", "boy/fantasy", "boy/other",
            "girl/hot", "girl/serial", "girl/finish", "girl/modern", "girl/ancient", "girl/fantasy");

    static class Site { String id, name, charset; int chapterBase, lag; List<String> rules; }
    static class Minor { int id; String name; }
    static class Cat { int id; String name, gender; List<Minor> minors; }
    static class Chapter { String name; List<String> text; }
    static class Book { String id, name, author, intro, tag; int cate, minor, over; long words, read, fav, updateTime; List<String> sites; List<Chapter> chapters; }
    static class BList { String id, name, desc, author, createAt; int gender; long fav; List<String> books; Map<String, String> reviews; }
    static class Rank { String rankId, rankName, gender, sort; int over; }
    static class Banner { int type; String data, title, gender; }
    static class Ad { String id, target; }
    static class Data {
        String ruleVersion; List<Site> sites; List<Cat> categories; List<Book> books; List<BList> bookLists; List<Rank> ranks;
        List<Banner> banners; List<String> hotWords; Map<String, List<Ad>> ads; Map<String, Object> notice, version;
        Map<String, String> pages; Map<String, List<Integer>> sectionCates;
    }
    static class User { String id, userName, password, mobile = "", nickname, avatar = "", qqId = "", qqNick = "", weixinId = "", weixinNick = "", preference = ""; int gender = 2; }

    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static ApiError err(String msg) { return new ApiError(1, msg); }

    /** A success answer with its own message. */
    static class Ok {
        final String msg; final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    /** One request: query and form parameters merged, an uploaded file, and the address the client used. */
    static class Req {
        final HttpExchange ex; final Map<String, String> p = new HashMap<>(); byte[] file; String base;
        Req(HttpExchange ex) { this.ex = ex; }
        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k) {
            String v = p(k);
            if (v.isEmpty()) throw err("缺少参数 " + k);
            return v;
        }
        int page() { try { return Math.max(1, Integer.parseInt(p("page"))); } catch (NumberFormatException e) { return 1; } }
        /** First non-empty value among these names, looked up in the parameters and then in the headers. */
        String any(String... names) {
            for (String n : names) {
                String v = p(n);
                if (v.isEmpty()) v = Optional.ofNullable(ex.getRequestHeaders().getFirst(n)).orElse("").trim();
                if (!v.isEmpty()) return v;
            }
            return "";
        }
    }

    final Data d;
    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, BList> lists = new LinkedHashMap<>();
    final Map<Integer, Cat> cats = new LinkedHashMap<>();
    final Map<String, Site> sites = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, Set<String>> shelves = new HashMap<>(), collected = new HashMap<>(), history = new HashMap<>();
    final Map<String, String> prefs = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    /** Reported views per page id and clicks per ad id. */
    final Map<String, Integer> pageViews = new HashMap<>(), adClicks = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Random rnd = new Random();
    int nextUser = 1001, adTurn;
    HttpServer http;

    ApiServer() {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/server/data.json"), UTF_8)) {
            d = GSON.fromJson(r, Data.class);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("cannot read /server/data.json", e);
        }
        d.books.forEach(b -> books.put(b.id, b));
        d.bookLists.forEach(l -> lists.put(l.id, l));
        d.categories.forEach(c -> cats.put(c.id, c));
        d.sites.forEach(s -> sites.put(s.id, s));
        routes();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ApiServer s = new ApiServer();
        // Unlike the remote server it stands in for, this listens on the loopback address only, so
        // only clients on the same machine reach it.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on port " + s.port());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Req q = parse(ex);
            if (path.startsWith("/img/")) { image(ex, path); return; }
            if (path.matches("/site[^/]+/[^/]+/[^/]+\\.html")) { chapterPage(ex, path); return; }
            if (path.startsWith("/web/") || path.equals("/share")) { web(ex, q, path); return; }
            if (path.equals("/W13FmbmJTJzI43Bf.xml")) { config(ex, q); return; }
            Function<Req, Object> f = routes.get(path);
            int code = 0; String msg = "success"; Object data = null;
            if (f == null) { code = 404; msg = "接口不存在"; }
            else try {
                data = f.apply(q);
                if (data instanceof Ok) { msg = ((Ok) data).msg; data = ((Ok) data).data; }
            } catch (ApiError e) { code = e.code; msg = e.getMessage(); }
            Map<String, Object> env = m("code", code, "msg", msg, "data", data);
            // The "more" lists carry the list at the top level too, so a reader of ChoiceMoreBean finds it either way.
            if (data instanceof Map && MORE.contains(path.substring(1))) env.put("recommend", ((Map<?, ?>) data).get("recommend"));
            System.out.println(ex.getRequestMethod() + " " + path + " " + q.p + " -> " + code + " " + msg);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(m("code", 500, "msg", "服务器错误", "data", null)).getBytes(UTF_8));
        }
    }

    Req parse(HttpExchange ex) throws IOException {
        Req q = new Req(ex);
        String host = ex.getRequestHeaders().getFirst("Host");
        q.base = "http://" + (host == null ? "localhost:" + port() : host);
        form(q.p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (ct.startsWith("multipart/")) multipart(q, body, ct);
        else if (body.length > 0) form(q.p, new String(body, UTF_8));
        return q;
    }

    static void form(Map<String, String> m, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** Reads text fields into the parameters and the (last) file part into q.file. */
    static void multipart(Req q, byte[] body, String ct) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            if (head.contains("filename=")) q.file = val.getBytes(ISO_8859_1);
            else q.p.put(head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1"), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    void r(String path, Function<Req, Object> f) { routes.put(path, f); }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    // ---------------------------------------------------------------- pages and images

    /** Placeholder image: a solid colour picked from the name; uploaded avatars are served as sent. */
    void image(HttpExchange ex, String path) throws IOException {
        byte[] img = images.get(path);
        if (img == null) {
            String kind = path.split("/")[2];
            int[] wh = kind.equals("cover") ? new int[]{120, 160} : kind.equals("banner") ? new int[]{360, 150}
                    : kind.equals("ad") ? new int[]{360, 600} : new int[]{96, 96};
            BufferedImage im = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
            g.fillRect(0, 0, wh[0], wh[1]);
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(im, "png", o);
            images.put(path, img = o.toByteArray());
        }
        send(ex, 200, img.length > 1 && (img[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", img);
    }

    /** A chapter page of one site, /site{siteId}/{bookId}/{chapterId}.html, in that site's layout and charset. */
    void chapterPage(HttpExchange ex, String path) throws IOException {
        String[] s = path.split("/");
        Site site = sites.get(s[1].substring(4));
        Book b = books.get(s[2]);
        int i = -1;
        try { i = Integer.parseInt(s[3].replace(".html", "")) - (site == null ? 0 : site.chapterBase) - 1; } catch (NumberFormatException ignored) { }
        if (site == null || b == null || !b.sites.contains(site.id) || i < 0 || i >= count(b, site)) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body><h1>404 章节不存在</h1></body></html>".getBytes(UTF_8));
            return;
        }
        Chapter c = b.chapters.get(i);
        StringBuilder h = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
                .append(site.charset).append("\"><title>").append(esc(c.name + " - " + b.name + " - " + site.name)).append("</title></head><body>");
        if (site.id.equals("1")) {
            h.append("<div class=\"nav\"><a href=\"/\">").append(site.name).append("</a> &gt; ").append(esc(b.name)).append("</div><h1>")
                    .append(esc(c.name)).append("</h1><div id=\"content\">");
            c.text.forEach(t -> h.append("<p>　　").append(esc(t)).append("</p>\n"));
            h.append("</div><div class=\"pager\">上一章 | 目录 | 下一章</div><div class=\"ad\">收藏本站，阅读不迷路。</div>");
        } else {
            h.append("<div class=\"main\"><div class=\"crumb\">").append(site.name).append(" / ").append(esc(b.name))
                    .append("</div><div class=\"read-box\"><h1>").append(esc(c.name)).append("</h1><div class=\"info\">作者：")
                    .append(esc(b.author)).append("</div><div class=\"txt\">");
            c.text.forEach(t -> h.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(esc(t)).append("<br />\n<br />\n"));
            h.append("</div></div></div><div class=\"main\"><div class=\"read-box\"><div class=\"txt\">热门推荐：")
                    .append(esc(books.values().iterator().next().name)).append("</div></div></div>");
        }
        send(ex, 200, "text/html; charset=" + site.charset, h.append("</body></html>").toString().getBytes(site.charset));
    }

    /** The start-up config the welcome screen fetches: 9 characters, then Base64 of {baseUrl} naming this server. */
    void config(HttpExchange ex, Req q) throws IOException {
        String json = GSON.toJson(m("baseUrl", q.base));
        send(ex, 200, "text/xml; charset=utf-8", ("<config/>" + Base64.getEncoder().encodeToString(json.getBytes(UTF_8))).getBytes(UTF_8));
    }

    /** Banner and ad web pages, and the share landing page (?type=book|bookList&id=). */
    void web(HttpExchange ex, Req q, String path) throws IOException {
        String body;
        if (path.equals("/share")) {
            Book b = books.get(q.p("id"));
            BList l = lists.get(q.p("id"));
            body = q.p("type").equals("book") && b != null ? "<h2>" + esc(b.name) + "</h2><p>" + esc(b.author) + "</p><p>" + esc(b.intro) + "</p>"
                    : q.p("type").equals("bookList") && l != null ? "<h2>" + esc(l.name) + "</h2><p>" + esc(l.desc) + "</p>"
                    : d.pages.get("about");
        } else body = d.pages.get(path.substring(5));
        if (body == null) { send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(UTF_8)); return; }
        send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>书城</title></head><body>" + body + "</body></html>").getBytes(UTF_8));
    }

    // ---------------------------------------------------------------- data helpers

    Book book(String id) {
        Book b = books.get(id);
        if (b == null) throw err("书籍不存在");
        return b;
    }

    BList list(String id) {
        BList l = lists.get(id);
        if (l == null) throw err("书单不存在");
        return l;
    }

    Cat cat(String id) {
        try { Cat c = cats.get(Integer.parseInt(id)); if (c != null) return c; } catch (NumberFormatException ignored) { }
        throw err("分类不存在");
    }

    String gender(Book b) { return cats.get(b.cate).gender; }

    String minorName(Book b) {
        return cats.get(b.cate).minors.stream().filter(n -> n.id == b.minor).map(n -> n.name).findFirst().orElse("");
    }

    /** Chapters a site carries: a site with a lag is that many chapters behind on books still being written. */
    int count(Book b, Site s) { return Math.max(0, b.chapters.size() - (b.over == 0 ? s.lag : 0)); }

    static List<String> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).distinct().collect(toList());
    }

    static Set<Integer> intIds(String csv) {
        Set<Integer> s = new HashSet<>();
        for (String x : ids(csv)) try { s.add(Integer.parseInt(x)); } catch (NumberFormatException ignored) { }
        return s;
    }

    static Comparator<Book> by(String sort) {
        switch (sort) {
            case "fav": return Comparator.comparingLong((Book b) -> b.fav).reversed();
            case "new": return Comparator.comparingLong((Book b) -> b.updateTime).reversed();
            case "words": return Comparator.comparingLong((Book b) -> b.words).reversed();
            default: return Comparator.comparingLong((Book b) -> b.read).reversed();
        }
    }

    List<Book> pick(Predicate<Book> f, String sort) {
        return books.values().stream().filter(f).sorted(by(sort)).collect(toList());
    }

    /** Books matching the taste ids (major or minor category) first, each group by popularity. */
    List<Book> preferred(Set<Integer> p) {
        return books.values().stream().sorted(Comparator.comparing((Book b) -> likes(b, p) ? 0 : 1).thenComparing(by("read")))
                .collect(toList());
    }

    static boolean likes(Book b, Set<Integer> p) { return p.contains(b.cate) || p.contains(b.minor); }

    static String wan(long n) { return n >= 10000 ? String.format("%.1f万", n / 10000.0) : String.valueOf(n); }

    /** One book with the fields every book bean of the app reads (each bean picks its own names). */
    Map<String, Object> bm(Book b, Req q) {
        Cat c = cats.get(b.cate);
        Site s = sites.get(b.sites.get(0));
        int n = count(b, s);
        String minor = minorName(b), words = String.valueOf(b.words), read = String.valueOf(b.read), last = n > 0 ? b.chapters.get(n - 1).name : "";
        return m("id", b.id, "bookId", b.id, "name", b.name, "bookName", b.name, "author", b.author, "cover", q.base + "/img/cover/" + b.id + ".png",
                "intro", b.intro, "words", words, "wordNum", words, "over", b.over, "isOver", b.over, "overStatus", b.over,
                "read", read, "readNum", read, "readingNum", read, "fav", String.valueOf(b.fav),
                "majorCate", b.cate, "majorName", c.name, "majorCateName", c.name, "major", c.name, "category", c.name,
                "minorName", minor, "miniCategory", minor, "tag", b.tag, "siteId", s.id, "chapter", n, "lastChapter", last,
                "lastChapterName", last, "updated", b.over == 0 ? 1 : 0, "updateTime", b.updateTime, "upateTime", String.valueOf(b.updateTime));
    }

    List<Map<String, Object>> maps(List<Book> l, Req q) { return l.stream().map(b -> bm(b, q)).collect(toList()); }

    static <T> List<T> top(List<T> l, int n) { return new ArrayList<>(l.subList(0, Math.min(n, l.size()))); }

    static Map<String, Object> paged(List<?> l, int page, int size, String key) {
        int from = Math.min((page - 1) * size, l.size());
        return m("totalPage", Math.max(1, (l.size() + size - 1) / size), "total", l.size(), key, new ArrayList<>(l.subList(from, Math.min(from + size, l.size()))));
    }

    int collectors(String listId) { return (int) collected.values().stream().filter(s -> s.contains(listId)).count(); }

    /** One book list; covers are the first three books' covers ("a,b,c"), or one cover for a header. */
    Map<String, Object> lm(BList l, Req q, boolean threeCovers) {
        List<String> cv = l.books.stream().map(id -> q.base + "/img/cover/" + id + ".png").collect(toList());
        while (cv.size() < 3) cv.add(cv.get(0));
        String fav = String.valueOf(l.fav + collectors(l.id));
        return m("id", l.id, "bookListId", l.id, "z_id", l.id, "name", l.name, "desc", l.desc, "author", l.author, "createAt", l.createAt,
                "cover", threeCovers ? String.join(",", cv.subList(0, 3)) : cv.get(0), "bookNum", String.valueOf(l.books.size()), "favNum", fav);
    }

    List<Map<String, Object>> banners(String gender, Req q) {
        return d.banners.stream().filter(b -> b.gender.equals("all") || b.gender.equals(gender))
                .map(b -> m("type", b.type, "data", b.type == 3 ? q.base + b.data : b.data, "title", b.title,
                        "image", q.base + "/img/banner/" + b.title.hashCode() + ".png", "xBannerUrl", q.base + "/img/banner/" + b.title.hashCode() + ".png"))
                .collect(toList());
    }

    /** The ads of a slot; the start slot turns one step on each request so each start shows the next ad. */
    List<Map<String, Object>> ads(String slot, Req q) {
        List<Map<String, Object>> l = d.ads.getOrDefault(slot, List.of()).stream()
                .map(a -> m("id", a.id, "image", q.base + "/img/ad/" + a.id + ".png", "code", q.base + a.target)).collect(toList());
        if (slot.equals("start") && !l.isEmpty()) Collections.rotate(l, -(adTurn++ % l.size()));
        return l;
    }

    /** Books of a section (see MORE); taste ids come from the request or from what the user or device stored. */
    List<Book> section(String s, Req q) {
        String g = s.startsWith("boy") ? "male" : s.startsWith("girl") ? "female" : null;
        Predicate<Book> inG = b -> g == null || gender(b).equals(g);
        List<Integer> cs = d.sectionCates.get(s);
        switch (s.substring(s.indexOf('/') + 1)) {
            case "recommend": return preferred(taste(q));
            case "best": return pick(b -> true, "fav");
            case "god": return pick(b -> true, "read");
            case "classic": return pick(b -> b.over == 1, "fav");
            case "serial": return pick(b -> inG.test(b) && b.over == 0, "new");
            case "finish": return pick(b -> inG.test(b) && b.over == 1, "read");
            case "hot": return pick(inG, "read");
            default: return pick(b -> inG.test(b) && cs != null && cs.contains(b.cate), "read");
        }
    }

    /** A channel page: its banners and the first books of each named section ("key=section" when they differ). */
    Map<String, Object> sections(Req q, String gender, String prefix, String... names) {
        Map<String, Object> res = m("banner", banners(gender, q));
        for (String n : names) {
            String[] kv = n.split("=");
            res.put(kv[0], maps(top(section(prefix + kv[kv.length - 1], q), 8), q));
        }
        return res;
    }

    Set<Integer> taste(Req q) {
        String p = q.any("preference", "preferences");
        if (p.isEmpty()) {
            User u = user(q);
            p = u != null && !u.preference.isEmpty() ? u.preference : prefs.getOrDefault(device(q), "");
        }
        return intIds(p);
    }

    static final List<Map<String, Object>> WORDS = List.of(m("id", "1", "key", "1", "name", "30万字以下"),
            m("id", "2", "key", "2", "name", "30-100万字"), m("id", "3", "key", "3", "name", "100万字以上"));
    static final List<Map<String, Object>> STATUS = List.of(m("id", "1", "key", "1", "name", "连载中"), m("id", "2", "key", "2", "name", "已完结"));
    static final List<Map<String, Object>> SORTS = List.of(m("id", "hot", "key", "hot", "name", "按人气"), m("id", "new", "key", "new", "name", "最近更新"),
            m("id", "fav", "key", "fav", "name", "按收藏"), m("id", "words", "key", "words", "name", "按字数"));

    /** The word-count and status filters shared by the category and search screens ("" = any). */
    static boolean filter(Book b, String words, String status) {
        boolean w = words.isEmpty() || words.equals("1") && b.words < 300000 || words.equals("2") && b.words >= 300000 && b.words <= 1000000
                || words.equals("3") && b.words > 1000000;
        return w && (status.isEmpty() || status.equals("1") && b.over == 0 || status.equals("2") && b.over == 1);
    }

    List<Map<String, Object>> catKeys(String gender) {
        return cats.values().stream().filter(c -> c.gender.equals(gender))
                .map(c -> m("id", String.valueOf(c.id), "key", String.valueOf(c.id), "name", c.name)).collect(toList());
    }

    static boolean hit(Book b, String kw, String catName, String minor) {
        return b.name.contains(kw) || b.author.contains(kw) || catName.contains(kw) || minor.contains(kw) || b.tag.contains(kw);
    }

    List<Book> search(String kw) {
        return books.values().stream().filter(b -> hit(b, kw, cats.get(b.cate).name, minorName(b)))
                .sorted(Comparator.comparing((Book b) -> b.name.contains(kw) ? 0 : b.author.contains(kw) ? 1 : 2).thenComparing(by("read")))
                .collect(toList());
    }

    String author(String kw) { return books.values().stream().map(b -> b.author).filter(a -> a.contains(kw)).findFirst().orElse(""); }

    List<Map<String, Object>> catHits(String kw) {
        return cats.values().stream().filter(c -> c.name.contains(kw) || c.minors.stream().anyMatch(n -> n.name.contains(kw)))
                .map(c -> m("k", String.valueOf(c.id), "v", c.name)).collect(toList());
    }

    // ---------------------------------------------------------------- identity

    /** The caller's account: a known token first, otherwise a user id (uid, userId or User_Id). */
    User user(Req q) {
        String t = q.any("token");
        if (tokens.containsKey(t)) return users.get(tokens.get(t));
        return users.get(q.any("uid", "userId", "User_Id"));
    }

    User login(Req q) {
        User u = user(q);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    String device(Req q) { return "d:" + q.any("deviceId", "device"); }

    /** Whose shelf, lists and taste this is: the logged-in user, otherwise the device. */
    String owner(Req q) {
        User u = user(q);
        if (u != null) return "u:" + u.id;
        if (device(q).length() == 2) throw err("缺少设备标识");
        return device(q);
    }

    User byName(String name) {
        return users.values().stream().filter(u -> name.equals(u.userName) || name.equals(u.mobile)).findFirst().orElse(null);
    }

    User auth(Req q) {
        User u = byName(q.need("userName"));
        if (u == null || u.password == null || !u.password.equals(q.need("password"))) throw err("用户名或密码错误");
        return u;
    }

    User create(String userName, String password) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.userName = userName;
        u.password = password;
        u.nickname = "书友" + u.id;
        users.put(u.id, u);
        System.out.println("[user] created " + u.id + " " + userName);
        return u;
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw err("密码需为6-20位");
    }

    static String mobile(Req q) {
        String mb = q.need("mobile");
        if (!mb.matches("1\\d{10}")) throw err("手机号格式不正确");
        return mb;
    }

    /** Makes a code and prints it to the log, as no SMS service exists here. */
    Ok sendSms(String purpose, String mobile) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000)});
        System.out.println("[SMS] to " + mobile + " (" + purpose + "): verification code " + code + ", valid 10 minutes");
        return new Ok("验证码已发送", null);
    }

    void checkSms(String purpose, String mobile, String code) {
        String[] s = sms.get(purpose + ":" + mobile);
        if (s == null || Long.parseLong(s[1]) < System.currentTimeMillis() || !s[0].equals(code)) throw err("验证码错误或已过期");
        sms.remove(purpose + ":" + mobile);
    }

    String avatar(User u, Req q) { return u.avatar.startsWith("/") ? q.base + u.avatar : u.avatar; }

    /** The login answer; every call opens a new session token. */
    Map<String, Object> loginBean(User u, Req q) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return m("userId", u.id, "token", t, "userName", u.userName, "nickname", u.nickname, "avatar", avatar(u, q), "gender", u.gender,
                "mobile", u.mobile, "preference", u.preference, "thirdParty", u.password == null ? 1 : 0,
                "qqId", u.qqId, "weixinId", u.weixinId);
    }

    /** The QQ/WeChat profile the app sends as json={gender,openid,avatar,nick_name}. */
    static Map<String, String> third(Req q) {
        Map<String, String> j;
        try { j = GSON.fromJson(q.need("json"), new TypeToken<Map<String, String>>() { }.getType()); } catch (RuntimeException e) { j = null; }
        if (j == null || j.get("openid") == null || j.get("openid").isEmpty()) throw err("第三方授权信息无效");
        return j;
    }

    User byOpenid(String pf, String openid) {
        return users.values().stream().filter(u -> openid.equals(pf.equals("qq") ? u.qqId : u.weixinId)).findFirst().orElse(null);
    }

    void bind(User u, String pf, Map<String, String> j) {
        User other = byOpenid(pf, j.get("openid"));
        if (other != null && other != u) throw err("该账号已绑定其他用户");
        String nick = Optional.ofNullable(j.get("nick_name")).orElse("");
        if (pf.equals("qq")) { u.qqId = j.get("openid"); u.qqNick = nick; } else { u.weixinId = j.get("openid"); u.weixinNick = nick; }
    }

    // ---------------------------------------------------------------- endpoints

    void routes() {
        // config, ads, system
        r("/ver/decode", q -> d.ruleVersion);
        r("/site/list", q -> d.sites.stream().map(s -> m("id", s.id, "name", s.name, "charset", s.charset, "rules", s.rules)).collect(toList()));
        r("/ad/start", q -> ads("start", q));
        r("/ad/book/detail", q -> ads("detail", q));
        r("/ad/book/end", q -> ads("end", q));
        r("/sys/share/get", q -> q.base + "/share");
        r("/log/save", q -> {
            String name = q.need("name"), text = q.need("message");
            System.out.println("[log] " + q.p("type") + " " + name + " (" + text.length() + " chars)");
            return new Ok("上传成功", null);
        });
        r("/v1/statistics/appPage", q -> { pageViews.merge(q.need("page"), 1, Integer::sum); return null; });
        r("/v1/statistics/ad", q -> { adClicks.merge(q.need("adId"), 1, Integer::sum); return null; });
        r("/notice", q -> d.notice);
        r("/sys/disclaimer", q -> m("content", d.pages.get("disclaimer")));
        r("/sys/privacy", q -> m("content", d.pages.get("privacy")));
        r("/ver/app", q -> {
            Map<String, Object> v = new LinkedHashMap<>(d.version);
            v.put("url", q.base + v.get("url"));
            return v;
        });
        Function<Req, Object> feedback = q -> {
            String text = q.any("content", "message", "text");
            if (text.isEmpty()) throw err("请填写反馈内容");
            System.out.println("[feedback] " + owner(q) + " contact=" + q.any("contact", "phone", "qq") + ": " + text);
            return new Ok("感谢您的反馈", null);
        };
        r("/feedback/systemFeedBack", feedback);
        r("/v1/feedBack/systemFeedBack", feedback);

        // discovery
        r("/index", q -> {
            Map<String, Object> res = sections(q, null, "index/", "god", "recommend", "best", "classic");
            res.put("bookList", lists.values().stream().sorted(Comparator.comparing((BList l) -> -(l.fav + collectors(l.id))))
                    .limit(4).map(l -> lm(l, q, true)).collect(toList()));
            return res;
        });
        r("/index/like", q -> {
            Set<Integer> p = taste(q);
            List<Book> l = new ArrayList<>(books.values());
            Collections.shuffle(l, rnd);
            l.sort(Comparator.comparing(b -> likes(b, p) ? 0 : 1));
            return m("like", maps(top(l, 6), q));
        });
        r("/index/rand", q -> bm(new ArrayList<>(books.values()).get(rnd.nextInt(books.size())), q));
        r("/index/personal", q -> {
            Set<String> shelf = shelves.getOrDefault(owner(q), Set.of());
            return maps(top(preferred(taste(q)).stream().filter(b -> !shelf.contains(b.id)).collect(toList()), 6), q);
        });
        r("/index/preferences", q -> m("list", maps(top(preferred(intIds(q.need("preferences"))), 9), q)));
        r("/boy", q -> sections(q, "male", "boy/", "hot", "serial", "finish", "city", "fantasy", "niche=other"));
        r("/girl", q -> sections(q, "female", "girl/", "hot", "serial", "finish", "modern", "fantasy", "ancient"));
        r("/book/finish/all", q -> paged(maps(pick(b -> b.over == 1, "read"), q), q.page(), PAGE_SIZE, "list"));
        for (String s : MORE) r("/" + s, q -> paged(maps(section(s, q), q), q.page(), PAGE_SIZE, "recommend"));

        // library and search
        r("/category/list", q -> {
            Map<String, Object> t = m("male", new ArrayList<>(), "female", new ArrayList<>());
            for (Cat c : cats.values()) {
                @SuppressWarnings("unchecked") List<Object> l = (List<Object>) t.get(c.gender);
                l.add(m("id", String.valueOf(c.id), "name", c.name));
                c.minors.forEach(n -> l.add(m("id", String.valueOf(n.id), "name", n.name)));
            }
            return t;
        });
        for (String g : List.of("male", "female")) r("/category/list/" + g, q -> cats.values().stream().filter(c -> c.gender.equals(g)).map(c -> {
            List<Book> l = pick(b -> b.cate == c.id, "read");
            return m("id", String.valueOf(c.id), "name", c.name, "counts", l.size(), "cover", l.isEmpty() ? "" : q.base + "/img/cover/" + l.get(0).id + ".png");
        }).collect(toList()));
        r("/category/major/list/config", q -> {
            Cat c = cat(q.need("id"));
            return m("minors", c.minors.stream().map(n -> m("id", String.valueOf(n.id), "key", String.valueOf(n.id), "name", n.name)).collect(toList()),
                    "words", WORDS, "status", STATUS, "sorted", SORTS);
        });
        r("/book/category", q -> {
            Cat c = cat(q.need("cateId"));
            String minor = q.p("minor");
            return paged(maps(pick(b -> b.cate == c.id && (minor.isEmpty() || String.valueOf(b.minor).equals(minor))
                    && filter(b, q.p("wordNum"), q.p("overStatus")), q.p("orderBy")), q), q.page(), PAGE_SIZE, "list");
        });
        r("/book/rank/gender", q -> {
            String g = q.need("gender");
            return d.ranks.stream().filter(k -> k.gender.equals(g)).map(k -> m("rankId", k.rankId, "rankName", k.rankName)).collect(toList());
        });
        r("/book/rank/list", q -> {
            Rank k = d.ranks.stream().filter(x -> x.rankId.equals(q.need("rankId"))).findFirst().orElseThrow(() -> err("榜单不存在"));
            SimpleDateFormat f = new SimpleDateFormat("MM-dd");
            return pick(b -> gender(b).equals(k.gender) && (k.over == 0 || b.over == 1), k.sort).stream().map(b -> {
                Map<String, Object> x = bm(b, q);
                x.put("tag", k.sort.equals("fav") ? wan(b.fav) + "收藏" : k.sort.equals("new") ? f.format(new Date(b.updateTime)) + "更新" : wan(b.read) + "人气");
                return x;
            }).collect(toList());
        });
        r("/search/hotkey", q -> {
            List<String> l = searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(Map.Entry::getKey).collect(toList());
            d.hotWords.stream().filter(w -> !l.contains(w)).forEach(l::add);
            return top(l, 10).stream().map(w -> m("bookName", w)).collect(toList());
        });
        r("/search/match", q -> {
            String kw = q.need("keyword");
            return m("author", author(kw), "category", catHits(kw),
                    "books", top(search(kw), 10).stream().map(b -> m("k", b.id, "v", b.name)).collect(toList()));
        });
        r("/search/book", q -> {
            String kw = q.need("keyword");
            if (q.page() == 1) searches.merge(kw, 1, Integer::sum);
            Set<Integer> major = intIds(q.p("majorCate"));
            List<Book> l = search(kw).stream().filter(b -> (major.isEmpty() || major.contains(b.cate)) && filter(b, q.p("words"), q.p("status")))
                    .collect(toList());
            if (!q.p("sorted").isEmpty()) l.sort(by(q.p("sorted")));
            Map<String, Object> res = paged(maps(l, q), q.page(), PAGE_SIZE, "list");
            res.put("author", author(kw));
            res.put("category", catHits(kw));
            return res;
        });
        r("/search/choice", q -> m("male", catKeys("male"), "female", catKeys("female"), "words", WORDS, "status", STATUS, "sorted", SORTS));
        r("/search/booklist", q -> {
            String kw = q.need("keyword");
            List<BList> l = lists.values().stream().filter(x -> x.name.contains(kw) || x.desc.contains(kw)
                    || x.books.stream().anyMatch(id -> hit(books.get(id), kw, cats.get(books.get(id).cate).name, minorName(books.get(id))))).collect(toList());
            return paged(l.stream().map(x -> lm(x, q, true)).collect(toList()), q.page(), PAGE_SIZE, "booklist");
        });
        r("/book/author", q -> {
            String name = q.need("name");
            return maps(pick(b -> b.author.equals(name), "read"), q);
        });

        // book, catalogue, sources
        r("/book/detail", q -> bm(book(q.need("bookId")), q));
        r("/book/same/hot", q -> {
            Cat c = cat(q.need("cateId"));
            return maps(top(pick(b -> c.gender.equals(gender(b)), "read").stream()
                    .sorted(Comparator.comparing(b -> b.cate == c.id ? 0 : 1)).collect(toList()), 8), q);
        });
        r("/book/friend/read", q -> {
            // Readers (by history and shelf) of this category: what else they read, most shared first.
            Cat c = cat(q.need("cateId"));
            Map<String, Integer> score = new HashMap<>();
            for (String o : owners()) {
                Set<String> s = new HashSet<>(history.getOrDefault(o, Set.of()));
                s.addAll(shelves.getOrDefault(o, Set.of()));
                if (s.stream().map(books::get).anyMatch(b -> b != null && b.cate == c.id)) s.forEach(id -> score.merge(id, 1, Integer::sum));
            }
            return maps(top(pick(b -> score.containsKey(b.id) || c.gender.equals(gender(b)), "fav").stream()
                    .sorted(Comparator.comparing(b -> -score.getOrDefault(b.id, 0))).collect(toList()), 6), q);
        });
        r("/book/catalogue", q -> {
            Book b = book(q.need("bookId"));
            Site s = sites.get(b.sites.contains(q.p("siteId")) ? q.p("siteId") : b.sites.get(0));
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = 0; i < count(b, s); i++) l.add(m("name", b.chapters.get(i).name, "url", String.valueOf(s.chapterBase + i + 1)));
            String after = q.p("url");
            if (!after.isEmpty()) {
                int i = 0;
                while (i < l.size() && !l.get(i).get("url").equals(after)) i++;
                l = i < l.size() ? l.subList(i + 1, l.size()) : List.of();
            }
            return m("siteId", s.id, "chapter", q.base + "/site" + s.id + "/" + b.id + "/[chapterid].html", "list", l);
        });
        r("/book/site/list", q -> {
            Book b = book(q.need("bookId"));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return b.sites.stream().map(sites::get).map(s -> {
                int n = count(b, s);
                return m("siteId", Integer.parseInt(s.id), "siteName", s.name, "siteLastChapter", n > 0 ? b.chapters.get(n - 1).name : "",
                        "updatedTime", f.format(new Date(b.updateTime - s.lag * 3600000L)));
            }).collect(toList());
        });

        // shelf, history, book lists
        r("/bookshelf/refresh", q -> maps(ids(q.p("listId")).stream().map(books::get).filter(Objects::nonNull).collect(toList()), q));
        r("/bookshelf/user", q -> maps(shelves.getOrDefault(owner(q), Set.of()).stream().map(books::get).filter(Objects::nonNull)
                .collect(toList()), q));
        r("/bookshelf/user/sync", q -> {
            shelves.put(owner(q), ids(q.p("listId")).stream().filter(books::containsKey).collect(Collectors.toCollection(LinkedHashSet::new)));
            return new Ok("同步成功", null);
        });
        r("/v1/book/syncReadingRecord", q -> {
            Set<String> h = history.computeIfAbsent(owner(q), k -> new LinkedHashSet<>());
            ids(q.p("bookId")).stream().filter(books::containsKey).filter(h::add).forEach(id -> books.get(id).read++);
            return new Ok("同步成功", null);
        });
        r("/booklist/gender/list", q -> {
            String g = q.p("gender").isEmpty() ? "4" : q.p("gender"), type = q.p("type");
            int size = 15;
            try { size = Math.max(1, Integer.parseInt(q.p("num"))); } catch (NumberFormatException ignored) { }
            Comparator<BList> order = type.equals("2") || type.equals("new") ? Comparator.comparing((BList l) -> l.createAt).reversed()
                    : Comparator.comparing((BList l) -> -(l.fav + collectors(l.id)));
            return paged(lists.values().stream().filter(l -> g.equals("4") || l.gender == 4 || String.valueOf(l.gender).equals(g)).sorted(order)
                    .map(l -> lm(l, q, true)).collect(toList()), q.page(), size, "booklist");
        });
        r("/booklist/info", q -> lm(list(q.need("id")), q, false));
        r("/booklist/detail", q -> {
            BList l = list(q.need("listId"));
            return paged(l.books.stream().map(id -> {
                Map<String, Object> x = bm(books.get(id), q);
                x.put("bookReview", l.reviews.getOrDefault(id, ""));
                return x;
            }).collect(toList()), q.page(), PAGE_SIZE, "list");
        });
        r("/booklist/refresh", q -> ids(q.p("listId")).stream().map(lists::get).filter(Objects::nonNull).map(l -> lm(l, q, true)).collect(toList()));
        r("/booklist/user", q -> collected.getOrDefault(owner(q), Set.of()).stream().map(id -> m("id", id)).collect(toList()));
        r("/booklist/user/sync", q -> {
            collected.put(owner(q), ids(q.p("listId")).stream().filter(lists::containsKey).collect(Collectors.toCollection(LinkedHashSet::new)));
            return new Ok("书单同步成功", null);
        });

        // accounts
        r("/user/reg", q -> {
            String name = q.need("userName"), pwd = q.need("password");
            if (name.length() < 4 || name.length() > 20 || name.matches(".*\\s.*") || name.matches("1\\d{10}")) throw err("用户名需为4-20位，不含空格");
            checkPassword(pwd);
            if (byName(name) != null) throw err("用户名已存在");
            return loginBean(create(name, pwd), q);
        });
        r("/user/reg/mobile/sms", q -> {
            String mb = mobile(q);
            if (byName(mb) != null) throw err("该手机号已注册");
            return sendSms("reg", mb);
        });
        r("/user/reg/mobile", q -> {
            String mb = mobile(q), pwd = q.need("password");
            checkPassword(pwd);
            if (byName(mb) != null) throw err("该手机号已注册");
            checkSms("reg", mb, q.need("authNum"));
            User u = create(mb, pwd);
            u.mobile = mb;
            return loginBean(u, q);
        });
        r("/user/login", q -> loginBean(auth(q), q));
        r("/user/logout", q -> {
            User u = user(q);
            String t = q.any("token");
            if (tokens.remove(t) == null && u != null) tokens.values().removeIf(u.id::equals);
            return new Ok("已退出登录", null);
        });
        r("/user/preference/sync", q -> {
            String p = String.join(",", ids(q.p("preferences")));
            User u = user(q);
            if (u != null) u.preference = p; else prefs.put(owner(q), p);
            return new Ok("同步成功", null);
        });
        r("/user/forget/check", q -> {
            User u = byName(q.need("val"));
            if (u == null) throw err("账号不存在");
            if (u.mobile.isEmpty()) throw err("该账号未绑定手机号，无法找回密码");
            return null;
        });
        r("/user/sms/find", q -> {
            String mb = mobile(q);
            User u = byName(q.need("username"));
            if (u == null || !mb.equals(u.mobile)) throw err("手机号与账号绑定的手机号不一致");
            return sendSms("find", mb);
        });
        r("/user/forget/update", q -> {
            String mb = mobile(q), pwd = q.need("password");
            checkPassword(pwd);
            User u = byName(mb);
            if (u == null) throw err("该手机号未绑定账号");
            checkSms("find", mb, q.need("authNum"));
            u.password = pwd;
            return new Ok("密码已重置，请重新登录", null);
        });
        r("/user/reset/password", q -> {
            User u = login(q);
            String old = q.need("oldPassword"), pwd = q.need("newPassword");
            if (u.password != null && !u.password.equals(old)) throw err("原密码错误");
            if (!pwd.equals(q.need("reNewPassword"))) throw err("两次输入的密码不一致");
            checkPassword(pwd);
            u.password = pwd;
            return new Ok("密码修改成功", null);
        });
        r("/user/login/info", q -> {
            User u = login(q);
            return m("userId", u.id, "userName", u.userName, "nickname", u.nickname, "avatar", avatar(u, q), "gender", u.gender, "mobile", u.mobile,
                    "qqId", u.qqId, "qqNick", u.qqNick, "weixinId", u.weixinId, "weixinNick", u.weixinNick);
        });
        r("/user/set/name", q -> {
            User u = login(q);
            String n = q.need("nickName");
            if (n.length() < 2 || n.length() > 8) throw err("昵称需为2-8个字");
            u.nickname = n;
            return new Ok("昵称修改成功", null);
        });
        r("/user/set/gender", q -> {
            User u = login(q);
            String g = q.need("gender");
            if (!g.matches("male|female|1|0")) throw err("性别参数错误");
            u.gender = g.equals("male") || g.equals("1") ? 1 : 0;
            return new Ok("性别修改成功", null);
        });
        Function<Req, Object> upload = q -> {
            User u = login(q);
            if (q.file == null) throw err("请选择头像图片");
            try {
                if (ImageIO.read(new ByteArrayInputStream(q.file)) == null) throw err("图片格式不支持");
            } catch (IOException e) { throw err("图片格式不支持"); }
            u.avatar = "/img/up/" + u.id + "-" + System.currentTimeMillis() + ".png";
            images.put(u.avatar, q.file);
            return "头像修改成功";
        };
        r("/v1/user/uploadAvatar", upload);
        r("/user/set/avatar", upload);
        r("/user/sms/bind", q -> {
            User u = login(q);
            String mb = mobile(q);
            User other = byName(mb);
            if (other != null && other != u) throw err("该手机号已被其他账号绑定");
            return sendSms("bind", mb);
        });
        r("/user/bind/mobile", q -> {
            User u = login(q);
            String mb = mobile(q);
            User other = byName(mb);
            if (other != null && other != u) throw err("该手机号已被其他账号绑定");
            checkSms("bind", mb, q.need("authNum"));
            u.mobile = mb;
            return new Ok("手机号绑定成功", null);
        });
        for (String pf : List.of("qq", "wx")) {
            r("/user/3login/" + pf, q -> {
                User u = byOpenid(pf, third(q).get("openid"));
                return u != null ? loginBean(u, q) : m("userId", "0", "token", "", "preference", "");
            });
            r("/user/3bind/" + pf, q -> {
                Map<String, String> j = third(q);
                User u = auth(q);
                bind(u, pf, j);
                return loginBean(u, q);
            });
            r("/user/create/" + pf, q -> {
                Map<String, String> j = third(q);
                User u = byOpenid(pf, j.get("openid"));
                if (u == null) {
                    u = create(pf + "_" + nextUser, null);
                    String nick = j.get("nick_name"), g = String.valueOf(j.get("gender"));
                    if (nick != null && !nick.isEmpty()) u.nickname = nick;
                    u.avatar = Optional.ofNullable(j.get("avatar")).orElse("");
                    u.gender = g.equals("男") || g.equals("1") || g.equals("m") ? 1 : g.equals("女") || g.equals("0") || g.equals("f") ? 0 : 2;
                    bind(u, pf, j);
                }
                return loginBean(u, q);
            });
            r("/user/" + pf + "/bind", q -> {
                bind(login(q), pf, third(q));
                return new Ok("绑定成功", null);
            });
        }
    }

    Set<String> owners() {
        Set<String> s = new HashSet<>(history.keySet());
        s.addAll(shelves.keySet());
        return s;
    }
}
