/*
 * Part of the API server stand-in (see StubServer): the live channels, recorded shows and short videos.
 * Channels ("live_channels", stream URLs that the TXLivePlayer stand-in takes without fetching), recorded
 * shows ("live_shows", the live history) and short videos ("live_shorts") come from catalogue.json; their
 * files are served under files/ with the sizes of "media_live". Names are answered in the call's language
 * (lang 2: the name marked " (藏)"). A show's detail (home/get_vodsh) counts one more view, kept in memory.
 * Watch progress (user/add_look) is the one Videos keeps.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class Live {

    /** Also called by tests to put back endpoints they replaced. */
    public static void register(StubServer server) {
        server.on("home/get_livelist", call -> page(list(server, "live_channels", call), call, 5));
        // The live history comes whole on page 1 (the app always asks for page 1).
        server.on("home/looklist", call -> page(list(server, "live_shows", call), call, 100));
        server.on("home/vod_shlist", call -> page(list(server, "live_shorts", call), call, 10));
        server.on("home/get_vodsh", call -> {
            for (String key : new String[]{"live_shows", "live_shorts"}) {
                for (Object vod : server.catalogue.getJSONArray(key)) {
                    JSONObject show = (JSONObject) vod;
                    if (show.getIntValue("vod_id") != call.getInt("vodid")) continue;
                    synchronized (show) {
                        show.put("vod_play_num", show.getIntValue("vod_play_num") + 1);
                        return named(show, call);
                    }
                }
            }
            throw new StubServer.Refusal(0, "视频不存在");
        });
    }

    private static JSONArray list(StubServer server, String key, StubServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object item : server.catalogue.getJSONArray(key)) out.add(named((JSONObject) item, call));
        return out;
    }

    private static JSONObject named(JSONObject item, StubServer.Call call) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        for (String field : new String[]{"name", "vod_name"}) {
            if (call.getInt("lang") == 2 && item.containsKey(field)) copy.put(field, item.getString(field) + " (藏)");
        }
        return copy;
    }

    /** One page ("page" from 1, none given: 1) as JSON text, or "{}" past the end. */
    private static String page(List<?> items, StubServer.Call call, int size) {
        int from = (Math.max(1, call.getInt("page")) - 1) * size;
        if (from >= items.size()) return "{}";
        return JSONArray.toJSONString(items.subList(from, Math.min(items.size(), from + size)));
    }
}
