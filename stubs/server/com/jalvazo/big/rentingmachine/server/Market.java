// Part of the backend stand-in: devices, the market, the cart, second-hand items, addresses.
package com.jalvazo.big.rentingmachine.server;

import static com.jalvazo.big.rentingmachine.server.BackendServer.ok;
import static com.jalvazo.big.rentingmachine.server.Store.row;
import static com.jalvazo.big.rentingmachine.server.Store.same;
import static com.jalvazo.big.rentingmachine.server.Store.text;

import com.jalvazo.big.rentingmachine.server.BackendServer.Refusal;
import com.jalvazo.big.rentingmachine.server.BackendServer.Request;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

class Market {
    static final String FILES = "http://www.files.example/";
    private static final String MEDIA = "http://www.media-store.example/";
    private static final String SEPARATOR = "U35191082pw";

    static void register(BackendServer s) {
        Store st = s.store;
        for (String table : new String[]{"device", "sku", "devicepic", "devicetype", "twohandtype"}) {
            for (Map<String, Object> r : st.table(table)) {
                for (Object v : r.values()) {
                    if (v instanceof String && ((String) v).startsWith(FILES)) {
                        String path = ((String) v).substring(FILES.length());
                        st.files.put(path, png(0xB0B8C0));
                        if (table.equals("devicetype")) {
                            st.files.put(path.replace(".png", "red.png"), png(0xE04040));
                        }
                    }
                }
            }
        }

        // The market: official devices and listed second-hand items.
        s.on("device/selectAllDeviceType", r -> ok(st.table("devicetype")));
        s.on("device/selectAllTradeType", r -> ok(st.table("tradetype")));
        s.on("device/searchTwohands", r -> {
            String name = r.get("name");
            String kind = r.get("devicetype");
            Map<String, Object> trade = st.one("tradetype", "id", r.get("tradetype"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : newest(st.where("device", "state", "A"))) {
                if (!Boolean.FALSE.equals(d.get("front")) && (name == null || text(d.get("name")).toLowerCase().contains(name.toLowerCase()))
                        && (trade == null || same(trade.get("type"), d.get("type")))
                        && (kind == null || kind.isEmpty() || same(kind, d.get("devicetype")))) {
                    out.add(card(st, d));
                }
            }
            return ok(page(out, r));
        });

        // Official devices: pictures, SKU sheet, the device an order was for.
        s.on("device/getDevicesDetail", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.where("devicepic", "deviceid", r.need("deviceid"))) {
                out.add(row("path", p.get("path"), "sort", p.get("sort")));
            }
            return ok(out);
        });
        s.on("device/queryMoreDetails", r -> {
            Map<String, Object> d = device(st, r.need("deviceid"));
            List<Map<String, Object>> amount = new ArrayList<>();
            for (Map<String, Object> k : st.where("sku", "deviceid", d.get("id"))) {
                amount.add(row("id", k.get("id"), "type", k.get("type"), "amount", k.get("amount"),
                        "remark1", k.get("remark1"), "remark2", k.get("remark2")));
            }
            return ok(row("type", row("cpu", d.get("options")), "amount", amount));
        });
        s.on("device/searchOfficialDevicesInfo", r -> {
            String id = r.need("id");
            Map<String, Object> sku = st.one("sku", "id", id);
            return ok(card(st, device(st, sku != null ? text(sku.get("deviceid")) : id)));
        });

