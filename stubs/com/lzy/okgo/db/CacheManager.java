// Stand-in for OkGo's CacheManager (com.lzy.okgo.db): the response cache, kept on disk.
package com.lzy.okgo.db;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The response cache, kept as one JSON file per key under <files dir>/okgo_cache so entries outlive
 * the process.
 */
public class CacheManager {
    private static final String SUFFIX = ".json";
    private static volatile CacheManager instance;
    private final Gson gson = new Gson();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) instance = new CacheManager();
            }
        }
        return instance;
    }

    /**
     * Entries are JSON files in the app's files dir, one per URL-encoded key, where OkGo keeps its
     * cache in a SQLite database; a cached value must round-trip through Gson and its class names
     * must still load, or the read gives null.
     */
    private File dir() {
        File dir = new File(OkGo.getInstance().getContext().getFilesDir(), "okgo_cache");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private File fileOf(String key) {
        try {
            return new File(dir(), URLEncoder.encode(key, "UTF-8") + SUFFIX);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored entry for key (expired or not), or null. */
    public synchronized CacheEntity<?> get(String key) {
        if (key == null) return null;
        return read(fileOf(key));
    }

    public synchronized List<CacheEntity<?>> getAll() {
        List<CacheEntity<?>> list = new ArrayList<>();
        File[] files = dir().listFiles();
        if (files == null) return list;
        for (File file : files) {
            if (!file.getName().endsWith(SUFFIX)) continue;
            CacheEntity<?> entity = read(file);
            if (entity != null) list.add(entity);
        }
        return list;
    }

    public synchronized boolean remove(String key) {
        if (key == null) return false;
        File file = fileOf(key);
        return file.exists() && file.delete();
    }

    /** Stores data (of the given generic type) under key; cacheTime in ms, -1 = never expires. */
    public synchronized <T> CacheEntity<T> replace(String key, T data, Type type, long cacheTime) {
        // The expiry is fixed here as an absolute time from this write's cacheTime; OkGo instead
        // stores the write time and checks it against the reading request's cacheTime.
        long expireAt = cacheTime < 0 ? -1 : System.currentTimeMillis() + cacheTime;
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.addProperty("type", type.getTypeName());
        json.addProperty("expireAt", expireAt);
        json.add("data", gson.toJsonTree(data, type));
        File file = fileOf(key);
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(json, out);
        } catch (IOException e) {
            tmp.delete();
            return null;
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            tmp.renameTo(file);
        }
        return new CacheEntity<>(key, data, expireAt);
    }

    private CacheEntity<?> read(File file) {
        if (!file.isFile()) return null;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            String key = json.has("key") ? json.get("key").getAsString()
                    : URLDecoder.decode(file.getName().substring(0, file.getName().length() - SUFFIX.length()), "UTF-8");
            Type type = parseType(json.get("type").getAsString(), new int[]{0});
            JsonElement data = json.get("data");
            Object value = data == null || data.isJsonNull() ? null : gson.fromJson(data, type);
            return new CacheEntity<>(key, value, json.get("expireAt").getAsLong());
        } catch (Exception e) {
            // An unreadable entry (or one whose class is gone) counts as absent.
            return null;
        }
    }

    /** Reads a type written by Type.getTypeName(), e.g. "a.HttpResponse<java.util.List<a.Bean$Item>>". */
    private static Type parseType(String s, int[] pos) throws ClassNotFoundException {
        skipSpaces(s, pos);
        if (s.startsWith("?", pos[0])) {
            pos[0]++;
            skipSpaces(s, pos);
            if (s.startsWith("extends ", pos[0])) {
                pos[0] += "extends ".length();
                return parseType(s, pos);
            }
            if (s.startsWith("super ", pos[0])) {
                pos[0] += "super ".length();
                parseType(s, pos);
            }
            return Object.class;
        }
        int start = pos[0];
        while (pos[0] < s.length() && "<>,[ ".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
        Type type = Class.forName(s.substring(start, pos[0]), false, CacheManager.class.getClassLoader());
        skipSpaces(s, pos);
        if (pos[0] < s.length() && s.charAt(pos[0]) == '<') {
            List<Type> args = new ArrayList<>();
            do {
                pos[0]++;
                args.add(parseType(s, pos));
                skipSpaces(s, pos);
            } while (s.charAt(pos[0]) == ',');
            pos[0]++; // '>'
            type = TypeToken.getParameterized(type, args.toArray(new Type[0])).getType();
        }
        while (s.startsWith("[]", pos[0])) {
            pos[0] += 2;
            type = TypeToken.getArray(type).getType();
        }
        return type;
    }

    private static void skipSpaces(String s, int[] pos) {
        while (pos[0] < s.length() && s.charAt(pos[0]) == ' ') pos[0]++;
    }
}
