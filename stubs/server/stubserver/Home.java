/*
 * Part of the API server stand-in (see StubServer): the home tabs, categories, topics, search and watch history.
 * Categories, videos, topics, banners, articles and hot words come from catalogue.json ("home_..." keys); names
 * are answered in the call's language (lang 2: the name marked " (藏)"). Hot words rank by how often they were
 * searched. The watch history is the one user/add_look stores (Videos.LOOKS, per account), listed newest first.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

class Home {

    static void register(StubServer server) {
        server.on("home/get_cates", call -> list(server, "home_categories", call, c -> c.getIntValue("type_pid") == call.getInt("pid")));
        // The recommend page (type 1) shows the top categories as its shortcuts; a category page its sub-categories.
        server.on("home/data", call -> {
            int type = call.getInt("type_id");
            JSONObject data = new JSONObject(true);
            data.put("advert", list(server, "home_banners", call, b -> b.getIntValue("type_id") == type));
            data.put("type", list(server, "home_categories", call, c -> c.getIntValue("type_pid") == (type == 1 ? 0 : type)));
            JSONArray topics = list(server, "home_topics", call, t -> t.getIntValue("type_id") == type);
            for (Object topic : topics) {
                List<JSONObject> videos = videos(server, "home_videos", call, ((JSONObject) topic).getJSONArray("videos"));
                ((JSONObject) topic).put("topic_num", videos.size());
                ((JSONObject) topic).put("video", videos.subList(0, Math.min(4, videos.size())));
            }
            data.put("topic", topics);
            return data;
        });
        server.on("home/get_ads", call -> list(server, "home_banners", call, b -> b.getIntValue("type_id") == call.getInt("id")).toJSONString());
        server.on("home/get_vod_list", call -> {
            for (Object topic : server.catalogue.getJSONArray("home_topics")) {
                if (((JSONObject) topic).getIntValue("topic_id") == call.getInt("tid")) {
                    return page(videos(server, "home_videos", call, ((JSONObject) topic).getJSONArray("videos")), call, 6, "[]");
                }
            }
            throw new StubServer.Refusal(0, "专题不存在");
        });
        // Filters left empty or "全部" (all) don't narrow; a category takes in the videos of its sub-categories.
        // A category of dubbing works or recorded shows ("items_from") lists those of its "items" ids.
        server.on("home/get_extend", call -> {
            int type = call.getInt("type_id");
            List<Integer> types = new ArrayList<>(Collections.singletonList(type));
            for (Object c : server.catalogue.getJSONArray("home_categories")) {
                JSONObject category = (JSONObject) c;
                if (category.getIntValue("type_id") == type && category.containsKey("items_from")) {
                    List<JSONObject> items = videos(server, category.getString("items_from"), call, category.getJSONArray("items"));
                    items.forEach(item -> item.put("vod_pic", item.getString("cover_path")));
                    return page(items, call, 6, "{}");
                }
                if (category.getIntValue("type_pid") == type) types.add(category.getIntValue("type_id"));
            }
            return page(list(server, "home_videos", call, v -> types.contains(v.getIntValue("type_id"))
                    && Arrays.stream(new String[]{"vod_class", "vod_area", "vod_lang", "vod_year", "vod_version"}).allMatch(f ->
                    call.get(f).isEmpty() || call.get(f).equals("全部") || call.get(f).equals(v.getString(f)))), call, 6, "{}");
        });
        server.on("Article/get_list", call -> page(list(server, "home_articles", call, a -> a.getIntValue("list") == call.getInt("type")), call, 10, "{}"));
        server.on("api/words", call -> {
            JSONArray words = list(server, "home_hot_words", call, w -> true);
            words.sort((a, b) -> ((JSONObject) b).getIntValue("num") - ((JSONObject) a).getIntValue("num"));
            return words.isEmpty() ? "{}" : words.toJSONString();
        });
        server.on("video/data", call -> {
            JSONArray found = list(server, "home_videos", call, v -> v.getString("vod_name").contains(call.get("name")));
            for (Object word : server.catalogue.getJSONArray("home_hot_words")) {
                if (!found.isEmpty() && named((JSONObject) word, call).getString("name").equals(call.get("name"))) {
                    ((JSONObject) word).put("num", ((JSONObject) word).getIntValue("num") + 1);
                }
            }
            return page(found, call, 10, "{}");
        });
        server.on("user/browselist", call -> {
            List<JSONObject> looks = looks(server.accounts.user(call)), newest = new ArrayList<>();
            synchronized (looks) {
                for (JSONObject look : looks) newest.add(0, named(look, call));
            }
            return page(newest, call, 10, "{}");
        });
        server.on("user/del_looh", call -> {
            List<String> ids = Arrays.asList(call.get("vod_id").split(","));
            List<JSONObject> looks = looks(server.accounts.user(call));
            synchronized (looks) {
                looks.removeIf(look -> ids.contains(look.getString("vod_id")));
            }
            return "";
        });
    }

    private static List<JSONObject> looks(JSONObject account) {
        return Videos.LOOKS.computeIfAbsent(account.getIntValue("id"), k -> new ArrayList<>());
    }

    /** The entries of a catalogue list that pass the test, as copies named in the call's language. */
    private static JSONArray list(StubServer server, String key, StubServer.Call call, Predicate<JSONObject> test) {
        JSONArray out = new JSONArray();
        for (Object item : server.catalogue.getJSONArray(key)) {
            JSONObject named = named((JSONObject) item, call);
            if (test.test(named)) out.add(named);
        }
        return out;
    }

    /** The videos of that catalogue list with these ids, in that order. */
    private static List<JSONObject> videos(StubServer server, String key, StubServer.Call call, JSONArray ids) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : ids) out.addAll(list(server, key, call, v -> v.getInteger("vod_id").equals(id)).toJavaList(JSONObject.class));
        return out;
    }

    private static JSONObject named(JSONObject item, StubServer.Call call) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        for (String field : new String[]{"name", "vod_name", "art_name"}) {
            if (call.getInt("lang") == 2 && item.containsKey(field)) copy.put(field, item.getString(field) + " (藏)");
        }
        return copy;
    }

    /** One page ("page" from 1) of the items as JSON text, or the empty answer past the end. */
    private static String page(List<?> items, StubServer.Call call, int size, String empty) {
        int from = (Math.max(1, call.getInt("page")) - 1) * size;
        if (from >= items.size()) return empty;
        return JSONArray.toJSONString(items.subList(from, Math.min(items.size(), from + size)));
    }
}
