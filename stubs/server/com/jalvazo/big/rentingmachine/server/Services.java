// Part of the backend stand-in: start-up and home services, notifications, chat history, settings, guides, the geocoder.
package com.jalvazo.big.rentingmachine.server;

import static com.jalvazo.big.rentingmachine.server.BackendServer.ok;
import static com.jalvazo.big.rentingmachine.server.Store.row;

import com.jalvazo.big.rentingmachine.server.BackendServer.Refusal;
import com.jalvazo.big.rentingmachine.server.BackendServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


class Services {
    static void register(BackendServer s) {
        Store st = s.store;

        // Start-up: the splash picture and link, the version the update check compares with, usage time
        st.files.put("splash.jpg", Market.png(0xF5A623));
        s.on("main/getSplashURL", r -> row("state", 0, "msg", st.seed.get("splashURL").getAsString()));
        s.on("mobile/getversioninfo", r -> st.seed.get("version"));
        s.on("mobile/updatetest", r -> {
            Map<String, Object> u = st.one("user", "uid", r.need("uid"));
            if (u == null) {
                throw new Refusal(1, "用户不存在");
            }
            synchronized (st) {
                u.put("usetime", count(u.get("usetime")) + r.num("step", 0));
            }
            return ok(null);
        });

        // Red dots: unread likes (L), fans (F), mentions (M), chat messages, purchase (T) and sale (S) news
        s.on("app/findReminderFlagByUser", r -> {
            Object uid = r.login().get("uid");
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (Map<String, Object> n : st.where("notification", "uid", uid)) {
                if (n.get("read") == null) {
                    unread.merge(String.valueOf(n.get("remark1")), 1, Integer::sum);
                }
            }
            for (Map<String, Object> c : copy(st, "chat")) {
                if (Store.same(c.get("touid"), uid) && c.get("read") == null) {
                    unread.merge("chat", 1, Integer::sum);
                }
            }
            return ok(row("remark1", text(unread.get("L")), "remark2", text(unread.get("F")), "remark3", text(unread.get("M")),
                    "remark4", text(unread.get("chat")), "boughtstate", text(unread.get("T")), "sellstate", text(unread.get("S"))));
        });
        // Opening the list of likes, fans, mentions, purchases or sales reads that kind of notification.
        reads(s, "app/queryCommentLikeByuserid", "L");
        reads(s, "app/queryUsersConcerned_fans", "F");
        reads(s, "app/queryCommentByuserid", "M");
        reads(s, "order/findOrderbyuid", "T");
        reads(s, "order/findOrderbyseller", "S");

        // Notifications
        s.on("app/findNotificationByUserid", r -> {
            List<Map<String, Object>> rows = st.where("notification", "uid", r.login().get("uid"));
            Collections.reverse(rows);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> n : page(rows, r)) {
                data.add(row("id", Store.text(n.get("id")), "remark1", n.get("remark1"), "remark3", n.get("remark3"),
                        "merchant", n.get("merchant"), "responseTitle", n.get("responseTitle"), "response", n.get("response"),
                        "createtime", n.get("createtime")));
            }
            return ok(data);
        });
        s.on("app/deleteNotificationbyid", r -> {
            Map<String, Object> n = st.one("notification", "id", r.need("id"));
            if (n == null || !Store.same(n.get("uid"), r.login().get("uid"))) {
                throw new Refusal(1, "通知不存在");
            }
            st.delete("notification", "id", n.get("id"));
            return ok(null);
        });

