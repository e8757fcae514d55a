// Part of the backend stand-in: orders, payments, purchases and sales, refunds, reviews, wallet, tips, renewals.
package com.jalvazo.big.rentingmachine.server;

import static com.jalvazo.big.rentingmachine.server.BackendServer.ok;
import static com.jalvazo.big.rentingmachine.server.Store.row;
import static com.jalvazo.big.rentingmachine.server.Store.same;
import static com.jalvazo.big.rentingmachine.server.Store.text;

import com.jalvazo.big.rentingmachine.server.BackendServer.Refusal;
import com.jalvazo.big.rentingmachine.server.BackendServer.Request;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Order states: U unpaid, A paid (to ship), S shipped, P received (to review), Y reviewed, D refund asked
 * (remark1: A asked, C refused by the seller, D in arbitration), T refund in progress, N refunded, C closed.
 * Payments go through the PayTask stand-in, which never pays: an order (or tip, renewal) is paid when a
 * test sets its state ("A" for an order, "Y" for a tip or renewal) in the store.
 */
class Orders {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SEPARATOR = "U35191082pw";

    static void register(BackendServer s) {
        Store st = s.store;

        // Placing an order: coupons, the order (unpaid), its order string for PayTask
        s.on("app/queryUsefulTicket", r -> {
            Object uid = r.login().get("uid");
            double price = amount(r.need("price"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : new ArrayList<>(st.table("ticket"))) {
                if (amount(t.get("requirement")) <= price && st.where("order", "uid", uid).stream()
                        .noneMatch(o -> same(o.get("ticketList"), t.get("id")) && !"C".equals(o.get("state")))) {
                    out.add(t);
                }
            }
            return ok(out);
        });
        s.on("app/createOrder20200429", r -> {
            Map<String, Object> u = r.login();
            String deviceid = r.need("deviceid");
            Map<String, Object> sku = st.one("sku", "id", deviceid);
            Map<String, Object> d = st.one("device", "id", sku != null ? sku.get("deviceid") : deviceid);
            if (d == null) {
                throw new Refusal(1, "宝贝不存在");
            }
            Map<String, Object> o = st.insert("order", row("id", String.valueOf(st.nextId()), "uid", u.get("uid"),
                    "seller", d.get("uid"), "rentid", r.get("type"), "state", "U", "prepayid", UUID.randomUUID().toString(),
                    "deviceid", deviceid, "devicetype", d.get("type"), "expresscompany", null, "expressno", null,
                    "message", r.get("message"), "remark1", null, "remark2", d.get("name"),
                    "remark3", sku != null ? sku.get("remark1") : d.get("picture"), "period", r.get("period"),
                    "addressid", r.need("adderssid"), "fahuoshijian", null, "price", amount(r.need("totalamount")),
                    "real_price", amount(r.need("realprice")), "deposit", amount(r.get("deposit")), "balance", r.num("number", 1),
                    "ticketList", r.get("ticketList"), "steps", r.num("steps", 0), "createtime", Accounts.now()));
            tell(s, o, true, "您有一个新订单，等待买家付款");
            return pay(o.get("prepayid"), o.get("real_price"), o.get("remark2"));
        });

        // Purchases (buyer) and sales (seller)
        s.on("order/findOrderbyuid", r -> ok(orders(st, r, "uid", "seller")));
        s.on("order/findOrderbyseller", r -> ok(orders(st, r, "seller", "uid")));
        s.on("order/fukuan", r -> {
            Map<String, Object> o = order(st, r, "uid", "U");
            return pay(o.get("prepayid"), o.get("real_price"), o.get("remark2"));
        });
        s.on("order/guanbidingdan", r -> {
            Map<String, Object> o = order(st, r, null, "UA");
            boolean seller = same(o.get("seller"), r.uid());
            if ("A".equals(o.get("state")) && !seller) {
                throw new Refusal(1, "订单已付款，请申请退款");
            }
            o.put("state", "A".equals(o.get("state")) ? "T" : "C");
            tell(s, o, !seller, seller ? "卖家关闭了订单" : "买家关闭了订单");
            return ok(null);
        });
        s.on("order/gengxinjiage", r -> {
            Map<String, Object> o = order(st, r, "seller", "U");
            double price = amount(r.need("price"));
            o.put("real_price", round(Math.max(0.01, amount(o.get("real_price")) + price - amount(o.get("price")))));
            o.put("price", price);
            o.put("deposit", amount(r.get("postage")));
            tell(s, o, false, "卖家修改了订单价格");
            return ok(null);
        });
        s.on("order/cuifahuo", r -> {
            tell(s, order(st, r, "uid", "A"), true, "买家催你发货啦");
            return ok(null);
        });
        s.on("order/fahuo", r -> {
            Map<String, Object> o = order(st, r, "seller", "A");
            o.put("expresscompany", r.need("expresscompany"));
            o.put("expressno", r.need("expressno"));
            o.put("fahuoshijian", Accounts.now().replace('-', '/'));
            o.put("state", "S");
            tell(s, o, false, "卖家已发货");
            return ok(null);
        });
        s.on("order/xiugaiwuliu", r -> {
            Map<String, Object> o = order(st, r, "seller", "S");
            o.put("expresscompany", r.need("expresscompany"));
            o.put("expressno", r.need("expressno"));
            List<Object> track = new ArrayList<>((List<?>) o.getOrDefault("track", new ArrayList<>()));
            track.add(0, row("time", Accounts.now(), "status", "卖家修改物流为：" + o.get("expresscompany") + " " + o.get("expressno")));
            o.put("track", track);
            tell(s, o, false, "卖家修改了物流信息");
            return ok(null);
        });
        s.on("order/chakanwuliu", r -> {
            Map<String, Object> o = order(st, r, null, "S");
            List<?> track = (List<?>) o.getOrDefault("track", new ArrayList<>());
            return ok(Store.GSON.toJson(row("resp", row("respCode", track.isEmpty() ? 1 : 0, "respMsg", track.isEmpty()
                            ? o.get("expresscompany") + " " + o.get("expressno") + "：暂无物流轨迹" : "查询成功"),
                    "data", row("list", track))));
        });
        s.on("order/yanchangshouhuo", r -> {
            Map<String, Object> o = order(st, r, "uid", "S");
            if (o.get("extended") != null) {
                throw new Refusal(1, "每个订单只能延长一次收货");
            }
            o.put("extended", Accounts.now());
            tell(s, o, true, "买家延长了收货时间");
            return row("state", 0, "msg", "已延长收货时间", "data", null);
        });
        s.on("order/querenshouhuo", r -> {
            Map<String, Object> o = order(st, r, "uid", "S");
            o.put("state", "P");
            o.put("receivetime", Accounts.now());
            tell(s, o, true, "买家已确认收货，货款已到账");
            return ok(null);
        });
        s.on("main/getCompanyAddress", r -> ok(st.seed.get("companyaddress").getAsString()));

        // Refunds: the buyer asks, the seller agrees or refuses, the buyer may ask for arbitration
        s.on("order/shenqingtuikuan", r -> {
            Map<String, Object> o = order(st, r, "uid", "S");
            st.insert("orderrefund", row("orderid", o.get("id"), "reason", r.need("reason"), "context", r.get("context"),
                    "mobile", r.get("mobile"), "amount", amount(r.get("amount")), "realamount", amount(r.get("realamount")),
                    "state", "A", "sellercomment", null, "kefucomment", null, "pics", paths(r.get("pic"))));
            o.put("state", "D");
            o.put("remark1", "A");
            tell(s, o, true, "买家申请退款");
            return ok(null);
        });
        s.on("order/chakantuikuanqingkuang", r -> {
            Map<String, Object> f = refund(st, order(st, r, null, "DTN"), "ABCDEF");
            return ok(row("orderRefund", f, "orderRefundPic", f.get("pics")));
        });
        s.on("order/caozuotuikuan", r -> {
            Map<String, Object> o = order(st, r, "seller", "D");
            Map<String, Object> f = refund(st, o, "A");
            if ("同意".equals(r.get("info"))) {
                f.put("state", "B");
                o.put("state", "T");
                o.put("remark1", "B");
                tell(s, o, false, "卖家同意了退款");
            } else {
                f.put("sellercomment", r.need("reason"));
                f.put("state", "C");
                o.put("remark1", "C");
                tell(s, o, false, "卖家驳回了退款申请");
            }
            return ok(null);
        });
        s.on("order/kefuzhongcai", r -> {
            Map<String, Object> o = order(st, r, "uid", "D");
            refund(st, o, "AC").put("state", "D");
            o.put("remark1", "D");
            tell(s, o, true, "买家申请了客服仲裁");
            return ok(null);
        });

        // Reviews of received orders, and what a profile counts
        s.on("order/pingjia", r -> {
            Map<String, Object> o = order(st, r, "uid", "P");
            st.insert("ordercomment", row("id", String.valueOf(st.nextId()), "orderid", o.get("id"), "uid", o.get("uid"),
                    "seller", o.get("seller"), "devicename", o.get("remark2"), "devicepic", o.get("remark3"),
                    "level", r.num("level", 0), "context", r.need("context"), "show", "N".equals(r.get("show")) ? "N" : "Y",
                    "pics", paths(r.get("pathlist"))));
            o.put("state", "Y");
            tell(s, o, true, "买家评价了订单");
            return ok(null);
        });
        s.on("mobile/selectOrderComment", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("ordercomment", "seller", r.need("uid"))) {
                Map<String, Object> u = "Y".equals(c.get("show")) ? st.one("user", "uid", c.get("uid")) : null;
                out.add(0, row("id", c.get("id"), "uid", u == null ? null : u.get("uid"), "showpeople", c.get("show"),
                        "headpath", u == null ? null : u.get("headpath"), "nickname", u == null ? null : u.get("nickname"),
                        "devicename", c.get("devicename"), "devicepic", c.get("devicepic"),
                        "remark1", ((List<?>) c.get("pics")).isEmpty() ? "N" : "Y", "context", c.get("context"), "level", c.get("level")));
            }
            return ok(page(out, r));
        });
        s.on("mobile/selectOrderCommentById", r -> {
            Map<String, Object> c = st.one("ordercomment", "id", r.need("id"));
            if (c == null) {
                throw new Refusal(1, "评价不存在");
            }
            return ok(row("oc", row("level", c.get("level"), "context", c.get("context")), "ocp", c.get("pics")));
        });
        BackendServer.Route counts = r -> {
            String uid = r.need("uid");
            return ok(row("count", st.where("ordercomment", "seller", uid).size(), "twohandcount", st.where("device", "uid", uid).size(),
                    "articlecount", st.where("article", "userid", uid).size()));
        };
        s.on("mobile/selectOrderCommentCount", counts);
        s.on("mobile/selectOrderCommentCountOther", counts);

