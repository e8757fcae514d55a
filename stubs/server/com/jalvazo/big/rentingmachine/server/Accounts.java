// Part of the backend stand-in: accounts (SMS codes, sign-up, login, profile) and file uploads.
package com.jalvazo.big.rentingmachine.server;

import static com.jalvazo.big.rentingmachine.server.BackendServer.ok;
import static com.jalvazo.big.rentingmachine.server.Store.row;

import com.jalvazo.big.rentingmachine.server.BackendServer.Refusal;
import com.jalvazo.big.rentingmachine.server.BackendServer.Request;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("code/sendCode", r -> {
            String mobile = r.need("mobile");
            // The code is six random digits that this stub only prints to the server console; the
            // app's real backend delivers it to the phone by SMS. Here the code stays stored until
            // a matching checkCode removes it, and a later send for the same mobile replaces it.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(mobile, code);
            System.out.println("SMS gateway stand-in: code " + code + " to " + mobile);
            return ok(null);
        });
        s.on("login/quickSignIn", r -> {
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.get("code"));
            if (st.one("user", "mobile", mobile) != null) {
                throw new Refusal(1, "该手机号已注册");
            }
            newUser(st, mobile, r.need("password"), "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), null);
            return ok(row("mobile", mobile, "password", r.get("password")));
        });
        s.on("login/signIn1", r -> {
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.get("code"));
            Map<String, Object> u = st.one("user", "mobile", mobile);
            if (u == null) {
                u = newUser(st, mobile, r.need("password"), "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), null);
            }
            identify(u, r);
            return ok(row("mobile", mobile, "password", u.get("password")));
        });
        s.on("app/updateUserInfo", r -> {
            Map<String, Object> u = r.login();
            checkCode(st, r.need("mobile"), r.get("code"));
            identify(u, r);
            u.put("password", r.need("password"));
            return ok(null);
        });
        s.on("login/appLoginAction", r -> {
            Map<String, Object> u = st.one("user", "mobile", r.need("mobile"));
            if (u == null || !u.get("password").equals(r.get("password"))) {
                throw new Refusal(1, "手机号或密码错误");
            }
            return loggedIn(u);
        });
        s.on("login/bindWechatAndMobile", r -> {
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.get("code"));
            Map<String, Object> u = st.one("user", "mobile", mobile);
            if (u == null) {
                u = newUser(st, mobile, r.need("password"), r.get("nickname"), r.get("headimgurl"));
            }
            u.put("unionid", r.need("unionid"));
            return loggedIn(u);
        });
        s.on("main/checkLogin", r -> {
            Map<String, Object> u = r.login();
            return ok(row("uid", u.get("uid"), "token", u.get("token")));
        });
        s.on("login/modifyPassword", r -> {
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.get("code"));
            Map<String, Object> u = st.one("user", "mobile", mobile);
            if (u == null) {
                throw new Refusal(1, "该手机号未注册");
            }
            u.put("password", r.need("password"));
            return ok(row("uid", u.get("uid"), "token", u.get("token")));
        });
        s.on("app/getUserAllInfo", r -> {
            Map<String, Object> u = r.login();
            return ok(row("nickname", u.get("nickname"), "signature", u.get("signature"), "mobile", u.get("mobile"),
                    "headpath", u.get("headpath"), "state", u.get("state"), "remark1", u.get("remark1"),
                    "name", u.get("name"), "idcard", u.get("idcard")));
        });
        s.on("app/updateReputationInfo", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> other = st.one("user", "nickname", r.get("nickname"));
            if (other != null && other != u) {
                throw new Refusal(1, "昵称已被使用");
            }
            for (String key : new String[]{"nickname", "signature", "headpath"}) {
                if (r.get(key) != null && !r.get(key).isEmpty()) {
                    u.put(key, r.get(key));
                }
            }
            return ok(null);
        });
        BackendServer.Route profile = r -> {
            Map<String, Object> u = st.one("user", "uid", r.need("uid"));
            if (u == null) {
                throw new Refusal(1, "用户不存在");
            }
            return ok(profile(st, u));
        };
        s.on("main/getnicknameheadpath", profile);
        s.on("login/getuserInfoById", profile);
        s.on("app/getReputationById", r -> ok(profile(st, r.login())));
        s.on("mobile/ZMInitialRequest", r -> {
            Map<String, Object> u = r.login();
            u.put("name", r.need("name"));
            u.put("idcard", r.need("certNo"));
            return ok(null);
        });
        s.on("hyxSingleImageUploadAction", r -> {
            r.login();
            if (r.files.isEmpty()) {
                throw new Refusal(1, "没有文件");
            }
            String key = r.files.keySet().iterator().next();
            return ok(row("path", st.saveFile(r.fileNames.get(key), r.files.get(key))));
        });
        s.on("hyxImagesUploadAction", r -> {
            r.login();
            List<String> paths = new ArrayList<>();
            for (String key : r.files.keySet()) {
                paths.add(st.saveFile(r.fileNames.get(key), r.files.get(key)));
            }
            return ok(row("pathList", paths));
        });
    }

    static Map<String, Object> newUser(Store st, String mobile, String password, String nickname, String headpath) {
        synchronized (st) {
            String uid = UUID.randomUUID().toString();
            return st.insert("user", row("uid", uid, "mobile", mobile, "password", password, "token", null,
                    "nickname", nickname, "headpath", headpath != null ? headpath : Market.FILES + "head/default.png", "signature", "", "state", "0", "remark1", "0",
                    "name", null, "idcard", null, "reputation", 100, "date", now()));
        }
    }

    /** A user's public card, in the shape the app's Reputation bean reads: remark1 likes received, remark2 footprints. */
    static Map<String, Object> profile(Store st, Map<String, Object> u) {
        Object uid = u.get("uid");
        int likes = 0;
        for (Map<String, Object> a : st.where("article", "userid", uid)) {
            likes += st.where("articlelike", "articleid", a.get("id")).size();
        }
        for (Map<String, Object> c : st.where("comment", "userid", uid)) {
            likes += st.where("commentlike", "commentid", c.get("id")).size();
        }
        Object steps = u.get("usetime");
        return row("id", uid, "userid", uid, "nickname", u.get("nickname"), "headpath", u.get("headpath"),
                "signature", u.get("signature"), "remark1", String.valueOf(likes),
                "remark2", String.valueOf(steps == null ? 0 : ((Number) steps).longValue()),
                "date", u.get("date"), "updatedate", u.get("date"), "reputation", u.get("reputation"),
                "follow", st.where("follow", "uid", uid).size(), "fans", st.where("follow", "touid", uid).size());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> loggedIn(Map<String, Object> u) {
        u.put("token", UUID.randomUUID().toString());
        return ok(row("uid", u.get("uid"), "token", u.get("token"),
                "r", row("nickname", u.get("nickname"), "headpath", u.get("headpath"))));
    }

    private static void checkCode(Store st, String mobile, String code) {
        if (code == null || !code.equals(st.smsCodes.get(mobile))) {
            throw new Refusal(1, "验证码错误");
        }
        st.smsCodes.remove(mobile);
    }

    private static void identify(Map<String, Object> u, Request r) {
        for (String key : new String[]{"name", "idcard", "idcardimgfront", "idcardimgback"}) {
            u.put(key, r.get(key));
        }
        // "B": verified, as the details page reads it; no reviewer here, so at once
        u.put("state", "B");
    }
}