        // The cart.
        s.on("app/addDevicesToCart", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> d = device(st, r.need("deviceid"));
            if (!inCart(st, u.get("uid"), d.get("id"))) {
                st.insert("cart", row("uid", u.get("uid"), "deviceid", d.get("id"), "date", Accounts.now()));
            }
            return ok(null);
        });
        s.on("app/getDevicesFromCartByUser", r -> {
            Map<String, Object> u = r.login();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("cart", "uid", u.get("uid"))) {
                Map<String, Object> d = st.one("device", "id", c.get("deviceid"));
                if (d != null) {
                    out.add(0, card(st, d));
                }
            }
            return ok(out);
        });
        s.on("app/removeDevicesToCart", r -> {
            Map<String, Object> u = r.login();
            String id = r.need("deviceid");
            synchronized (st) {
                st.table("cart").removeIf(c -> same(c.get("uid"), u.get("uid")) && same(c.get("deviceid"), id));
            }
            return ok(null);
        });

        // Addresses; type "1" is the one default address.
        s.on("app/getAddress", r -> ok(row("o", st.where("address", "uid", r.login().get("uid")))));
        s.on("app/addAddress", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> a = row("uid", u.get("uid"));
            fillAddress(st, a, r);
            st.insert("address", a);
            return ok(null);
        });
        s.on("app/updateAddress", r -> {
            fillAddress(st, address(st, r), r);
            return ok(null);
        });
        s.on("app/deleteAddress", r -> {
            Map<String, Object> a = address(st, r);
            synchronized (st) {
                st.table("address").remove(a);
            }
            return ok(null);
        });

        // Second-hand items.
        s.on("device/getDeviceTypeTwohands", r -> ok(st.table("twohandtype")));
        s.on("app/insertTempTwohands", r -> {
            Map<String, Object> u = r.login();
            String id = r.need("deviceid");
            if (st.one("device", "id", id) != null) {
                throw new Refusal(1, "宝贝已存在");
            }
            // kept out of the market until its uploads are done (mobile/transferArticleToFront)
            Map<String, Object> d = row("id", id, "type", "T", "uid", u.get("uid"), "deposit", 0, "state", "A", "front", false,
                    "date", Accounts.now());
            fillTwohands(st, d, r);
            st.insert("device", d);
            return ok(null);
        });
        s.on("app/editTempTwohands", r -> {
            Map<String, Object> d = own(st, r);
            if (r.get("date") != null && !r.get("date").isEmpty()) {
                d.put("date", r.get("date"));
            }
            fillTwohands(st, d, r);
            return ok(null);
        });
        // Called once an item's uploads are done: the item goes to the market. Other ids (articles)
        // go to the route registered before this one, if any.
        BackendServer.Route toFront = s.routes.get("mobile/transferArticleToFront");
        s.on("mobile/transferArticleToFront", r -> {
            Map<String, Object> d = st.one("device", "id", r.need("path"));
            if (d == null && toFront != null) {
                return toFront.answer(r);
            }
            if (d == null || !same(d.get("uid"), r.login().get("uid"))) {
                throw new Refusal(1, "这不是你的闲置");
            }
            d.put("front", true);
            return ok(null);
        });
        s.on("mobile/queryTwohandsDevice", r -> {
            Map<String, Object> d = st.one("device", "id", r.need("deviceid"));
            if (d == null || !"T".equals(d.get("type"))) {
                throw new Refusal(1, "宝贝不存在");
            }
            Map<String, Object> viewer = r.user();
            Object uid = viewer == null ? null : viewer.get("uid");
            Map<String, Object> device = card(st, d);
            device.put("concernuser", following(st, uid, d.get("uid")) ? uid : null);
            device.put("concerndevice", liked(st, uid, d.get("id")) ? uid : null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : st.where("devicepic", "deviceid", d.get("id"))) {
                list.add(row("id", p.get("id"), "deviceId", p.get("deviceid"), "path", p.get("path"),
                        "sort", text(p.get("sort")), "date", p.get("date")));
            }
            return ok(row("device", device, "list", list));
        });
        s.on("mobile/queryTwohandsDeviceExist", r -> {
            String id = r.need("deviceid");
            if (st.one("device", "id", id) == null) {
                throw new Refusal(1, "宝贝不存在");
            }
            for (Map<String, Object> p : st.where("devicepic", "deviceid", id)) {
                if (!st.files.containsKey(text(p.get("path")).replaceFirst("^http://[^/]+/", ""))) {
                    throw new Refusal(2, "还在上传中，请稍后");
                }
            }
            return ok(null);
        });
        s.on("app/queryConcernDevice", r -> {
            Map<String, Object> u = r.user();
            Object uid = u == null ? null : u.get("uid");
            String id = r.need("deviceid");
            boolean like = liked(st, uid, id);
            boolean cart = inCart(st, uid, id);
            return ok(like ? (cart ? "1" : "3") : (cart ? "2" : "4"));
        });
        s.on("app/likeTwohanddevices", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> d = device(st, r.need("deviceid"));
            synchronized (st) {
                st.table("devicelike").removeIf(l -> same(l.get("uid"), u.get("uid")) && same(l.get("deviceid"), d.get("id")));
                if ("insert".equals(r.get("type"))) {
                    st.insert("devicelike", row("uid", u.get("uid"), "deviceid", d.get("id")));
                }
            }
            return ok(null);
        });
        s.on("mobile/queryTwohandComments", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("twohandcomment", "deviceid", r.need("deviceid"))) {
                Map<String, Object> from = st.one("user", "uid", c.get("userid"));
                Map<String, Object> to = st.one("user", "uid", c.get("touserid"));
                out.add(row("id", c.get("id"), "commentid", c.get("commentid"), "userid", c.get("userid"),
                        "headpath", from == null ? null : from.get("headpath"), "nickname", from == null ? null : from.get("nickname"),
                        "nickname1", to == null ? null : to.get("nickname"), "context", c.get("context"), "date", c.get("date")));
            }
            return ok(out);
        });
        s.on("app/insertTwohandComments", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> d = device(st, r.need("deviceid"));
            st.insert("twohandcomment", row("id", r.get("id"), "deviceid", d.get("id"), "commentid", r.get("commentid"),
                    "userid", u.get("uid"), "touserid", r.get("touserid"), "context", r.need("context"),
                    "date", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date())));
            return ok(null);
        });
        s.on("app/updateDeviceState", r -> {
            own(st, r).put("state", r.need("colour"));
            return ok(null);
        });
        s.on("app/updateDeviceDate", r -> {
            own(st, r).put("date", Accounts.now());
            return ok(null);
        });
        s.on("app/deleteDevice", r -> {
            Map<String, Object> d = own(st, r);
            st.delete("device", "id", d.get("id"));
            st.delete("devicepic", "deviceid", d.get("id"));
            return ok(null);
        });
        s.on("app/querytwohandsDevicesbyUserid", r -> ok(items(st, r.login().get("uid"), r)));
        s.on("mobile/querytwohandsDevicesbyOther", r -> ok(items(st, r.need("uid"), r)));
    }

    /** A device row in the shape the device beans read (DeviceBeanNew, CartBean, TwoHandDeviceAllInfo ...). */
    static Map<String, Object> card(Store st, Map<String, Object> d) {
        boolean twohands = "T".equals(d.get("type"));
        Map<String, Object> u = twohands ? st.one("user", "uid", d.get("uid")) : null;
        return row("device_id", d.get("id"), "device_name", d.get("name"), "device_price", d.get("price"),
                "device_buy_price", d.get("buyprice"), "device_picture", d.get("picture"), "mobileSize", d.get("type"),
                "device_type", d.get("typename"), "twohandtypename", d.get("typename"), "typeid", d.get("devicetype"),
                "companyid", d.get("devicetype"), "cpu", d.get("cpu"), "colour", twohands ? d.get("state") : d.get("colour"),
                "resolution", twohands ? d.get("video") : d.get("detail"), "sim", d.get("detail"), "core", d.get("location"),
                "frontcamera", d.get("postage"), "backcamera", d.get("postageprice"), "device_imei", d.get("multiple"),
                "state", d.get("state"), "date", d.get("date"), "quality", st.where("devicelike", "deviceid", d.get("id")).size(),
                "device_userid", d.get("uid"), "nickname", u == null ? null : u.get("nickname"),
                "headpath", u == null ? null : u.get("headpath"), "reputation", u == null ? null : u.get("reputation"),
                "zhima", u == null ? null : "B".equals(u.get("state")) ? "350" : "0");
    }

    private static List<Map<String, Object>> items(Store st, Object uid, Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : newest(st.where("device", "uid", uid))) {
            out.add(row("deviceId", d.get("id"), "deviceName", d.get("name"), "devicePrice", d.get("price"),
                    "devicePicture", d.get("picture"), "resolution", d.get("video"), "colour", d.get("state"),
                    "quality", st.where("devicelike", "deviceid", d.get("id")).size()));
        }
        return page(out, r);
    }

    /** The form's fields of a second-hand item; its pictures and video are kept in upload order. */
    private static void fillTwohands(Store st, Map<String, Object> d, Request r) {
        d.put("name", r.need("title"));
        d.put("detail", r.get("context"));
        d.put("price", r.need("price"));
        d.put("buyprice", r.get("buyprice"));
        d.put("postage", r.get("postage"));
        d.put("postageprice", r.get("postageprice"));
        d.put("devicetype", r.get("companyid"));
        d.put("typename", r.get("typename"));
        d.put("location", r.get("location"));
        d.put("multiple", r.get("kefouduoge"));
        d.put("picture", r.need("coverpic").replace(MEDIA, FILES));
        d.put("video", "");
        st.delete("devicepic", "deviceid", d.get("id"));
        int sort = 1;
        for (String path : r.need("picstring").split(SEPARATOR)) {
            if (!path.trim().isEmpty()) {
                if (!path.contains(".png")) {
                    d.put("video", "V");
                }
                st.insert("devicepic", row("deviceid", d.get("id"), "path", path.replace(MEDIA, FILES), "sort", sort++,
                        "date", Accounts.now()));
            }
        }
    }

    private static void fillAddress(Store st, Map<String, Object> a, Request r) {
        if ("1".equals(r.get("type"))) {
            for (Map<String, Object> other : st.where("address", "uid", a.get("uid"))) {
                other.put("type", "0");
            }
        }
        a.put("recevice", r.need("receive"));
        a.put("recevicemobile", r.need("receivemobile"));
        a.put("province", r.need("province"));
        a.put("city", r.need("city"));
        a.put("district", r.need("district"));
        a.put("address", r.need("address"));
        a.put("type", "1".equals(r.get("type")) ? "1" : "0");
    }

    private static Map<String, Object> address(Store st, Request r) {
        Map<String, Object> u = r.login();
        Map<String, Object> a = st.one("address", "id", r.need("id"));
        if (a == null || !same(a.get("uid"), u.get("uid"))) {
            throw new Refusal(1, "地址不存在");
        }
        return a;
    }

    private static Map<String, Object> device(Store st, String id) {
        Map<String, Object> d = st.one("device", "id", id);
        if (d == null) {
            throw new Refusal(1, "宝贝不存在");
        }
        return d;
    }

    /** The logged-in user's own second-hand item named by deviceid. */
    private static Map<String, Object> own(Store st, Request r) {
        Map<String, Object> u = r.login();
        Map<String, Object> d = device(st, r.need("deviceid"));
        if (!same(d.get("uid"), u.get("uid"))) {
            throw new Refusal(1, "这不是你的闲置");
        }
        return d;
    }

    private static boolean inCart(Store st, Object uid, Object deviceid) {
        return st.where("cart", "uid", uid).stream().anyMatch(c -> same(c.get("deviceid"), deviceid));
    }

    private static boolean liked(Store st, Object uid, Object deviceid) {
        return st.where("devicelike", "uid", uid).stream().anyMatch(l -> same(l.get("deviceid"), deviceid));
    }

    private static boolean following(Store st, Object uid, Object touid) {
        return st.where("follow", "uid", uid).stream().anyMatch(f -> same(f.get("touid"), touid));
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> d) -> text(d.get("date"))).reversed());
        return rows;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Request r) {
        int number = r.num("number", 20);
        int from = Math.min((Math.max(r.num("page", 1), 1) - 1) * number, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + number, rows.size())));
    }

    /** A small one-colour PNG, the placeholder for a seeded picture. */
    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
