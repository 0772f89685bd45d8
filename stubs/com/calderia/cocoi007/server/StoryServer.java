// Stand-in for the story (mini_story) content server that the story engine calls (not in the repo):
// a local HTTP server on 127.0.0.1 answering the form POSTs of proguard2.config.ApiUrls as
// {code, msg, data}, from the catalogue story-catalogue.json beside this file (categories, stories,
// chapters of plain text, the paragraph where a chapter locks). Each reader's favourites, reading
// history and unlocked paragraphs are kept in memory under the signed-in "ouid".
package com.calderia.cocoi007.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StoryServer {
    public static final String CATALOGUE = "stubs/com/calderia/cocoi007/server/story-catalogue.json";
    static final int OK = 0;
    static final int BAD_PARAMS = 1001;
    static final int NOT_LOGGED_IN = 1002;
    static final int NOT_FOUND = 1004;

    private final Gson gson = new Gson();
    private final JsonArray categories;
    private final Map<Integer, String> categoryNames = new HashMap<>();
    private final Map<Integer, Set<Integer>> categoryTree = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Map<Integer, Story> stories = new LinkedHashMap<>();
    private final Map<String, Reader> readers = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "story-server");
        t.setDaemon(true);
        return t;
    });

    private static final class Story {
        int id;
        String title;
        String author;
        String desc;
        int categoryId;
        int statsCount;
        long createTime;
        List<Chapter> chapters;
    }

    private static final class Chapter {
        String name;
        int lock;
        List<String> paragraphs;
    }

    /** One reader's state: favourites (story id -> time), history and unlocked "story:chapter:paragraph". */
    private static final class Reader {
        final Map<Integer, Long> favourites = new LinkedHashMap<>();
        final Map<Integer, long[]> history = new LinkedHashMap<>();
        final Set<String> rights = new HashSet<>();
    }

    private static final class StoryError extends RuntimeException {
        final int code;

        StoryError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StoryServer(String catalogue) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(catalogue)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        categories = root.getAsJsonArray("categories");
        indexCategories(categories, 0);
        for (JsonElement e : root.getAsJsonArray("stories")) {
            Story s = gson.fromJson(e, Story.class);
            s.categoryId = e.getAsJsonObject().get("category_id").getAsInt();
            s.statsCount = e.getAsJsonObject().get("stats_count").getAsInt();
            s.createTime = e.getAsJsonObject().get("create_time").getAsLong();
            stories.put(s.id, s);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/novel/api/", this::handle);
        http.setExecutor(executor);
    }

    /** Each category also counts as its own child, so a parent's id finds the stories of all its children. */
    private void indexCategories(JsonArray list, int parent) {
        if (list == null) {
            return;
        }
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            categoryNames.put(id, c.get("name").getAsString());
            categoryTree.computeIfAbsent(id, k -> new HashSet<>()).add(id);
            for (int p = parent; p != 0; p = parentOf(p)) {
                categoryTree.computeIfAbsent(p, k -> new HashSet<>()).add(id);
            }
            parents.put(id, parent);
            indexCategories(c.getAsJsonArray("children"), id);
        }
    }

    private int parentOf(int id) {
        Integer p = parents.get(id);
        return p == null ? 0 : p;
    }

    public static StoryServer start() throws IOException {
        StoryServer server = new StoryServer(CATALOGUE);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Story server at " + start().baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> p = new HashMap<>();
            String target = ex.getRequestURI().getRawQuery();
            parseForm(target, p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            JsonElement data;
            synchronized (this) {
                data = route(ex.getRequestURI().getPath().replaceAll("/+", "/"), p);
            }
            answer.addProperty("code", OK);
            answer.addProperty("msg", "success");
            answer.add("data", data);
        } catch (StoryError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", BAD_PARAMS);
            answer.addProperty("msg", "参数错误：" + e.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String path, Map<String, String> p) {
        switch (path) {
            case "/novel/api/category/list/v1/": {
                JsonObject data = new JsonObject();
                data.add("list", categories);
                return data;
            }
            case "/novel/api/story/v1/":
                return page(findStories(p), p, readerOrNull(p));
            case "/novel/api/book/rank/v1/": {
                List<Story> list = new ArrayList<>(stories.values());
                list.sort(Comparator.comparingInt((Story s) -> s.statsCount).reversed());
                return page(list, p, readerOrNull(p));
            }
            case "/novel/api/chapter/list/v1/":
                return chapterList(story(p), readerOrNull(p));
            case "/novel/api/chapter/content/v1/":
                return chapterContent(story(p), num(p, "index", 0), readerOrNull(p));
            default:
                return routeReader(path, p, reader(p));
        }
    }

    private JsonElement routeReader(String path, Map<String, String> p, Reader r) {
        switch (path) {
            case "/novel/api/book/history/v1/": {
                List<Story> list = r.history.entrySet().stream()
                        .sorted((a, b) -> Long.compare(b.getValue()[2], a.getValue()[2]))
                        .map(e -> stories.get(e.getKey())).collect(Collectors.toList());
                return page(list, p, r);
            }
            case "/novel/api/book/favorite/list/v1/": {
                List<Story> list = r.favourites.entrySet().stream()
                        .sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                        .map(e -> stories.get(e.getKey())).collect(Collectors.toList());
                return page(list, p, r);
            }
            case "/novel/api/book/favorite/v1/": {
                Story s = story(p);
                String state = p.get("state");
                if ("1".equals(state)) {
                    r.favourites.put(s.id, System.currentTimeMillis() / 1000);
                } else if ("2".equals(state)) {
                    r.favourites.remove(s.id);
                } else {
                    throw new StoryError(BAD_PARAMS, "state 只能是 1 或 2");
                }
                return null;
            }
            case "/novel/api/action/v1/":
                for (JsonElement e : JsonParser.parseString(p.get("params")).getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    Story s = stories.get(a.get("book_id").getAsInt());
                    if (s != null) {
                        r.history.remove(s.id);
                        r.history.put(s.id, new long[]{a.get("index").getAsInt(), a.get("p_id").getAsInt(),
                                a.get("action_time").getAsLong()});
                    }
                }
                return null;
            case "/novel/api/book/progress/v1/":
                return unlock(r, story(p), num(p, "index", 0), num(p, "progress", 0));
            default:
                throw new StoryError(NOT_FOUND, "没有这个接口：" + path);
        }
    }

    /** The reader reached a lock point (chapter index, paragraph) with the right to read on: it opens. */
    private JsonElement unlock(Reader r, Story s, int index, int para) {
        Chapter c = chapter(s, index);
        if (c.lock < 0 || para != c.lock) {
            throw new StoryError(BAD_PARAMS, "该段落不需要解锁");
        }
        r.rights.add(s.id + ":" + index + ":" + para);
        r.history.remove(s.id);
        r.history.put(s.id, new long[]{index, para, System.currentTimeMillis() / 1000});
        JsonObject data = new JsonObject();
        data.addProperty("point_index", String.valueOf(index));
        data.addProperty("point_progress", String.valueOf(para));
        return data;
    }

    private List<Story> findStories(Map<String, String> p) {
        String title = p.get("title");
        String wildcard = p.get("wildcard");
        int category = num(p, "category_id", 0);
        Set<Integer> ids = null;
        if (p.containsKey("book_ids")) {
            ids = new HashSet<>();
            for (JsonElement e : JsonParser.parseString(p.get("book_ids")).getAsJsonArray()) {
                ids.add(e.getAsInt());
            }
        }
        int current = num(p, "current_book_id", 0);
        Reader r = readerOrNull(p);
        boolean excludeHistory = "1".equals(p.get("exclude_history")) && r != null;
        List<Story> list = new ArrayList<>();
        for (Story s : stories.values()) {
            if (title != null && !s.title.contains(title)
                    || wildcard != null && !(s.title + " " + s.author + " " + s.desc).contains(wildcard)
                    || category > 0 && !categoryTree.getOrDefault(category, new HashSet<>()).contains(s.categoryId)
                    || ids != null && !ids.contains(s.id)
                    || s.id == current
                    || excludeHistory && r.history.containsKey(s.id)) {
                continue;
            }
            list.add(s);
        }
        int order = num(p, "order", 0);
        if (order == 1) {
            list.sort(Comparator.comparingInt((Story s) -> s.statsCount).reversed());
        } else if (order == 2) {
            list.sort(Comparator.comparingLong((Story s) -> s.createTime).reversed());
        }
        return list;
    }

    /** One page ("page" from 1, "num" per page) as {total, has_more, list}. */
    private JsonObject page(List<Story> all, Map<String, String> p, Reader r) {
        int page = num(p, "page", 1);
        int size = num(p, "num", 20);
        if (page < 1 || size < 1) {
            throw new StoryError(BAD_PARAMS, "page 和 num 须大于 0");
        }
        JsonArray list = new JsonArray();
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        for (Story s : all.subList(from, to)) {
            list.add(book(s, r));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("has_more", to < all.size());
        data.add("list", list);
        return data;
    }

    private JsonObject book(Story s, Reader r) {
        JsonObject b = new JsonObject();
        b.addProperty("book_id", s.id);
        b.addProperty("title", s.title);
        b.addProperty("desc", s.desc);
        String first = String.join("", s.chapters.get(0).paragraphs);
        b.addProperty("content_truncation", first.substring(0, Math.min(40, first.length())));
        b.addProperty("author", s.author);
        b.addProperty("cover_image", "");
        b.addProperty("cover_type", 0);
        b.addProperty("category_id", s.categoryId);
        b.addProperty("category_name", categoryNames.get(s.categoryId));
        b.addProperty("total", s.chapters.size());
        b.addProperty("create_time", s.createTime);
        b.addProperty("stats_count", s.statsCount);
        long[] read = r == null ? null : r.history.get(s.id);
        Long favourite = r == null ? null : r.favourites.get(s.id);
        b.addProperty("index", read == null ? 0 : read[0]);
        b.addProperty("progress", read == null ? 0 : read[1]);
        b.addProperty("action_time", read == null ? 0 : read[2]);
        b.addProperty("favorite_state", favourite == null ? "0" : "1");
        b.addProperty("favorite_time", favourite == null ? "" : String.valueOf(favourite));
        return b;
    }

    /** Chapters are numbered from 1; a chapter's lock point is its "lock" paragraph (-1: none). */
    private JsonObject chapterList(Story s, Reader r) {
        JsonArray chapters = new JsonArray();
        for (int i = 1; i <= s.chapters.size(); i++) {
            Chapter c = s.chapters.get(i - 1);
            JsonObject o = new JsonObject();
            o.addProperty("index", String.valueOf(i));
            o.addProperty("name", c.name);
            o.addProperty("p_counts", c.paragraphs.size());
            JsonArray points = new JsonArray();
            if (c.lock >= 0) {
                JsonObject point = new JsonObject();
                point.addProperty("progress", c.lock);
                point.addProperty("has_right", hasRight(r, s, i, c));
                points.add(point);
            }
            o.add("unlock_points", points);
            chapters.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("chapters", chapters);
        return data;
    }

    /** The chapter as HTML (body > title, p idx); without the right, the text stops at the lock paragraph. */
    private JsonObject chapterContent(Story s, int index, Reader r) {
        Chapter c = chapter(s, index);
        int last = c.lock >= 0 && !hasRight(r, s, index, c) ? c.lock : c.paragraphs.size() - 1;
        StringBuilder html = new StringBuilder("<body><title>").append(escape(c.name)).append("</title>");
        for (int i = 0; i <= last; i++) {
            html.append("<p idx=\"").append(i).append("\">").append(escape(c.paragraphs.get(i))).append("</p>");
        }
        html.append("</body>");
        long[] read = r == null ? null : r.history.get(s.id);
        JsonObject data = new JsonObject();
        data.addProperty("book_id", String.valueOf(s.id));
        data.addProperty("index", index);
        data.addProperty("content", html.toString());
        data.addProperty("progress", read != null && read[0] == index ? read[1] : 0);
        return data;
    }

    private boolean hasRight(Reader r, Story s, int index, Chapter c) {
        return r != null && r.rights.contains(s.id + ":" + index + ":" + c.lock);
    }

    private Story story(Map<String, String> p) {
        Story s = stories.get(num(p, "book_id", 0));
        if (s == null) {
            throw new StoryError(NOT_FOUND, "故事不存在");
        }
        return s;
    }

    private static Chapter chapter(Story s, int index) {
        if (index < 1 || index > s.chapters.size()) {
            throw new StoryError(NOT_FOUND, "章节不存在");
        }
        return s.chapters.get(index - 1);
    }

    private Reader readerOrNull(Map<String, String> p) {
        String ouid = p.get("ouid");
        return ouid == null || ouid.isEmpty() ? null : readers.computeIfAbsent(ouid, k -> new Reader());
    }

    private Reader reader(Map<String, String> p) {
        Reader r = readerOrNull(p);
        if (r == null) {
            throw new StoryError(NOT_LOGGED_IN, "请先登录");
        }
        return r;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
