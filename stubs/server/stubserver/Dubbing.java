/*
 * Part of the API server stand-in (see StubServer): dubbing materials, works, ranks, uploads and publishing.
 * Materials (each with a clip served under files/ with the sizes of "media_dubbing", a cover and its LRC text)
 * and the first works come from catalogue.json ("dubbing_materials", "dubbing_works"). A material's rank list
 * and dub count are its works, by play count. A published work (Upload/add_live) is kept among its author's works
 * (Mine.WORKS, type 2), so that deleting it there takes it out of the lists here too; a published short video
 * (Upload/video) joins the short videos the live listing serves (the catalogue's "live_shorts", newest first)
 * and its author's lives (Mine.WORKS, type 1);
 * play counts (Provide/add_play) are kept on the works; collections are Videos.COLLECTS ("vod:ID").
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Dubbing {

    static final int MATERIALS_PAGE = 4;
    static final int WORKS_PAGE = 5;
    static final int RANK_PAGE = 10;

    private static final AtomicInteger uploads = new AtomicInteger();

    static void register(StubServer server) {
        server.on("home/get_source", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject material : page(materials(server), call.getInt("page"), MATERIALS_PAGE)) {
                JSONObject item = named(material, call, "name");
                item.keySet().retainAll(java.util.Arrays.asList("id", "name", "cover_path"));
                list.add(item);
            }
            return list.isEmpty() ? "{}" : list;
        });
        server.on("home/get_in_source", call -> {
            JSONObject material = named(material(server, call.getInt("uid")), call, "name");
            material.put("num", worksOf(server, material.getIntValue("id")).size());
            return material;
        });
        server.on("home/get_user_source", call -> {
            List<JSONObject> ranks = new ArrayList<>();
            for (JSONObject work : page(worksOf(server, call.getInt("uid")), call.getInt("page"), RANK_PAGE)) {
                JSONObject rank = named(work, call, "vod_name");
                rank.put("vod_visit", work.getIntValue("vod_play_num"));
                rank.put("type_id", work.getIntValue("uid"));
                ranks.add(rank);
            }
            return ranks.isEmpty() ? "{}" : ranks;
        });
        server.on("Home/get_video", call -> {
            List<JSONObject> list = new ArrayList<>();
            JSONObject account = server.accounts.byToken.get(call.get("token"));
            for (JSONObject work : page(byPlays(works(server)), call.getInt("page"), WORKS_PAGE)) {
                JSONObject item = named(work, call, "vod_name");
                item.put("user_name", work.getString("nickname"));
                item.put("is_sou", account != null && Videos.collects(account).containsKey("vod:" + work.getIntValue("vod_id")) ? 1 : 0);
                list.add(item);
            }
            return list.isEmpty() ? "{}" : list;
        });
        server.on("home/get_videops", call -> {
            JSONObject work = work(server, call.getInt("uid"));
            JSONObject detail = named(work, call, "vod_name");
            detail.put("source", named(material(server, work.getIntValue("uid")), call, "name"));
            return detail;
        });
        server.on("Provide/add_play", call -> {
            JSONObject work = work(server, call.getInt("uid"));
            synchronized (work) {
                work.put("vod_play_num", work.getIntValue("vod_play_num") + 1);
            }
            return "";
        });
        // The Qiniu form upload's token; the file is then served at url + name (Files stores it under its key).
        server.on("Upload/video_token", call -> {
            server.accounts.user(call);
            JSONObject token = new JSONObject(true);
            token.put("token", UUID.randomUUID().toString());
            token.put("url", server.root + "files/");
            token.put("name", "video_" + uploads.incrementAndGet() + "_" + System.currentTimeMillis() + ".mp4");
            return token;
        });
        server.on("Upload/add_live", call -> {
            JSONObject account = server.accounts.user(call);
            JSONObject material = material(server, call.getInt("uid"));
            JSONObject work = published(server, account, call);
            work.put("uid", material.getIntValue("id"));
            work.put("nickname", account.getString("nickname"));
            work.put("user_thumb", account.getString("user_thumb"));
            work.put("vod_time", work.remove("vod_time_add"));
            work.put("vod_pic", work.getString("cover_path"));
            work.put("vod_status", 1);
            work.put("source", material);
            work.put("type", 2);
            Mine.works(account).add(work);
            return "";
        });
        server.on("Upload/video", call -> {
            JSONObject account = server.accounts.user(call);
            if (call.get("z_name").isEmpty()) throw new StubServer.Refusal(0, "请输入藏文标题");
            JSONObject video = published(server, account, call);
            video.put("user_name", account.getString("nickname"));
            video.put("vod_visit", 0);
            video.put("vod_hits_num", 0);
            video.put("video_state", 1);
            server.catalogue.getJSONArray("live_shorts").add(0, video);
            JSONObject live = (JSONObject) video.clone();
            live.put("vod_time", video.getLongValue("vod_time_add"));
            live.put("vod_pic", video.getString("cover_path"));
            live.put("vod_status", 1);
            live.put("type", 1);
            Mine.works(account).add(live);
            return "";
        });
    }

    /** A newly published video from the call's fields; its file must be one the server received. */
    private static JSONObject published(StubServer server, JSONObject account, StubServer.Call call) throws StubServer.Refusal {
        if (call.get("name").isEmpty()) throw new StubServer.Refusal(0, "请输入标题");
        String url = call.get("url");
        if (!url.startsWith(server.root + "files/") || !server.files.stored.containsKey(url.substring(server.root.length() + 6))) {
            throw new StubServer.Refusal(0, "视频文件不存在");
        }
        JSONObject video = new JSONObject(true);
        List<JSONObject> all = works(server);
        Mine.WORKS.values().forEach(all::addAll);
        for (Object item : server.catalogue.getJSONArray("live_shorts")) all.add((JSONObject) item);
        int last = 9000;
        for (JSONObject item : all) last = Math.max(last, item.getIntValue("vod_id"));
        video.put("vod_id", last + 1);
        video.put("vod_name", call.get("name"));
        video.put("z_name", call.get("z_name"));
        video.put("vod_blurb", call.get("content"));
        video.put("cover_path", call.get("cover_path"));
        video.put("vod_play_url", url);
        video.put("vod_play_num", 0);
        video.put("user_id", account.getIntValue("id"));
        video.put("vod_time_add", System.currentTimeMillis() / 1000);
        return video;
    }

    static List<JSONObject> materials(StubServer server) {
        return server.catalogue.getJSONArray("dubbing_materials").toJavaList(JSONObject.class);
    }

    public static JSONObject material(StubServer server, int id) throws StubServer.Refusal {
        for (JSONObject material : materials(server)) {
            if (material.getIntValue("id") == id) return material;
        }
        throw new StubServer.Refusal(0, "素材不存在");
    }

    /** The catalogue's works and those the users published. */
    public static List<JSONObject> works(StubServer server) {
        List<JSONObject> list = new ArrayList<>();
        for (Object work : server.catalogue.getJSONArray("dubbing_works")) list.add((JSONObject) work);
        for (List<JSONObject> own : Mine.WORKS.values()) {
            for (JSONObject work : own) {
                if (work.getIntValue("type") == 2) list.add(work);
            }
        }
        return list;
    }

    public static JSONObject work(StubServer server, int id) throws StubServer.Refusal {
        for (JSONObject work : works(server)) {
            if (work.getIntValue("vod_id") == id) return work;
        }
        throw new StubServer.Refusal(0, "作品不存在");
    }

    /** The works of a material, most played first. */
    static List<JSONObject> worksOf(StubServer server, int materialId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject work : works(server)) {
            if (work.getIntValue("uid") == materialId) list.add(work);
        }
        return byPlays(list);
    }

    private static List<JSONObject> byPlays(List<JSONObject> works) {
        List<JSONObject> list = new ArrayList<>(works);
        list.sort((a, b) -> b.getIntValue("vod_play_num") - a.getIntValue("vod_play_num"));
        return list;
    }

    /** Page n (from 1; 0 or none is 1) of the list. */
    static List<JSONObject> page(List<JSONObject> list, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }

    /** A copy whose name field is in the call's language (lang 2: the name marked " (藏)"). */
    private static JSONObject named(JSONObject item, StubServer.Call call, String field) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        if (call.getInt("lang") == 2) copy.put(field, item.getString(field) + " (藏)");
        return copy;
    }
}
