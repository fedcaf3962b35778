// Stand-in for the three servers the app talks to and that cannot be reached here: its own music API
// (api.music.example, config.music.example), the YouTube Data API v3 (search.list, videos.list,
// playlistItems.list, playlists.list) and the SoundCloud API (v1 and v2, and track streams). One
// loopback HTTP server answers all of them from the catalogue file beside this one
// (stubs/musicserver/catalogue.json): it filters, pages and looks up by the request's parameters.
// Stream URLs point at short WAV tones it generates, image URLs at small PNGs it draws.
package musicserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The YouTube and SoundCloud paths are served without the API key, OAuth token or client_id that
 * the real services demand, and any that are sent are ignored. YouTube's part parameter is ignored
 * too, so a snippet is always filled in, where YouTube rejects a request that has no part. Every
 * answer comes from the one catalogue file, so results and counts never change between runs.
 */
public class MusicServer {

    /** The system properties the app reads its base URLs from (api/RetrofitFactory, soundcloud/SoundCloudClient, YouTube builders). */
    public static final String[][] APP_URL_PROPERTIES = {
            {"iplay.url.api", ""},
            {"iplay.url.api_context", "api/offlinemusic/"},
            {"iplay.url.config", ""},
            {"iplay.url.youtube", ""},
            {"iplay.url.soundcloud_v1", ""},
            {"iplay.url.soundcloud_v2", ""},
    };

    private static final String CONTEXT_PREFIX = "/api/offlinemusic";
    private static final int SAMPLE_RATE = 8000;

    private static final String RUNNING = "musicserver.running";

    private static HttpServer server;
    private static Catalogue catalogue;

    /** Starts the server on 127.0.0.1:port (0 takes -Dmusicserver.port, else a free port) with the catalogue file found by {@link #findCatalogue()}; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        return start(port, findCatalogue());
    }

    public static synchronized String start(int port, File catalogueFile) throws IOException {
        adoptRunning();
        if (server != null) {
            return baseUrl();
        }
        catalogue = new Catalogue(catalogueFile);
        if (port == 0) {
            port = Integer.getInteger("musicserver.port", 0);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", new Dispatcher());
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        server = s;
        System.getProperties().put(RUNNING, s);
        return baseUrl();
    }

    /** A test run loads this class once per Robolectric sandbox: the one server of the JVM is kept in the system properties. */
    private static void adoptRunning() {
        Object running = System.getProperties().get(RUNNING);
        if (server == null && running instanceof HttpServer) {
            server = (HttpServer) running;
        }
    }

    public static synchronized void stop() {
        adoptRunning();
        if (server != null) {
            server.stop(0);
            server = null;
            System.getProperties().remove(RUNNING);
        }
    }

    /** "http://127.0.0.1:PORT/" of the running server. */
    public static synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("MusicServer is not running");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's base URL properties at the running server (before the app builds its clients). */
    public static void pointAppHere() {
        String base = baseUrl();
        for (String[] p : APP_URL_PROPERTIES) {
            System.setProperty(p[0], base + p[1]);
        }
    }

