/*
 * Part of the API server stand-in (see StubServer): video detail, episodes, ads, related videos, collections of videos and watch progress.
 * Videos, their episodes (whose files are served under files/ with the sizes of "media_videos"), related ids and ads come from
 * catalogue.json ("videos_list", "videos_ads"); play counts, watch progress and collections are kept in memory per account.
 * LOOKS and COLLECTS are public so that the history (Home) and collection (Mine) listings read what was stored here.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Videos {

    /** Account id → watch records (VideoHistoryEntityRes fields: id, vod_id, vodid, process, vod_name, vod_pic, time), newest last. */
    public static final Map<Integer, List<JSONObject>> LOOKS = new ConcurrentHashMap<>();
    /** Account id → "type:id" ("video:101", or "vod:N" for what is not a video of this catalogue) → {type, vod_id, vodid, time}. */
    public static final Map<Integer, Map<String, JSONObject>> COLLECTS = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        server.on("Provide/vod", call -> {
            JSONObject vod = find(server, call.getInt("vodid"));
            if (vod == null) throw new StubServer.Refusal(0, "视频不存在");
            vod.put("vod_hits", vod.getIntValue("vod_hits") + 1);
            JSONObject data = named(vod, call, "vod_name");
            data.remove("related");
            data.put("vod_play_num", vod.getIntValue("vod_hits"));
            JSONObject account = server.accounts.byToken.get(call.get("token"));
            data.put("is_sou", account != null && collects(account).containsKey("video:" + vod.getIntValue("vod_id")) ? 1 : 0);
            for (String list : new String[]{"vodeolist", "vodeoyu"}) {
                JSONArray episodes = new JSONArray();
                for (Object episode : vod.getJSONArray(list)) episodes.add(named((JSONObject) episode, call, "title"));
                data.put(list, episodes);
            }
            return data;
        });
        server.on("Provide/get_rul_vod", call -> {
            JSONObject vod = find(server, call.getInt("vodid"));
            JSONArray related = new JSONArray();
            for (Object id : vod == null ? new JSONArray() : vod.getJSONArray("related")) {
                JSONObject item = named(find(server, (Integer) id), call, "vod_name");
                item.keySet().retainAll(java.util.Arrays.asList("vod_id", "vod_name", "vod_pic", "vod_score"));
                related.add(item);
            }
            return related.isEmpty() ? "{}" : related;
        });
        server.on("Provide/get_ads", call -> {
            JSONArray ads = new JSONArray();
            for (Object ad : server.catalogue.getJSONArray("videos_ads")) {
                int rel = ((JSONObject) ad).getIntValue("rel_vod");
                if (rel == 0 || rel == call.getInt("vodid")) ads.add(named((JSONObject) ad, call, "name"));
            }
            return ads.isEmpty() ? "{}" : ads;
        });
        // Progress of a video: one record per video, the latest episode and position.
        server.on("user/add_look", call -> {
            JSONObject account = server.accounts.user(call);
            JSONObject vod = find(server, call.getInt("vod_id"));
            for (Object show : server.catalogue.getJSONArray("live_shows")) { // a recorded live show
                if (vod == null && ((JSONObject) show).getIntValue("vod_id") == call.getInt("vod_id")) {
                    vod = new JSONObject((JSONObject) show);
                    vod.put("vod_pic", vod.getString("cover_path"));
                }
            }
            if (vod == null) throw new StubServer.Refusal(0, "视频不存在");
            List<JSONObject> looks = LOOKS.computeIfAbsent(account.getIntValue("id"), k -> new ArrayList<>());
            synchronized (looks) {
                looks.removeIf(look -> look.getIntValue("vod_id") == call.getInt("vod_id"));
                JSONObject look = new JSONObject(true);
                look.put("id", call.getInt("vod_id") * 1000 + looks.size() + 1);
                look.put("vod_id", call.getInt("vod_id"));
                look.put("vodid", call.getInt("vodid"));
                look.put("process", call.getInt("process"));
                look.put("vod_name", vod.getString("vod_name"));
                look.put("vod_pic", vod.getString("vod_pic"));
                look.put("time", System.currentTimeMillis() / 1000);
                looks.add(look);
            }
            return "";
        });
        server.on("user/add_collect", call -> {
            JSONObject account = server.accounts.user(call);
            int id = call.getInt("vod_id");
            String type = find(server, id) != null ? "video" : "vod";
            // a dubbing work's player flips its icon on each answer: for works the same call takes it back
            if (type.equals("vod") && collects(account).remove(type + ":" + id) != null) return "";
            JSONObject collect = new JSONObject(true);
            collect.put("type", type);
            collect.put("vod_id", id);
            collect.put("vodid", call.getInt("vodid"));
            collect.put("time", System.currentTimeMillis() / 1000);
            collects(account).put(type + ":" + id, collect);
            return "";
        });
    }

    public static Map<String, JSONObject> collects(JSONObject account) {
        return COLLECTS.computeIfAbsent(account.getIntValue("id"), k -> new ConcurrentHashMap<>());
    }

    /** The video of the catalogue with that id, or null. */
    public static JSONObject find(StubServer server, int vodId) {
        for (Object vod : server.catalogue.getJSONArray("videos_list")) {
            if (((JSONObject) vod).getIntValue("vod_id") == vodId) return (JSONObject) vod;
        }
        return null;
    }

    /** A copy whose name field is in the call's language (lang 2: the name marked " (藏)"). */
    private static JSONObject named(JSONObject item, StubServer.Call call, String field) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        if (call.getInt("lang") == 2) copy.put(field, item.getString(field) + " (藏)");
        return copy;
    }
}
