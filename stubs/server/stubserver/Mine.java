/*
 * Part of the API server stand-in (see StubServer): profiles, collections, feedback, the user's works and lives, VIP cards and orders.
 * Profiles are the accounts of Accounts; collections are those Videos (user/add_collect) keeps; the user's works (dubbing, type 2)
 * and lives (recordings, type 1) are kept in WORKS; VIP cards come from catalogue.json's "mine_vip_cards". Orders are kept and stay
 * unpaid: no payment is taken here, so no account becomes VIP through them.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Mine {

    static final int PAGE = 6;

    /** Account id → its works: ProductAndLiveEntityRes fields (vod_id, vod_name, vod_pic, vod_play_url, vod_time in seconds,
     *  vod_status 0 pending / 1 passed, source {role: [...]}) plus "type" 1 live recording / 2 dubbing. */
    public static final Map<Integer, List<JSONObject>> WORKS = new ConcurrentHashMap<>();
    /** Account id → its VIP orders (VipHistoryEntityRes fields plus order_code, cardid, pay_id), oldest first. */
    public static final Map<Integer, List<JSONObject>> ORDERS = new ConcurrentHashMap<>();
    /** Feedback as sent (api/add_gbook): account id, content, contact, time. */
    public static final List<JSONObject> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final AtomicInteger ORDER_IDS = new AtomicInteger();

    static void register(StubServer server) {
        server.on("user/user_edit", call -> {
            JSONObject account = server.accounts.user(call);
            if (call.get("nickname").trim().isEmpty()) throw new StubServer.Refusal(0, "昵称不能为空");
            account.put("nickname", call.get("nickname"));
            account.put("user_thumb", call.get("user_thumb"));
            account.put("user_sex", call.getInt("user_sex"));
            return "";
        });
        // Collections of videos (type 1) and of dubbing works (type 3), newest first, PAGE a page.
        server.on("user/collect", call -> {
            List<JSONObject> collects = new ArrayList<>(Videos.collects(server.accounts.user(call)).values());
            collects.sort(Comparator.comparing((JSONObject c) -> c.getLongValue("time")).thenComparing(c -> c.getIntValue("vod_id")).reversed());
            JSONArray rows = new JSONArray();
            for (JSONObject collect : collects) {
                JSONObject row = call.getInt("type") == 1 ? videoRow(server, collect) : workRow(server, collect);
                if (row != null) {
                    if (call.getInt("lang") == 2) row.put("vod_name", row.getString("vod_name") + " (藏)");
                    rows.add(row);
                }
            }
            return page(rows, call);
        });
        server.on("user/del_collect", call -> {
            Map<String, JSONObject> collects = Videos.collects(server.accounts.user(call));
            for (String id : call.get("vod_id").split(",")) {
                collects.values().removeIf(c -> String.valueOf(c.getIntValue("vod_id")).equals(id.trim()));
            }
            call.msg = "删除成功";
            return "";
        });
        server.on("user/get_uservideo", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject work : works(server.accounts.user(call))) {
                if (work.getIntValue("type") == call.getInt("type")) rows.add(0, work);
            }
            return page(rows, call);
        });
        server.on("user/del_vod", call -> {
            List<JSONObject> works = works(server.accounts.user(call));
            if (!works.removeIf(w -> w.getIntValue("vod_id") == call.getInt("uid") && w.getIntValue("type") == call.getInt("type"))) {
                throw new StubServer.Refusal(0, "作品不存在");
            }
            // a deleted life (a published short video) leaves the short videos too
            if (call.getInt("type") == 1) server.catalogue.getJSONArray("live_shorts").removeIf(v -> ((JSONObject) v).getIntValue("vod_id") == call.getInt("uid"));
            return "";
        });
        server.on("api/add_gbook", call -> {
            JSONObject feedback = new JSONObject(true);
            feedback.put("user_id", server.accounts.user(call).getIntValue("id"));
            feedback.put("content", call.get("content"));
            feedback.put("contact", call.get("contact"));
            feedback.put("time", System.currentTimeMillis() / 1000);
            FEEDBACK.add(feedback);
            return "";
        });
        server.on("api/user_card", call -> {
            JSONArray cards = new JSONArray();
            for (Object card : server.catalogue.getJSONArray("mine_vip_cards")) cards.add(named((JSONObject) card, call));
            return cards;
        });
        // An order for a card, paid with Alipay (pay_id 1) or WeChat (2): it is kept unpaid (status 1) and answered with what
        // the app hands to that payment SDK.
        server.on("Order/Order", call -> {
            JSONObject account = server.accounts.user(call);
            JSONObject card = card(server, call.get("cardid"));
            int payId = call.getInt("pay_id");
            if (card == null) throw new StubServer.Refusal(0, "请选择会员卡");
            if (payId != 1 && payId != 2) throw new StubServer.Refusal(0, "不支持的支付方式");
            JSONObject order = new JSONObject(true);
            order.put("order_id", ORDER_IDS.incrementAndGet());
            order.put("order_code", String.format("VIP%d%04d", System.currentTimeMillis() / 1000, order.getIntValue("order_id")));
            order.put("cardid", card.getIntValue("id"));
            order.put("card_name", card.getString("name"));
            order.put("order_price", card.getString("price"));
            order.put("order_status", 1);
            order.put("order_pay_time", System.currentTimeMillis() / 1000);
            order.put("pay_id", payId);
            ORDERS.computeIfAbsent(account.getIntValue("id"), k -> new CopyOnWriteArrayList<>()).add(order);
            JSONObject data = new JSONObject(true);
            data.put("order_code", order.getString("order_code"));
            data.put("pay_price", order.getString("order_price"));
            data.put("asign", payId == 1 ? "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.getString("order_code")
                    + "&total_amount=" + order.getString("order_price") + "&subject=" + card.getString("name") + "VIP" : "");
            JSONObject wx = new JSONObject(true);
            wx.put("appid", "stand-in");
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", "wx" + order.getString("order_code"));
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString(wx.toJSONString().hashCode()));
            data.put("wsign", payId == 2 ? wx.toJSONString() : "");
            return data;
        });
        server.on("order/shoplist", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject order : ORDERS.getOrDefault(server.accounts.user(call).getIntValue("id"), new ArrayList<>())) {
                JSONObject row = (JSONObject) order.clone();
                if (call.getInt("lang") == 2) row.put("card_name", row.getString("card_name") + " (藏)");
                rows.add(0, row);
            }
            return page(rows, call);
        });
    }

    public static List<JSONObject> works(JSONObject account) {
        return WORKS.computeIfAbsent(account.getIntValue("id"), k -> new CopyOnWriteArrayList<>());
    }

    /** The row of a collected video (CollectEntityRes fields); id is the episode it was collected on. */
    private static JSONObject videoRow(StubServer server, JSONObject collect) {
        JSONObject vod = "video".equals(collect.getString("type")) ? Videos.find(server, collect.getIntValue("vod_id")) : null;
        if (vod == null) return null;
        JSONObject row = new JSONObject(true);
        row.put("id", collect.getIntValue("vodid"));
        row.put("vod_id", vod.getIntValue("vod_id"));
        row.put("vod_name", vod.getString("vod_name"));
        row.put("cover_path", vod.getString("vod_pic"));
        row.put("vod_tag", vod.getString("vod_tag"));
        row.put("vod_Label", vod.getString("vod_Label"));
        row.put("is_num", vod.getJSONArray("vodeolist").size());
        row.put("vod_play_num", vod.getIntValue("vod_hits"));
        row.put("is_vip", vod.getIntValue("is_vip"));
        return row;
    }

    /** The row of a collected dubbing work (Dubbing's), or null when the collection is of something else. */
    private static JSONObject workRow(StubServer server, JSONObject collect) {
        for (JSONObject work : "vod".equals(collect.getString("type")) ? Dubbing.works(server) : new ArrayList<JSONObject>()) {
            if (work.getIntValue("vod_id") == collect.getIntValue("vod_id")) {
                JSONObject row = new JSONObject(true);
                row.put("id", work.getIntValue("vod_id"));
                row.put("vod_id", work.getIntValue("vod_id"));
                row.put("vod_name", work.getString("vod_name"));
                row.put("cover_path", work.getString("cover_path"));
                row.put("vod_play_num", work.getIntValue("vod_play_num"));
                return row;
            }
        }
        return null;
    }

    private static JSONObject card(StubServer server, String id) {
        for (Object card : server.catalogue.getJSONArray("mine_vip_cards")) {
            if (String.valueOf(((JSONObject) card).getIntValue("id")).equals(id)) return (JSONObject) card;
        }
        return null;
    }

    private static JSONObject named(JSONObject item, StubServer.Call call) {
        JSONObject copy = (JSONObject) item.clone();
        if (call.getInt("lang") == 2) copy.put("name", item.getString("name") + " (藏)");
        return copy;
    }

    /** The call's page (from 1) of the rows. */
    private static JSONArray page(JSONArray rows, StubServer.Call call) {
        int from = (Math.max(call.getInt("page"), 1) - 1) * PAGE;
        return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
    }
}
