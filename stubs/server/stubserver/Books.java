/*
 * Part of the API server stand-in (see StubServer): audio books, chapters and their collections.
 * The books come from catalogue.json's "books_list" (their mp3 files from "media_books"); chapter
 * hits count Books/details calls; collections are kept per account (the token's).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * register reads "books_list" once, and its handlers serve pages of PAGE books or CHAPTERS_PAGE
 * chapters, with a page of 0 or below counting as 1. Books/details raises the hit count on the
 * catalogue's own chapter object, under its lock, and returns that object. Collections live in the
 * static collected map, keyed by the id of the token's account and shared by every server in the
 * process. A book's "collection" is the number of accounts holding it, and an empty collection
 * list comes back as an empty object.
 */
class Books {

    static final int PAGE = 4;
    static final int CHAPTERS_PAGE = 20;

    /** account id → the ids of the books it collected. */
    static final Map<Integer, Set<Integer>> collected = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        JSONArray books = server.catalogue.getJSONArray("books_list");
        server.on("books/index", call -> {
            JSONArray list = new JSONArray();
            int from = (Math.max(call.getInt("page"), 1) - 1) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, books.size()); i++) {
                JSONObject book = books.getJSONObject(i);
                JSONObject row = summary(book, call);
                row.put("collection", collections(book.getIntValue("id")));
                list.add(row);
            }
            return list;
        });
        server.on("Books/data", call -> {
            JSONObject book = book(books, call.getInt("book_id"));
            JSONObject data = summary(book, call);
            data.put("collection", collections(book.getIntValue("id")));
            data.put("content", book.getString("content"));
            JSONArray chapters = book.getJSONArray("booksn");
            JSONArray page = new JSONArray();
            int from = (Math.max(call.getInt("page"), 1) - 1) * CHAPTERS_PAGE;
            for (int i = from; i < Math.min(from + CHAPTERS_PAGE, chapters.size()); i++) {
                JSONObject chapter = (JSONObject) chapters.getJSONObject(i).clone();
                chapter.put("title", named(chapter.getString("title"), call));
                page.add(chapter);
            }
            data.put("booksn", page);
            return data;
        });
        server.on("Books/details", call -> {
            for (int i = 0; i < books.size(); i++) {
                for (Object chapter : books.getJSONObject(i).getJSONArray("booksn")) {
                    JSONObject c = (JSONObject) chapter;
                    if (c.getIntValue("id") == call.getInt("uid")) {
                        synchronized (c) {
                            c.put("hits", c.getIntValue("hits") + 1);
                        }
                        return c;
                    }
                }
            }
            throw new StubServer.Refusal(0, "章节不存在");
        });
        server.on("user/add_books", call -> {
            Set<Integer> mine = mine(server, call);
            int id = book(books, call.getInt("book_id")).getIntValue("id");
            if (!mine.add(id)) throw new StubServer.Refusal(0, "已收藏");
            call.msg = "收藏成功";
            return "";
        });
        server.on("user/books_list", call -> {
            Set<Integer> mine = mine(server, call);
            JSONArray list = new JSONArray();
            for (int i = 0; i < books.size(); i++) {
                if (mine.contains(books.getJSONObject(i).getIntValue("id"))) list.add(summary(books.getJSONObject(i), call));
            }
            return list.isEmpty() ? new JSONObject() : list;
        });
        server.on("user/del_books", call -> {
            Set<Integer> mine = mine(server, call);
            for (String id : call.get("uid").split(",")) {
                if (!id.trim().isEmpty()) mine.remove(Integer.valueOf(id.trim()));
            }
            call.msg = "删除成功";
            return "";
        });
    }

    private static Set<Integer> mine(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        return collected.computeIfAbsent(server.accounts.user(call).getIntValue("id"), k -> ConcurrentHashMap.newKeySet());
    }

    private static JSONObject book(JSONArray books, int id) throws StubServer.Refusal {
        for (int i = 0; i < books.size(); i++) {
            if (books.getJSONObject(i).getIntValue("id") == id) return books.getJSONObject(i);
        }
        throw new StubServer.Refusal(0, "读物不存在");
    }

    private static JSONObject summary(JSONObject book, StubServer.Call call) {
        JSONObject row = new JSONObject(true);
        row.put("id", book.getIntValue("id"));
        row.put("name", named(book.getString("name"), call));
        row.put("logo", book.getString("logo"));
        row.put("is_vip", book.getIntValue("is_vip"));
        row.put("booknum", book.getJSONArray("booksn").size());
        return row;
    }

    /** The name in the language asked for: Tibetan (lang 2) is marked, not translated. */
    private static String named(String name, StubServer.Call call) {
        return call.getInt("lang") == 2 ? name + " (藏)" : name;
    }

    private static int collections(int bookId) {
        int n = 0;
        for (Set<Integer> ids : collected.values()) {
            if (ids.contains(bookId)) n++;
        }
        return n;
    }
}