        // Chat: the conversations, newest first, and the history with one user (reading what they sent)
        s.on("app/getChatInfoByuserid", r -> {
            Object uid = r.login().get("uid");
            Map<String, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> c : copy(st, "chat")) {
                Object other = Store.same(c.get("uid"), uid) ? c.get("touid") : Store.same(c.get("touid"), uid) ? c.get("uid") : null;
                if (other != null) {
                    last.remove(Store.text(other));
                    last.put(Store.text(other), c);
                }
            }
            List<String> others = new ArrayList<>(last.keySet());
            Collections.reverse(others);
            List<Map<String, Object>> data = new ArrayList<>();
            for (String other : page(others, r)) {
                Map<String, Object> u = st.one("user", "uid", other);
                if (u != null) {
                    Map<String, Object> c = last.get(other);
                    Map<String, Object> card = Accounts.profile(st, u);
                    card.put("response", "TXT".equals(c.get("type")) ? c.get("info") : "ORD".equals(c.get("type")) ? "{订单信息}" : "{图片信息}");
                    card.put("createTime", time("yyyy/MM/dd HH:mm:ss", c));
                    data.add(card);
                }
            }
            return ok(data);
        });
        BackendServer.Route history = r -> {
            Object uid = r.login().get("uid");
            String other = r.need("receiveid");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> c : copy(st, "chat")) {
                boolean received = Store.same(c.get("uid"), other) && Store.same(c.get("touid"), uid);
                if (received || Store.same(c.get("uid"), uid) && Store.same(c.get("touid"), other)) {
                    if (received) {
                        c.put("read", true);
                    }
                    data.add(0, row("senduserid", c.get("uid"), "type", c.get("type"), "text", c.get("info"),
                            "createdate", time("yyyy-MM-dd HH:mm:ss", c)));
                }
            }
            return ok(data);
        };
        s.on("app/queryChat", history);
        s.on("app/queryChatReceive", history);

        // Settings (a: message notifications, b: update on Wi-Fi only) and feedback
        s.on("app/getSetting", r -> {
            Map<String, Object> set = setting(st, r.login());
            return ok(row("a", set.get("a"), "b", set.get("b")));
        });
        s.on("app/updateSetting", r -> {
            Map<String, Object> set = setting(st, r.login());
            for (String key : new String[]{"a", "b"}) {
                if (r.get(key) != null) {
                    set.put(key, r.get(key));
                }
            }
            return ok(null);
        });
        s.on("app/leaveMessagetoServer", r -> {
            st.insert("feedback", row("uid", r.login().get("uid"), "info", r.need("info"), "date", Accounts.now()));
            return ok(null);
        });

        // Guides for buyers and sellers
        s.on("main/getgouwushuoming", r -> ok(st.seed.get("gouwushuoming").getAsString()));
        s.on("main/getmaijiazhinan", r -> ok(st.seed.get("maijiazhinan").getAsString()));

        // The geocoders: the seeded city nearest to the point (l / location = "lat,lng")
        s.on("regeocoding", r -> {
            Map<String, Object> c = nearest(st, r.need("l"));
            return row("addrList", Collections.singletonList(row("admName", c.get("province") + "," + c.get("city") + "," + c.get("district") + ",",
                    "addr", c.get("district"))));
        });
        s.on("geocoder", r -> row("status", 0, "result", row("addressComponent", row("city", nearest(st, r.need("location")).get("city")))));
    }

    private static Map<String, Object> nearest(Store st, String latLng) {
        String[] p = latLng.split(",");
        double lat = Double.parseDouble(p[0]);
        double lng = Double.parseDouble(p[1]);
        return Collections.min(copy(st, "city"), Comparator.comparingDouble((Map<String, Object> c) ->
                Math.hypot(((Number) c.get("lat")).doubleValue() - lat, ((Number) c.get("lng")).doubleValue() - lng)));
    }

    /** Wraps a list route so that answering it marks the user's notifications of that kind read. */
    private static void reads(BackendServer s, String path, String kind) {
        BackendServer.Route list = s.routes.get(path);
        s.on(path, r -> {
            Object answer = list.answer(r);
            for (Map<String, Object> n : s.store.where("notification", "uid", r.login().get("uid"))) {
                if (kind.equals(n.get("remark1"))) {
                    n.put("read", true);
                }
            }
            return answer;
        });
    }

    private static Map<String, Object> setting(Store st, Map<String, Object> u) {
        synchronized (st) {
            Map<String, Object> set = st.one("setting", "uid", u.get("uid"));
            return set != null ? set : st.insert("setting", row("uid", u.get("uid"), "a", "yes", "b", "no"));
        }
    }

    /** The page of rows the request's page and number fields name. */
    private static <T> List<T> page(List<T> rows, Request r) {
        int number = r.num("number", 10);
        int from = Math.min(rows.size(), (r.num("page", 1) - 1) * number);
        return rows.subList(from, Math.min(rows.size(), from + number));
    }

    private static List<Map<String, Object>> copy(Store st, String table) {
        synchronized (st) {
            return new ArrayList<>(st.table(table));
        }
    }

    private static String time(String format, Map<String, Object> chat) {
        return new SimpleDateFormat(format).format(new Date(((Number) chat.get("time")).longValue()));
    }

    private static long count(Object v) {
        return v == null ? 0 : ((Number) v).longValue();
    }

    private static String text(Integer n) {
        return n == null ? null : String.valueOf(n);
    }

}