    /** The catalogue: -Dmusicserver.catalogue=FILE, else stubs/musicserver/catalogue.json from the working directory up. */
    public static File findCatalogue() throws IOException {
        String given = System.getProperty("musicserver.catalogue");
        if (given != null) {
            return new File(given);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/musicserver/catalogue.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IOException("catalogue.json not found; set -Dmusicserver.catalogue=FILE");
    }

    /** java -cp ... musicserver.MusicServer [port] [catalogue.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String base = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Music stand-in server on " + base);
        System.out.println("Point the app at it with:");
        StringBuilder flags = new StringBuilder();
        for (String[] p : APP_URL_PROPERTIES) {
            flags.append(" -D").append(p[0]).append('=').append(base).append(p[1]);
        }
        System.out.println(flags.toString().trim());
    }

    // ---------------------------------------------------------------- catalogue

    static class Catalogue {
        final JsonObject root;
        final List<JsonObject> songs;
        final Map<String, JsonObject> songsById = new LinkedHashMap<>();
        final Map<Long, JsonObject> songsByScId = new LinkedHashMap<>();

        Catalogue(File file) throws IOException {
            try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(r).getAsJsonObject();
            }
            songs = list("songs");
            for (JsonObject s : songs) {
                songsById.put(s.get("id").getAsString(), s);
                songsByScId.put(s.get("sc_id").getAsLong(), s);
            }
        }

        List<JsonObject> list(String key) {
            List<JsonObject> out = new ArrayList<>();
            if (root.has(key)) {
                for (JsonElement e : root.getAsJsonArray(key)) {
                    out.add(e.getAsJsonObject());
                }
            }
            return out;
        }

        JsonObject find(String key, String idField, String id) {
            for (JsonObject o : list(key)) {
                if (o.has(idField) && o.get(idField).getAsString().equals(id)) {
                    return o;
                }
            }
            return null;
        }

        JsonObject config() {
            return root.has("config") ? root.getAsJsonObject("config") : new JsonObject();
        }

        /** The songs of a catalogue entry's "songs" id list, in order, unknown ids left out. */
        List<JsonObject> songsOf(JsonObject owner) {
            List<JsonObject> out = new ArrayList<>();
            if (owner != null && owner.has("songs")) {
                for (JsonElement id : owner.getAsJsonArray("songs")) {
                    JsonObject s = songsById.get(id.getAsString());
                    if (s != null) {
                        out.add(s);
                    }
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- request plumbing

    static class Request {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String base;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String p = exchange.getRequestURI().getRawPath();
            if (p.startsWith(CONTEXT_PREFIX + "/")) {
                p = p.substring(CONTEXT_PREFIX.length());
            }
            path = decode(p);
            parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        }

        private void parseQuery(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.put(k, v);
            }
        }

        String param(String name, String def) {
            String v = query.get(name);
            return v == null ? def : v;
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String url(String relative) {
            return base + relative;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                Request r = new Request(ex);
                JsonElement json = route(r);
                if (json != null) {
                    sendJson(ex, 200, json);
                }
            } catch (NotFound e) {
                JsonObject err = new JsonObject();
                err.addProperty("code", 404);
                err.addProperty("message", e.getMessage());
                if (ex.getRequestURI().getPath().startsWith("/youtube/")) {
                    // the Google API client reads its errors from {"error": {code, message}}
                    JsonObject wrapped = new JsonObject();
                    // Google's real error bodies also carry a status string and an errors list
                    // with domain and reason for each error. Only code and message are sent here,
                    // so a client that reads the reason finds none.
                    wrapped.add("error", err);
                    err = wrapped;
                }
                sendJson(ex, 404, err);
            } catch (RuntimeException e) {
                JsonObject err = new JsonObject();
                err.addProperty("code", 500);
                err.addProperty("message", String.valueOf(e));
                sendJson(ex, 500, err);
            }
        }
    }

    static class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what);
        }
    }

    /** Answers with JSON, or sends bytes itself and returns null. */
    static JsonElement route(Request r) throws IOException {
        String p = r.path;
        String[] seg = p.substring(1).split("/");
        // media
        if (p.startsWith("/img/")) {
            send(r.exchange, 200, "image/png", Media.png(p));
            return null;
        }
        if (seg.length == 3 && seg[0].equals("tracks") && seg[2].equals("stream")) {
            send(r.exchange, 200, "audio/wav", Media.wav(scSong(seg[1])));
            return null;
        }
        if (seg.length == 2 && seg[0].equals("stream") && seg[1].endsWith(".wav")) {
            String id = seg[1].substring(0, seg[1].length() - 4);
            JsonObject s = catalogue.songsById.get(id);
            send(r.exchange, 200, "audio/wav", Media.wav(s != null ? s : scSong(id)));
            return null;
        }
        // YouTube Data API v3
        if (p.startsWith("/youtube/v3/")) {
            return YouTube.route(r, p.substring("/youtube/v3/".length()));
        }
        // SoundCloud v1 / v2 (same paths on both)
        if (p.equals("/search/tracks")) {
            return SoundCloud.searchTracks(r);
        }
        if (p.equals("/search/playlists")) {
            return SoundCloud.searchPlaylists(r);
        }
        if (seg.length == 3 && seg[0].equals("playlists") && seg[2].equals("tracks")) {
            return SoundCloud.playlistTracks(r, seg[1]);
        }
        if (seg.length == 2 && seg[0].equals("playlists")) {
            return SoundCloud.playlist(r, seg[1]);
        }
        // music API (api.music.example, its /api/offlinemusic/ base, and config.music.example)
        return Api.route(r, p.substring(1));
    }

    static JsonObject scSong(String scId) {
        try {
            JsonObject s = catalogue.songsByScId.get(Long.parseLong(scId));
            if (s != null) {
                return s;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new NotFound("no track " + scId);
    }

    // ---------------------------------------------------------------- helpers shared by the three APIs

    static <T> List<T> slice(List<T> all, int offset, int limit) {
        if (offset < 0) {
            offset = 0;
        }
        if (limit <= 0) {
            limit = 20;
        }
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** Every word of the keyword appears (ignoring case) in one of the fields. */
    static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        StringBuilder text = new StringBuilder();
        for (String f : fields) {
            if (o.has(f) && !o.get(f).isJsonNull()) {
                text.append(' ').append(o.get(f).isJsonPrimitive() ? o.get(f).getAsString() : o.get(f).toString());
            }
        }
        String hay = text.toString().toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!hay.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static String str(JsonObject o, String key, String def) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    static long num(JsonObject o, String key, long def) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : def;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray ids(List<JsonObject> songs) {
        JsonArray a = new JsonArray();
        for (JsonObject s : songs) {
            a.add(s.get("id").getAsString());
        }
        return a;
    }

    /** An image path of the catalogue ("img/x.png") made absolute on this server; absolute URLs stay. */
    static String image(Request r, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return path.contains("://") ? path : r.url(path);
    }

    // ---------------------------------------------------------------- the app's own music API

    /** The themes, their pictures as full URLs of this server. */
    static JsonArray themes(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : catalogue.list("themes")) {
            JsonObject o = t.deepCopy();
            if (o.has("img")) {
                o.addProperty("img", image(r, o.get("img").getAsString()));
            }
            a.add(o);
        }
        return a;
    }

    static class Api {

        static JsonElement route(Request r, String path) {
            JsonObject cfg = catalogue.config();
            switch (path) {
                case "isInIplibMusic": {
                    JsonObject o = new JsonObject();
                    o.addProperty("result", num(cfg, "iplib_result", 0));
                    return o;
                }
                case "freeze/music":
                    return wrap(cfg.get("freeze"));
                case "sheild/music":
                    return wrap(cfg.get("shield"));
                case "apps/music":
                    return wrap(cfg.has("apps") ? cfg.get("apps") : new JsonArray());
                case "ratings/music":
                    return wrap(cfg.get("ratings"));
                case "update/music":
                    return wrap(cfg.get("update"));
                case "control/music": {
                    JsonObject o = wrap(cfg.get("control"));
                    o.add("down_data", cfg.get("control_down"));
                    return o;
                }
                case "country/code/info": {
                    JsonObject o = new JsonObject();
                    o.add("result", cfg.get("ip_info"));
                    return o;
                }
                case "sm/play_jump_shield": {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 200);
                    o.addProperty("data", r.intParam("protect", 0) == 1);
                    return o;
                }
                case "sm/likeMusic": {
                    // downloads are offered when the catalogue switch is on and the request's cid is one it lists
                    JsonObject like = cfg.has("like_music") ? cfg.getAsJsonObject("like_music") : new JsonObject();
                    boolean on = like.has("enabled") && like.get("enabled").getAsBoolean()
                            && (!like.has("cids") || like.getAsJsonArray("cids").contains(new JsonPrimitive(r.intParam("cid", 0))));
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 200);
                    o.addProperty("data", on);
                    return o;
                }
                case "spread/seat/offlinemusic/new": {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 200);
                    o.add("datas", new JsonArray());
                    return o;
                }
                case "music/musiclist":
                    return wrap(homeTypes(r));
                case "music/custom_category":
                    return wrap(categories(r));
                case "music/custom_song":
                    return wrap(customSongs(r));
                case "music/subject":
                    return wrap(themes(r));
                case "music/on_song_local_list":
                    return localList(r);
                case "music/singer/singer_list":
                    return wrap(array(artistsPage(r)));
                case "music/singer/record_list":
                    return wrap(albums(r));
                case "sm/singer/song_list": {
                    JsonObject artist = catalogue.find("artists", "id", r.param("at_id", ""));
                    return songPage(r, catalogue.songsOf(artist));
                }
                case "sm/carousel_list":
                    return wrap(banners(r));
                case "sm/carousel_song_list": {
                    JsonObject banner = catalogue.find("banners", "id", r.param("cs_id", ""));
                    return songPage(r, catalogue.songsOf(banner));
                }
                case "sm/artist/artist_order":
                    return wrap(artistOrder(r));
                case "sm/genres_list":
                    return wrap(genres(r));
                case "sm/genres_playlist_list":
                    return wrap(genrePlaylists(r));
                case "sm/genres_song_list": {
                    JsonObject list = catalogue.find("playlists", "id", r.param("pl_id", ""));
                    return songPage(r, catalogue.songsOf(list));
                }
                default:
                    throw new NotFound("no endpoint " + path);
            }
        }

        /** {code: 200, data: ...} */
        static JsonObject wrap(JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            if (data != null) {
                o.add("data", data);
            }
            return o;
        }

        static int offset(Request r) {
            int page = Math.max(1, r.intParam("page", 1));
            return (page - 1) * pageSize(r);
        }

        static int pageSize(Request r) {
            int size = r.intParam("page_size", 20);
            return size > 0 ? size : 20;
        }

        /** A page of video ids: {code, count, page_count, data: [ids]}. */
        static JsonObject songPage(Request r, List<JsonObject> all) {
            JsonObject o = wrap(ids(slice(all, offset(r), pageSize(r))));
            o.addProperty("count", all.size());
            o.addProperty("page_count", (all.size() + pageSize(r) - 1) / pageSize(r));
            return o;
        }

        static JsonObject localList(Request r) {
            JsonObject list = catalogue.find("playlists", "id", r.param("music_id", ""));
            List<JsonObject> songs = catalogue.songsOf(list);
            JsonObject o = wrap(ids(songs));
            o.addProperty("count", songs.size());
            o.addProperty("page_count", 1);
            return o;
        }

        static JsonObject playlist(Request r, JsonObject p) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id", 0));
            o.addProperty("title", str(p, "title", ""));
            o.addProperty("cover", image(r, str(p, "cover", null)));
            o.addProperty("count", catalogue.songsOf(p).size());
            return o;
        }

        /** PlayListData: a list whose songs come from music/on_song_local_list?music_id=service_id. */
        static JsonObject playListData(Request r, JsonObject p) {
            JsonObject o = new JsonObject();
            o.addProperty("title", str(p, "title", ""));
            o.addProperty("cover", image(r, str(p, "cover", null)));
            o.addProperty("service_id", str(p, "id", ""));
            o.add("music_list", ids(catalogue.songsOf(p)));
            return o;
        }

        /** OnlineFirstType list; an entry with "langs" is sent only for those languages (l). */
        static JsonArray homeTypes(Request r) {
            String lang = r.param("l", "").toUpperCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject t : catalogue.list("home")) {
                if (t.has("langs") && !t.getAsJsonArray("langs").contains(new JsonPrimitive(lang))) {
                    continue;
                }
                JsonObject first = new JsonObject();
                first.addProperty("name", str(t, "name", ""));
                first.addProperty("title", str(t, "title", ""));
                JsonArray seconds = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("second")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject second = new JsonObject();
                    second.addProperty("name", str(s, "name", ""));
                    second.addProperty("cover", image(r, str(s, "cover", null)));
                    second.addProperty("is_video", s.has("is_video") && s.get("is_video").getAsBoolean());
                    JsonArray lists = new JsonArray();
                    if (s.has("playlists")) {
                        for (JsonElement id : s.getAsJsonArray("playlists")) {
                            JsonObject p = catalogue.find("playlists", "id", id.getAsString());
                            if (p != null) {
                                lists.add(playListData(r, p));
                            }
                        }
                    }
                    second.add("play_lists", lists);
                    seconds.add(second);
                }
                first.add("second_types", seconds);
                out.add(first);
            }
            return out;
        }

        static JsonArray categories(Request r) {
            JsonArray out = new JsonArray();
            for (JsonObject c : catalogue.list("categories")) {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", num(c, "class_id", 0));
                o.addProperty("class_title", str(c, "class_title", ""));
                o.addProperty("custom_id", num(c, "custom_id", 0));
                o.addProperty("image", image(r, str(c, "image", null)));
                out.add(o);
            }
            return out;
        }

        /** classes is a JSON array of class ids, e.g. "[1,3]": one video list per known class. */
        static JsonArray customSongs(Request r) {
            JsonArray out = new JsonArray();
            JsonArray wanted;
            try {
                wanted = JsonParser.parseString(r.param("classes", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                wanted = new JsonArray();
            }
            for (JsonElement id : wanted) {
                JsonObject c = catalogue.find("categories", "class_id", id.getAsString());
                if (c == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("class_id", num(c, "class_id", 0));
                o.addProperty("class_title", str(c, "class_title", ""));
                JsonArray videos = new JsonArray();
                for (JsonObject s : catalogue.songsOf(c)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("video_id", s.get("id").getAsString());
                    v.addProperty("title", str(s, "title", ""));
                    videos.add(v);
                }
                o.add("videos", videos);
                out.add(o);
            }
            return out;
        }

        static JsonObject artist(Request r, JsonObject a) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id", 0));
            o.addProperty("name", str(a, "name", ""));
            o.addProperty("image_url", image(r, str(a, "image", null)));
            o.addProperty("music_count", catalogue.songsOf(a).size());
            return o;
        }

        static List<JsonObject> artistsPage(Request r) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : slice(catalogue.list("artists"), offset(r), pageSize(r))) {
                out.add(artist(r, a));
            }
            return out;
        }

        static JsonObject artistOrder(Request r) {
            JsonArray hot = new JsonArray();
            Map<String, JsonArray> byLetter = new java.util.TreeMap<>();
            for (JsonObject a : catalogue.list("artists")) {
                if (a.has("hot") && a.get("hot").getAsBoolean()) {
                    hot.add(artist(r, a));
                }
                String name = str(a, "name", "#");
                char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
                String letter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
                if (!byLetter.containsKey(letter)) {
                    byLetter.put(letter, new JsonArray());
                }
                byLetter.get(letter).add(artist(r, a));
            }
            JsonArray children = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
                JsonObject child = new JsonObject();
                child.addProperty("title", e.getKey());
                child.add("artists", e.getValue());
                children.add(child);
            }
            JsonObject o = new JsonObject();
            o.add("hot_artists", hot);
            o.add("children", children);
            return o;
        }

        static JsonArray albums(Request r) {
            String artistId = r.param("at_id", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : catalogue.list("albums")) {
                if (str(a, "artist_id", "").equals(artistId)) {
                    mine.add(a);
                }
            }
            JsonObject artist = catalogue.find("artists", "id", artistId);
            JsonArray out = new JsonArray();
            for (JsonObject a : slice(mine, offset(r), pageSize(r))) {
                JsonObject o = new JsonObject();
                // an album is a YouTube playlist: its songs come from playlistItems.list
                o.addProperty("playlist_id", str(a, "playlist_id", ""));
                o.addProperty("title", str(a, "title", ""));
                o.addProperty("subtitle", str(artist, "name", ""));
                o.addProperty("cover", image(r, str(a, "cover", null)));
                o.addProperty("music_count", catalogue.songsOf(a).size());
                out.add(o);
            }
            return out;
        }

        static JsonArray banners(Request r) {
            JsonArray out = new JsonArray();
            for (JsonObject b : catalogue.list("banners")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(b, "id", 0));
                o.addProperty("title", str(b, "title", ""));
                o.addProperty("cover_url", image(r, str(b, "cover", null)));
                o.addProperty("music_count", catalogue.songsOf(b).size());
                out.add(o);
            }
            return out;
        }

        static JsonArray genres(Request r) {
            JsonArray out = new JsonArray();
            for (JsonObject g : slice(catalogue.list("genres"), offset(r), pageSize(r))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(g, "id", 0));
                o.addProperty("title", str(g, "title", ""));
                o.addProperty("image_url", image(r, str(g, "image", null)));
                out.add(o);
            }
            return out;
        }

        static JsonArray genrePlaylists(Request r) {
            String genre = r.param("gc_id", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : catalogue.list("playlists")) {
                if (str(p, "genre_id", "").equals(genre)) {
                    mine.add(p);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : slice(mine, offset(r), pageSize(r))) {
                out.add(playlist(r, p));
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- YouTube Data API v3

    static class YouTube {

        static JsonElement route(Request r, String resource) {
            switch (resource) {
                case "search":
                    return search(r);
                case "videos":
                    return videos(r);
                case "playlistItems":
                    return playlistItems(r);
                case "playlists":
                    return playlists(r);
                default:
                    throw new NotFound("no YouTube resource " + resource);
            }
        }

        /** pageToken is "P" + offset; empty or absent is the first page. */
        static int offset(Request r) {
            String token = r.param("pageToken", "");
            // Real page tokens are opaque strings issued by YouTube. These tokens encode the
            // offset instead, so a token without the P prefix, or with a tail that does not parse,
            // falls back to the first page.
            if (token.startsWith("P")) {
                try {
                    return Integer.parseInt(token.substring(1));
                } catch (NumberFormatException ignored) {
                }
            }
            return 0;
        }

        static int max(Request r) {
            // Values outside 0 to 50 are clamped, where YouTube answers them with an invalid-value
            // error. The default of 5 matches the real API.
            int m = r.intParam("maxResults", 5);
            return Math.max(0, Math.min(50, m));
        }

        static JsonObject listResponse(Request r, String kind, List<JsonObject> all, JsonArray items, int offset, int max) {
            JsonObject o = new JsonObject();
            // Real list responses also carry an etag, and search responses a regionCode; neither
            // is sent here.
            o.addProperty("kind", "youtube#" + kind);
            if (offset + max < all.size()) {
                o.addProperty("nextPageToken", "P" + (offset + max));
            }
            if (offset > 0) {
                o.addProperty("prevPageToken", "P" + Math.max(0, offset - max));
            }
            JsonObject info = new JsonObject();
            info.addProperty("totalResults", all.size());
            info.addProperty("resultsPerPage", max);
            o.add("pageInfo", info);
            o.add("items", items);
            return o;
        }

        static JsonObject thumbnails(Request r, String key) {
            JsonObject t = new JsonObject();
            String[][] sizes = {{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}};
            for (String[] s : sizes) {
                JsonObject one = new JsonObject();
                // The sizes listed match YouTube's default, medium and high thumbnails, which are
                // JPEGs of those sizes. Every URL here instead serves a 64x64 PNG, so the width
                // and height fields never match the image.
                one.addProperty("url", r.url("img/yt/" + key + "/" + s[0] + ".png"));
                one.addProperty("width", Integer.parseInt(s[1]));
                one.addProperty("height", Integer.parseInt(s[2]));
                t.add(s[0], one);
            }
            return t;
        }

        static JsonObject videoSnippet(Request r, JsonObject s) {
            JsonObject sn = new JsonObject();
            // the app reads the artist back out of "Artist - Title"
            sn.addProperty("title", str(s, "artist", "") + " - " + str(s, "title", ""));
            sn.addProperty("description", str(s, "album", ""));
            sn.addProperty("channelTitle", str(s, "artist", ""));
            sn.add("thumbnails", thumbnails(r, s.get("id").getAsString()));
            return sn;
        }

        static JsonObject search(Request r) {
            String q = r.param("q", "");
            // type defaults to video here. With no type, YouTube searches videos, channels and
            // playlists together, and channel results are never produced here.
            boolean playlists = "playlist".equals(r.param("type", "video"));
            List<JsonObject> all = new ArrayList<>();
            if (playlists) {
                for (JsonObject p : youTubeLists()) {
                    if (matches(p, q, "title", "channel")) {
                        all.add(p);
                    }
                }
            } else {
                for (JsonObject s : catalogue.songs) {
                    // A hit must contain every query word in one of these fields, and hits keep
                    // catalogue order. YouTube ranks results by relevance by default.
                    if (matches(s, q, "title", "artist", "album", "genre")) {
                        all.add(s);
                    }
                }
            }
            int offset = offset(r), max = max(r);
            JsonArray items = new JsonArray();
            for (JsonObject o : slice(all, offset, max)) {
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#searchResult");
                JsonObject id = new JsonObject();
                if (playlists) {
                    id.addProperty("kind", "youtube#playlist");
                    id.addProperty("playlistId", o.get("id").getAsString());
                    item.add("snippet", playlistSnippet(r, o));
                } else {
                    id.addProperty("kind", "youtube#video");
                    id.addProperty("videoId", o.get("id").getAsString());
                    item.add("snippet", videoSnippet(r, o));
                }
                item.add("id", id);
                items.add(item);
            }
            return listResponse(r, "searchListResponse", all, items, offset, max);
        }

        static JsonObject videos(Request r) {
            List<JsonObject> all = new ArrayList<>();
            for (String id : r.param("id", "").split(",")) {
                JsonObject s = catalogue.songsById.get(id.trim());
                if (s != null) {
                    all.add(s);
                }
            }
            // YouTube does not page a videos.list by id, because maxResults is not accepted
            // together with id. Here maxResults still slices the known ids when it is given, and
            // 50 is used when it is absent.
            int offset = offset(r), max = r.query.containsKey("maxResults") ? max(r) : 50;
            JsonArray items = new JsonArray();
            for (JsonObject s : slice(all, offset, max)) {
                JsonObject v = new JsonObject();
                v.addProperty("kind", "youtube#video");
                v.addProperty("id", s.get("id").getAsString());
                v.add("snippet", videoSnippet(r, s));
                JsonObject details = new JsonObject();
                // YouTube splits the length into units, so 253 seconds becomes PT4M13S. Here it
                // stays PT253S, and a song with no duration gives PT0S.
                details.addProperty("duration", "PT" + num(s, "duration", 0) + "S");
                v.add("contentDetails", details);
                items.add(v);
            }
            return listResponse(r, "videoListResponse", all, items, offset, max);
        }

        /** The catalogue's YouTube playlists, then the albums (as playlists of their artist's channel). */
        static List<JsonObject> youTubeLists() {
            List<JsonObject> out = catalogue.list("youtube_playlists");
            for (JsonObject a : catalogue.list("albums")) {
                JsonObject p = new JsonObject();
                p.addProperty("id", str(a, "playlist_id", ""));
                p.addProperty("title", str(a, "title", ""));
                p.addProperty("channel", str(catalogue.find("artists", "id", str(a, "artist_id", "")), "name", ""));
                p.add("songs", a.get("songs"));
                out.add(p);
            }
            return out;
        }

        static JsonObject playlistSnippet(Request r, JsonObject p) {
            JsonObject sn = new JsonObject();
            sn.addProperty("title", str(p, "title", ""));
            sn.addProperty("channelTitle", str(p, "channel", ""));
            sn.add("thumbnails", thumbnails(r, p.get("id").getAsString()));
            return sn;
        }

        static JsonObject playlistItems(Request r) {
            String listId = r.param("playlistId", "");
            JsonObject list = catalogue.find("youtube_playlists", "id", listId);
            if (list == null) {
                list = catalogue.find("albums", "playlist_id", listId);
            }
            if (list == null) {
                throw new NotFound("playlistNotFound " + listId);
            }
            List<JsonObject> all = catalogue.songsOf(list);
            int offset = offset(r), max = max(r);
            JsonArray items = new JsonArray();
            int position = offset;
            for (JsonObject s : slice(all, offset, max)) {
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#playlistItem");
                // Real playlist item ids are opaque strings. These are the list id, a dot and the
                // absolute position, for example "L1.20" for the first item of a page at offset
                // 20.
                item.addProperty("id", listId + "." + position);
                JsonObject sn = videoSnippet(r, s);
                sn.addProperty("playlistId", listId);
                sn.addProperty("position", position++);
                JsonObject res = new JsonObject();
                res.addProperty("kind", "youtube#video");
                res.addProperty("videoId", s.get("id").getAsString());
                sn.add("resourceId", res);
                item.add("snippet", sn);
                items.add(item);
            }
            return listResponse(r, "playlistItemListResponse", all, items, offset, max);
        }

        /** By id (comma list), or mine=true for the lists the catalogue marks as the signed-in account's. */
        static JsonObject playlists(Request r) {
            List<JsonObject> all = new ArrayList<>();
            // YouTube requires exactly one filter among id, channelId and mine, and it errors
            // without one. Here a request with no id and no mine returns every list, channelId is
            // ignored, and mine=true needs no signed-in account.
            String ids = r.param("id", null);
            boolean mine = "true".equals(r.param("mine", ""));
            for (JsonObject p : youTubeLists()) {
                boolean pick = ids != null ? ("," + ids + ",").contains("," + p.get("id").getAsString() + ",")
                        : !mine || (p.has("mine") && p.get("mine").getAsBoolean());
                if (pick) {
                    all.add(p);
                }
            }
            int offset = offset(r), max = max(r);
            JsonArray items = new JsonArray();
            for (JsonObject p : slice(all, offset, max)) {
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#playlist");
                item.addProperty("id", p.get("id").getAsString());
                item.add("snippet", playlistSnippet(r, p));
                JsonObject details = new JsonObject();
                details.addProperty("itemCount", catalogue.songsOf(p).size());
                item.add("contentDetails", details);
                items.add(item);
            }
            return listResponse(r, "playlistListResponse", all, items, offset, max);
        }
    }

    // ---------------------------------------------------------------- SoundCloud v1 / v2

    static class SoundCloud {

        static int limit(Request r) {
            int l = r.intParam("limit", 10);
            return l > 0 ? Math.min(l, 200) : 10;
        }

        static JsonObject track(Request r, JsonObject s) {
            JsonObject t = new JsonObject();
            long id = s.get("sc_id").getAsLong();
            t.addProperty("kind", "track");
            t.addProperty("id", id);
            t.addProperty("title", str(s, "title", ""));
            t.addProperty("duration", num(s, "duration", 0) * 1000);
            t.addProperty("genre", str(s, "genre", ""));
            t.addProperty("playback_count", num(s, "plays", 0));
            // Real stream URLs need a client_id or token and answer with a redirect to compressed
            // audio. This one returns the generated WAV directly with status 200.
            t.addProperty("stream_url", r.url("tracks/" + id + "/stream"));
            // SoundCloud's "-large" artwork is a 100x100 JPEG, while this URL serves a 64x64 PNG.
            t.addProperty("artwork_url", r.url("img/sc/" + id + "-large.png"));
            JsonObject user = new JsonObject();
            user.addProperty("username", str(s, "artist", ""));
            user.addProperty("avatar_url", r.url("img/sc/user-" + encode(str(s, "artist", "")) + "-large.png"));
            t.add("user", user);
            return t;
        }

        static JsonObject playlistJson(Request r, JsonObject p, boolean withTracks) {
            List<JsonObject> songs = catalogue.songsOf(p);
            JsonObject o = new JsonObject();
            o.addProperty("kind", "playlist");
            o.addProperty("id", num(p, "id", 0));
            o.addProperty("title", str(p, "title", ""));
            o.addProperty("track_count", songs.size());
            o.addProperty("likes_count", num(p, "likes", 0));
            o.addProperty("artwork_url", p.has("cover") ? image(r, str(p, "cover", null)) : null);
            long duration = 0;
            for (JsonObject s : songs) {
                duration += num(s, "duration", 0) * 1000;
            }
            o.addProperty("duration", duration);
            JsonObject user = new JsonObject();
            user.addProperty("username", str(p, "user", ""));
            o.add("user", user);
            if (withTracks) {
                JsonArray tracks = new JsonArray();
                for (JsonObject s : songs) {
                    tracks.add(track(r, s));
                }
                o.add("tracks", tracks);
            }
            return o;
        }

        /** {collection: [...], next_href: the same request at the next offset, or absent on the last page} */
        static JsonObject page(Request r, List<JsonElement> all) {
            // SoundCloud v1 answers with a bare JSON array unless linked_partitioning=1 is sent.
            // Here both versions always get this object, with collection, total_results and a
            // next_href while more remain.
            int offset = Math.max(0, r.intParam("offset", 0));
            int limit = limit(r);
            JsonObject o = new JsonObject();
            o.add("collection", array(slice(all, offset, limit)));
            o.addProperty("total_results", all.size());
            if (offset + limit < all.size()) {
                StringBuilder next = new StringBuilder(r.base).append(r.path.substring(1)).append('?');
                Map<String, String> q = new LinkedHashMap<>(r.query);
                q.put("offset", String.valueOf(offset + limit));
                q.put("limit", String.valueOf(limit));
                boolean first = true;
                for (Map.Entry<String, String> e : q.entrySet()) {
                    next.append(first ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                    first = false;
                }
                o.addProperty("next_href", next.toString());
            }
            return o;
        }

        static JsonObject searchTracks(Request r) {
            String q = r.param("q", "");
            List<JsonElement> all = new ArrayList<>();
            for (JsonObject s : catalogue.songs) {
                if (matches(s, q, "title", "artist", "genre")) {
                    all.add(track(r, s));
                }
            }
            return page(r, all);
        }

        static JsonObject searchPlaylists(Request r) {
            String q = r.param("q", "");
            List<JsonElement> all = new ArrayList<>();
            for (JsonObject p : catalogue.list("soundcloud_playlists")) {
                if (matches(p, q, "title", "user")) {
                    all.add(playlistJson(r, p, false));
                }
            }
            return page(r, all);
        }

        static JsonObject findPlaylist(String id) {
            JsonObject p = catalogue.find("soundcloud_playlists", "id", id);
            if (p == null) {
                throw new NotFound("no playlist " + id);
            }
            return p;
        }

        static JsonObject playlistTracks(Request r, String id) {
            List<JsonElement> all = new ArrayList<>();
            for (JsonObject s : catalogue.songsOf(findPlaylist(id))) {
                all.add(track(r, s));
            }
            return page(r, all);
        }

        static JsonObject playlist(Request r, String id) {
            return playlistJson(r, findPlaylist(id), true);
        }
    }

    // ---------------------------------------------------------------- generated media

    static class Media {

        /** A mono 8-bit PCM WAV of the song's length (at most 10 minutes): a tone whose pitch follows the song's id. */
        static byte[] wav(JsonObject song) {
            // Real streams are compressed audio of the actual track. This is a synthetic 8 kHz
            // mono tone clamped to between 1 and 600 seconds, so a song listed longer than 10
            // minutes plays for less than its reported duration.
            int seconds = (int) Math.max(1, Math.min(600, num(song, "duration", 5)));
            int samples = seconds * SAMPLE_RATE;
            double freq = 220 + Math.abs(song.get("id").getAsString().hashCode() % 440);
            byte[] out = new byte[44 + samples];
            header(out, samples);
            for (int i = 0; i < samples; i++) {
                double fade = Math.min(1.0, Math.min(i, samples - i) / (SAMPLE_RATE * 0.05));
                out[44 + i] = (byte) (128 + (int) (60 * fade * Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE)));
            }
            return out;
        }

        private static void header(byte[] b, int dataLen) {
            put(b, 0, "RIFF");
            le(b, 4, 36 + dataLen, 4);
            put(b, 8, "WAVE");
            put(b, 12, "fmt ");
            le(b, 16, 16, 4);          // fmt chunk size
            le(b, 20, 1, 2);           // PCM
            le(b, 22, 1, 2);           // mono
            le(b, 24, SAMPLE_RATE, 4);
            le(b, 28, SAMPLE_RATE, 4); // byte rate
            le(b, 32, 1, 2);           // block align
            le(b, 34, 8, 2);           // bits per sample
            put(b, 36, "data");
            le(b, 40, dataLen, 4);
        }

        private static void put(byte[] b, int at, String s) {
            byte[] a = s.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(a, 0, b, at, a.length);
        }

        private static void le(byte[] b, int at, int v, int n) {
            for (int i = 0; i < n; i++) {
                b[at + i] = (byte) (v >>> (8 * i));
            }
        }

        /** A 64x64 PNG in one colour taken from the path, written with the JDK's Deflater. */
        static byte[] png(String path) throws IOException {
            int w = 64, h = 64;
            int hash = path.hashCode();
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0; y < h; y++) {
                int row = y * (1 + w * 3);
                raw[row] = 0;
                for (int x = 0; x < w; x++) {
                    raw[row + 1 + x * 3] = (byte) (hash >> 16);
                    raw[row + 2 + x * 3] = (byte) (hash >> 8);
                    raw[row + 3 + x * 3] = (byte) (hash + y * 2);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = new byte[13];
            be(ihdr, 0, w);
            be(ihdr, 4, h);
            ihdr[8] = 8;   // bit depth
            ihdr[9] = 2;   // truecolour
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
            byte[] len = new byte[4];
            be(len, 0, data.length);
            out.write(len);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            out.write(t);
            out.write(data);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            byte[] c = new byte[4];
            be(c, 0, (int) crc.getValue());
            out.write(c);
        }

        private static void be(byte[] b, int at, int v) {
            b[at] = (byte) (v >>> 24);
            b[at + 1] = (byte) (v >>> 16);
            b[at + 2] = (byte) (v >>> 8);
            b[at + 3] = (byte) v;
        }
    }
}
