package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Books a test adds to the running server stand-in for cases its data has none of (and takes away again). */
public final class TestBooks {
    private TestBooks() {
    }

    /** Adds a finished book carried by the given sites; each text is one chapter ("" = a chapter with no text). */
    public static void add(ApiServer s, String id, String name, List<String> sites, String... chapterTexts) {
        ApiServer.Book b = new ApiServer.Book();
        b.id = id;
        b.name = name;
        b.author = "测试作者";
        b.intro = "测试用的书。";
        b.tag = "测试";
        b.cate = 1;
        b.minor = 101;
        b.over = 0; // still being written: a lagging site carries fewer chapters
        b.updateTime = 1700000000000L;
        b.sites = new ArrayList<>(sites);
        b.chapters = new ArrayList<>();
        for (int i = 0; i < chapterTexts.length; i++) {
            ApiServer.Chapter c = new ApiServer.Chapter();
            c.name = "第" + (i + 1) + "章";
            c.text = chapterTexts[i].isEmpty() ? new ArrayList<>() : Arrays.asList(chapterTexts[i].split("\n"));
            b.chapters.add(c);
        }
        s.books.put(id, b);
    }

    public static void remove(ApiServer s, String id) {
        s.books.remove(id);
    }
}