        // Rentals: a paid order of an official device, rented month by month until it is bought out
        s.on("app/renewDeviceByRentid", r -> ok(renewal(st, rental(st, r), r.num("inputMonth", 1))));
        s.on("app/renewDevicePayment_pay", r -> {
            Map<String, Object> o = rental(st, r);
            Map<String, Object> terms = renewal(st, o, r.num("selectMonth", 1));
            Map<String, Object> n = st.insert("renew", row("id", String.valueOf(st.nextId()), "rentid", o.get("id"),
                    "uid", o.get("uid"), "months", terms.get("inputMonth"), "amount", amount(r.need("sum_amount")),
                    "deposit", amount(r.get("enable_payPrice_real")), "state", "U", "tradeno", UUID.randomUUID().toString(),
                    "createtime", Accounts.now()));
            return pay(n.get("tradeno"), n.get("amount"), "续租" + o.get("remark2"));
        });
        s.on("app/deviceRefund", r -> {
            rental(st, r).put("depositrefund", Accounts.now());
            return ok(null);
        });

        // Wallet: income from sales and tips, withdrawals (a payout phone other than the login phone needs an SMS code)
        s.on("app/queryWalletInfo", r -> {
            List<Map<String, Object>> records = records(st, r.login().get("uid"));
            return ok("<html><body><h3>我的钱包</h3><p>余额：" + round(sum(records, "SD") - sum(records, "W")) + "元</p><p>总收入："
                    + sum(records, "SD") + "元</p><p>已提现：" + sum(records, "W") + "元</p>"
                    + "<button onclick=\"wallet.transaction()\">交易记录</button><button onclick=\"wallet.withdraw()\">提现</button></body></html>");
        });
        s.on("app/queryTransactionInfo", r -> {
            List<Map<String, Object>> records = records(st, r.login().get("uid"));
            String name = r.get("name");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : records) {
                if (name == null || t.get("nickname") != null && ((String) t.get("nickname")).contains(name.trim())) {
                    list.add(t);
                }
            }
            return ok(row("sum", sum(records, "SD"), "list", page(list, r)));
        });
        s.on("app/withdrawFirst", r -> {
            Map<String, Object> u = r.login();
            int amount = r.num("amount", 0);
            enough(st, u, amount);
            Map<String, Object> w = st.insert("withdrawal", row("id", UUID.randomUUID().toString(), "uid", u.get("uid"),
                    "mobile", r.need("mobile"), "name", r.need("name"), "amount", (double) amount, "state", "U",
                    "createtime", Accounts.now()));
            if (same(w.get("mobile"), u.get("mobile"))) {
                w.put("state", "Y");
                return ok(null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(text(u.get("mobile")), code);
            System.out.println("SMS gateway stand-in: code " + code + " to " + u.get("mobile"));
            return row("state", 2, "msg", w.get("id") + text(u.get("mobile")), "data", null);
        });
        s.on("app/withdrawSecond", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> w = st.one("withdrawal", "id", r.need("tradeno"));
            if (w == null || !same(w.get("uid"), u.get("uid")) || !"U".equals(w.get("state"))) {
                throw new Refusal(1, "提现申请不存在");
            }
            if (!r.need("code").equals(st.smsCodes.get(text(u.get("mobile"))))) {
                throw new Refusal(1, "验证码错误");
            }
            st.smsCodes.remove(text(u.get("mobile")));
            enough(st, u, amount(w.get("amount")));
            w.put("state", "Y");
            w.put("createtime", Accounts.now());
            return ok(null);
        });

        // Tips for an author
        s.on("reward/queryTransactionInfo", r -> {
            Set<String> payers = new HashSet<>();
            for (Map<String, Object> t : st.where("reward", "author", r.need("uid"))) {
                if ("Y".equals(t.get("state"))) {
                    payers.add(text(t.get("uid")));
                }
            }
            return ok(payers.size());
        });
        s.on("mobile/createRewardOrder", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> author = st.one("user", "uid", r.need("author"));
            if (author == null) {
                throw new Refusal(1, "作者不存在");
            }
            Map<String, Object> t = st.insert("reward", row("id", String.valueOf(st.nextId()), "uid", u.get("uid"),
                    "author", author.get("uid"), "articleid", r.get("articleid"), "amount", (double) r.num("amount", 0),
                    "method", r.get("method"), "state", "U", "tradeno", UUID.randomUUID().toString(), "createtime", Accounts.now()));
            return pay(t.get("tradeno"), t.get("amount"), "打赏" + author.get("nickname"));
        });
    }

    /** The answer PayTask is given: the order string in data, the trade number in msg. */
    static Map<String, Object> pay(Object tradeno, Object amount, Object subject) {
        return row("state", 0, "msg", tradeno, "data", "out_trade_no=" + tradeno + "&total_amount=" + amount + "&subject=" + subject);
    }

    /** The orderid's order, when the user is its buyer ("uid"), seller ("seller") or either (null), in one of the states. */
    static Map<String, Object> order(Store st, Request r, String role, String states) {
        Object uid = r.login().get("uid");
        Map<String, Object> o = st.one("order", "id", r.need("orderid"));
        if (o == null || !(role == null ? same(o.get("uid"), uid) || same(o.get("seller"), uid) : same(o.get(role), uid))) {
            throw new Refusal(1, "订单不存在");
        }
        if (!states.contains(text(o.get("state")))) {
            throw new Refusal(1, "订单状态已变化，请刷新");
        }
        return o;
    }

    /** The user's orders as buyer or seller, newest first, filtered by state, with the other party's name and face. */
    static List<Map<String, Object>> orders(Store st, Request r, String role, String other) {
        String state = r.get("state");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.where("order", role, r.login().get("uid"))) {
            if (state == null || state.equals(o.get("state"))) {
                Map<String, Object> card = new LinkedHashMap<>(o);
                Map<String, Object> u = st.one("user", "uid", o.get(other));
                card.put("nickname", u == null ? null : u.get("nickname"));
                card.put("headpath", u == null ? null : u.get("headpath"));
                out.add(0, card);
            }
        }
        return page(out, r);
    }

    static Map<String, Object> refund(Store st, Map<String, Object> o, String states) {
        Map<String, Object> f = st.one("orderrefund", "orderid", o.get("id"));
        if (f == null || !states.contains(text(f.get("state")))) {
            throw new Refusal(1, "退款状态已变化，请刷新");
        }
        return f;
    }

    /** Tells the order's seller (SEL; the notification opens the sales) or buyer (BGT; it opens the purchases). */
    static void tell(BackendServer s, Map<String, Object> o, boolean toSeller, String title) {
        Object touid = o.get(toSeller ? "seller" : "uid");
        if (touid == null) {
            return;
        }
        s.store.insert("notification", row("uid", touid, "remark1", toSeller ? "S" : "T", "remark3", null, "merchant", null,
                "responseTitle", title, "response", o.get("remark2"), "createtime", Accounts.now()));
        s.push(touid, toSeller ? "SEL" : "BGT", text(o.get("id")));
    }

    /** The user's rental named by rentid: their paid, not refunded order of an official device. */
    static Map<String, Object> rental(Store st, Request r) {
        Object uid = r.login().get("uid");
        Map<String, Object> o = st.one("order", "id", r.need("rentid"));
        if (o == null || !same(o.get("uid"), uid) || !"N".equals(o.get("devicetype")) || !"ASPY".contains(text(o.get("state")))
                || o.get("depositrefund") != null) {
            throw new Refusal(1, "租赁不存在或已结束");
        }
        return o;
    }

    /** A rental's terms (BoughtBean.data) for renewing it by input months: the first month came with the order. */
    static Map<String, Object> renewal(Store st, Map<String, Object> o, int input) {
        int months = st.seed.get("rentmonths").getAsInt();
        Map<String, Object> sku = st.one("sku", "id", o.get("deviceid"));
        Map<String, Object> d = st.one("device", "id", sku != null ? sku.get("deviceid") : o.get("deviceid"));
        double deposit = d == null ? 0 : amount(d.get("deposit"));
        double left = deposit;
        int used = 1;
        for (Map<String, Object> n : st.where("renew", "rentid", o.get("id"))) {
            if ("Y".equals(n.get("state"))) {
                used += ((Number) n.get("months")).intValue();
                left -= amount(n.get("deposit"));
            }
        }
        int remain = months - used;
        if (remain <= 0) {
            throw new Refusal(1, "设备已买断");
        }
        input = Math.min(Math.max(input, 1), remain);
        double payPrice = round(amount(o.get("price")) / months * input);
        return row("remainmonth", remain, "usedmonth", used, "deposit", deposit, "enableDeposit", round(Math.min(left, payPrice)),
                "payPrice", payPrice, "stepsInfo", "本次未使用脚印抵扣", "usedAmount", 0, "inputMonth", input, "stepsamount", 0,
                "list1", new ArrayList<>());
    }

    /** The user's wallet records, newest first: sales received (S), paid tips (D), withdrawals (W). */
    static List<Map<String, Object>> records(Store st, Object uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : st.where("order", "seller", uid)) {
            if ("P".equals(o.get("state")) || "Y".equals(o.get("state"))) {
                list.add(record(st, o.get("uid"), "S", o.get("price"), o.getOrDefault("receivetime", o.get("createtime"))));
            }
        }
        for (Map<String, Object> t : st.where("reward", "author", uid)) {
            if ("Y".equals(t.get("state"))) {
                list.add(record(st, t.get("uid"), "D", t.get("amount"), t.get("createtime")));
            }
        }
        for (Map<String, Object> w : st.where("withdrawal", "uid", uid)) {
            if ("Y".equals(w.get("state"))) {
                list.add(record(st, uid, "W", w.get("amount"), w.get("createtime")));
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> t) -> (String) t.get("createdate")));
        Collections.reverse(list);
        return list;
    }

    static Map<String, Object> record(Store st, Object from, String type, Object value, Object date) {
        Map<String, Object> u = st.one("user", "uid", from);
        return row("nickname", u == null ? null : u.get("nickname"), "headpath", u == null ? null : u.get("headpath"),
                "type", type, "createdate", text(date).replace('-', '/'), "realamount", amount(value));
    }

    static double sum(List<Map<String, Object>> records, String types) {
        double sum = 0;
        for (Map<String, Object> t : records) {
            if (types.contains(text(t.get("type")))) {
                sum += amount(t.get("realamount"));
            }
        }
        return round(sum);
    }

    static void enough(Store st, Map<String, Object> u, double amount) {
        List<Map<String, Object>> records = records(st, u.get("uid"));
        if (sum(records, "SD") - sum(records, "W") < amount) {
            throw new Refusal(1, "余额不足");
        }
    }

    /** Picture URLs sent joined by the app's separator, as the {path} rows the beans read. */
    static List<Map<String, Object>> paths(String joined) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String p : joined == null ? new String[0] : joined.split(SEPARATOR)) {
            if (!p.trim().isEmpty()) {
                out.add(row("path", p));
            }
        }
        return out;
    }

    static double amount(Object v) {
        return v == null || text(v).isEmpty() ? 0 : Double.parseDouble(text(v));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static <T> List<T> page(List<T> rows, Request r) {
        int number = r.num("number", 10);
        int from = Math.min(rows.size(), (Math.max(r.num("page", 1), 1) - 1) * number);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + number)));
    }
}
