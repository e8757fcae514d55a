// Part of the backend stand-in: articles, comments, likes, topics, search, follows, drafts.
package com.jalvazo.big.rentingmachine.server;

import static com.jalvazo.big.rentingmachine.server.BackendServer.ok;
import static com.jalvazo.big.rentingmachine.server.Store.row;

import com.jalvazo.big.rentingmachine.server.BackendServer.Refusal;
import com.jalvazo.big.rentingmachine.server.BackendServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Community {

    static void register(BackendServer s) {
        Store st = s.store;
        // Placeholders for the seeded pictures: topic pictures, heads, covers and attachments.
        for (String table : new String[]{"topic", "user", "article"}) {
            for (Map<String, Object> r : st.table(table)) {
                List<Object> values = new ArrayList<>(r.values());
                for (Object at : r.get("attachment") instanceof List ? (List<?>) r.get("attachment") : new ArrayList<>()) {
                    values.addAll(((Map<?, ?>) at).values());
                }
                for (Object v : values) {
                    if (v instanceof String && ((String) v).matches("http://[^/]+/.+\\.png")) {
                        st.files.put(((String) v).replaceFirst("http://[^/]+/", ""), Market.png(0xC8D0D8));
                    }
                }
            }
        }

        // Article feeds
        s.on("mobile/selectArticleDiscovery", r -> {
            String typename = r.get("typename");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : shown(st, r)) {
                if (typename == null || "推荐".equals(typename) || topicsOf(a).contains(typename)) {
                    list.add(a);
                }
            }
            return feed(st, list, r);
        });
        s.on("mobile/selectArticleNearby", r -> {
            double lng = Double.parseDouble(r.need("lng"));
            double lat = Double.parseDouble(r.need("lat"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : shown(st, r)) {
                if (a.get("lng") != null && a.get("lat") != null) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparingDouble(a -> km(lng, lat, a)));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> a : page(list, r)) {
                Map<String, Object> card = card(st, a, key(r));
                card.put("distance", String.format(Locale.ROOT, "%.1f", km(lng, lat, a)));
                data.add(card);
            }
            return ok(row("data", data));
        });
        s.on("app/selectArticleConcern", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : newest(st, "article")) {
                if (find(st, "follow", "uid", uid, "touid", a.get("userid")) != null) {
                    list.add(a);
                }
            }
            return feed(st, list, r);
        });
        s.on("mobile/selectArticleByAuthor", r -> feed(st, byAuthor(st, r.need("uid"), null), r));
        s.on("mobile/selectArticleByAuthorDetails", r -> feed(st, byAuthor(st, r.need("uid"), r.get("name")), r));
        s.on("mobile/queryArticlesByTopic", r -> {
            String name = r.need("name");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : shown(st, r)) {
                if (topicsOf(a).contains(name)) {
                    list.add(a);
                }
            }
            if ("likeamount".equals(r.get("sort"))) {
                list.sort(Comparator.comparingInt((Map<String, Object> a) -> likes(st, a)).reversed());
            }
            return feed(st, list, r);
        });
        s.on("mobile/queryArticleInfo", r -> {
            String key = search(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : shown(st, r)) {
                if (has(a.get("title"), key) || has(a.get("text1"), key)) {
                    list.add(a);
                }
            }
            return feed(st, list, r);
        });
        s.on("app/selectLikeArticle", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : newest(st, "articlelike")) {
                Map<String, Object> a = st.one("article", "id", l.get("articleid"));
                if (a != null && Store.same(l.get("liker"), uid)) {
                    list.add(a);
                }
            }
            return feed(st, list, r);
        });
        s.on("app/selectscanArticle", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : newest(st, "scan")) {
                Map<String, Object> a = st.one("article", "id", v.get("articleid"));
                if (a != null && Store.same(v.get("uid"), uid)) {
                    list.add(a);
                }
            }
            return feed(st, list, r);
        });

        // One article
        s.on("mobile/selectArticlebyid", r -> {
            Map<String, Object> a = article(st, r.need("id"));
            Object uid = uidOf(r);
            if (uid != null) {
                remove(st, "scan", "uid", uid, "articleid", a.get("id"));
                st.insert("scan", row("uid", uid, "articleid", a.get("id")));
            }
            return ok(row("articleUser", Accounts.profile(st, user(st, a.get("userid"))),
                    "article", row("id", a.get("id"), "title", a.get("title"), "topic", a.get("topic"), "createdate", a.get("createdate"),
                            "text1", a.get("text1"), "text2", a.get("text2"), "likeamount", likes(st, a)),
                    "articleAttachment", a.get("attachment"),
                    "concernFlag", find(st, "follow", "uid", uid, "touid", a.get("userid")) != null ? "Y" : "N",
                    "concernArticleFlag", find(st, "articlelike", "articleid", a.get("id"), "liker", key(r)) != null ? "Y" : "N"));
        });
        s.on("mobile/selectRelativeArticles", r -> {
            List<String> names = topicsOf(row("topic", r.get("topic")));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> a : newest(st, "article")) {
                if (data.size() < 6 && !Store.same(a.get("id"), r.get("id")) && !Collections.disjoint(names, topicsOf(a))) {
                    data.add(row("id", a.get("id"), "title", a.get("title"), "coverpic", a.get("coverPic"), "havevideo", a.get("havevideo")));
                }
            }
            return ok(data);
        });
        s.on("mobile/queryLastArticlesByName", r -> {
            Object uid = r.login().get("uid");
            for (Map<String, Object> a : newest(st, "article")) {
                if (Store.same(a.get("userid"), uid) && Store.same(a.get("title"), r.get("name"))) {
                    return ok(row("id", a.get("id")));
                }
            }
            return ok(null);
        });
        s.on("mobile/addLikeAmount", r -> {
            Map<String, Object> a = article(st, r.need("articleid"));
            String key = key(r);
            if (find(st, "articlelike", "articleid", a.get("id"), "liker", key) == null) {
                st.insert("articlelike", row("articleid", a.get("id"), "liker", key, "createdate", Accounts.now()));
                if (r.user() != null) {
                    notify(s, a.get("userid"), r.user(), "L", "赞了你的文章", a.get("title"));
                }
            }
            return ok(null);
        });
        s.on("mobile/minusLikeAmount", r -> {
            remove(st, "articlelike", "articleid", r.need("articleid"), "liker", key(r));
            return ok(null);
        });
        s.on("app/deleteArticle", r -> {
            Object uid = r.login().get("uid");
            Map<String, Object> a = article(st, r.need("articleid"));
            if (!Store.same(a.get("userid"), uid)) {
                throw new Refusal(1, "只能删除自己的文章");
            }
            st.delete("article", "id", a.get("id"));
            return ok(null);
        });
        s.on("app/insertReportArticle", r -> {
            st.insert("reportarticle", row("uid", r.login().get("uid"), "articleid", article(st, r.need("articleid")).get("id"), "date", Accounts.now()));
            return ok(null);
        });
        s.on("app/insertUnlikeArticle", r -> {
            st.insert("unlikearticle", row("uid", r.login().get("uid"), "articleid", article(st, r.need("articleid")).get("id")));
            return ok(null);
        });

        // Posting and drafts
        s.on("app/savePostData", r -> {
            Map<String, Object> u = r.login();
            String[] urls = r.get("urlList").split(",");
            String[] texts = r.get("stringList").split("U35191082pw");
            List<Map<String, Object>> attachments = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                if (!urls[i].isEmpty()) {
                    attachments.add(row("sort", String.valueOf(attachments.size() + 1), "type", urls[i].contains("/video") ? "V" : "P",
                            "path", urls[i], "description", i < texts.length ? texts[i].trim() : ""));
                }
            }
            Map<String, Object> a = st.insert("article", row("id", String.valueOf(st.nextId()), "userid", u.get("uid"), "title", r.need("title"),
                    "topic", r.get("topicList"), "text1", r.get("context"), "text2", r.get("text2"), "coverPic", r.get("coverImg"),
                    "havevideo", r.get("haveVideo"), "lng", r.get("lng") == null ? null : Double.valueOf(r.get("lng")),
                    "lat", r.get("lat") == null ? null : Double.valueOf(r.get("lat")), "createdate", Accounts.now(), "attachment", attachments));
            for (String name : topicsOf(a)) {
                if (find(st, "topic", "name", name) == null) {
                    st.insert("topic", row("id", String.valueOf(st.nextId()), "name", name, "topicpic", a.get("coverPic")));
                }
            }
            Set<String> mentioned = new HashSet<>();
            Matcher m = Pattern.compile("@(\\S+)").matcher(a.get("text1") + " " + a.get("text2"));
            while (m.find()) {
                Map<String, Object> to = find(st, "user", "nickname", m.group(1));
                if (to != null && mentioned.add(Store.text(to.get("uid")))) {
                    tell(s, to.get("uid"), u, a, null, String.valueOf(a.get("title")), "D", "在文章中@了你");
                }
            }
            return ok(null);
        });
        s.on("app/insertDraft", r -> {
            Object uid = r.login().get("uid");
            st.delete("draft", "uid", uid);
            st.insert("draft", row("uid", uid, "title", r.get("title"), "context", r.get("context"), "remark1", r.get("text2"),
                    "videotext", r.get("videotext"), "videopath", r.get("videopath"), "imagepath", r.get("imagepath"), "maptext", r.get("imagetext")));
            return ok(null);
        });
        s.on("app/queryDraft", r -> ok(st.one("draft", "uid", r.login().get("uid"))));

        // Comments
        s.on("mobile/selectCommentsbyArticle", r -> {
            Map<String, Object> a = article(st, r.need("articleid"));
            List<Map<String, Object>> all = st.where("comment", "articleid", a.get("id"));
            List<Map<String, Object>> mains = new ArrayList<>();
            for (Map<String, Object> c : all) {
                if (c.get("commentid") == null) {
                    mains.add(0, c);
                }
            }
            if ("likeamount".equals(r.get("type"))) {
                mains.sort(Comparator.comparingInt((Map<String, Object> c) -> num(c.get("likeamount"))).reversed());
            }
            Map<String, Object> chosen = st.one("comment", "id", r.get("commentid"));
            if (chosen != null) {
                Map<String, Object> main = chosen.get("commentid") == null ? chosen : st.one("comment", "id", chosen.get("commentid"));
                if (mains.remove(main)) {
                    mains.add(0, main);
                }
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> c : page(mains, r)) {
                List<Map<String, Object>> follows = new ArrayList<>();
                for (Map<String, Object> f : all) {
                    if (Store.same(f.get("commentid"), c.get("id"))) {
                        follows.add(row("touserid", f.get("touserid"), "nickname", user(st, f.get("userid")).get("nickname"),
                                "nickname1", f.get("touserid") == null ? null : user(st, f.get("touserid")).get("nickname"), "context", f.get("context")));
                    }
                }
                Map<String, Object> p = Accounts.profile(st, user(st, c.get("userid")));
                data.add(row("primarycomment", row("id", c.get("id"), "articleid", c.get("articleid"), "userid", c.get("userid"),
                        "nickname", p.get("nickname"), "headpath", p.get("headpath"), "context", c.get("context"), "picture", c.get("picture"),
                        "likeamount", Store.text(c.get("likeamount")),
                        "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) c.get("date"))),
                        "id1", c.get("userid"), "signature", p.get("signature"), "reputation", p.get("reputation"), "fans", p.get("fans"),
                        "follow", p.get("follow"), "r1", p.get("remark1"), "r2", p.get("remark2")), "followcomment", follows));
            }
            return ok(row("amount", all.size(), "data", data));
        });
        s.on("app/insertMainComment", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> a = article(st, r.need("articleid"));
            Map<String, Object> c = st.insert("comment", row("id", r.need("id"), "articleid", a.get("id"), "userid", u.get("uid"), "touserid", null,
                    "commentid", null, "context", r.need("comment"), "picture", r.get("pic"), "likeamount", 0, "date", Accounts.now()));
            tell(s, a.get("userid"), u, a, c.get("id"), r.get("comment"), "A", "评论了你的文章");
            return ok(null);
        });
        s.on("app/insertFollowComment", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> p = comment(st, r.need("commentid"));
            Map<String, Object> a = article(st, p.get("articleid"));
            String to = r.get("touserid");
            st.insert("comment", row("id", String.valueOf(st.nextId()), "articleid", a.get("id"), "userid", u.get("uid"), "touserid", to,
                    "commentid", p.get("id"), "context", r.need("comment"), "picture", r.get("pic"), "likeamount", 0, "date", Accounts.now()));
            tell(s, to != null ? to : p.get("userid"), u, a, p.get("id"), r.get("comment"), "C", "回复了你的评论");
            return ok(Accounts.profile(st, u));
        });
        s.on("mobile/selectFollowCommentsbyCommentid", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> f : st.where("comment", "commentid", r.need("commentid"))) {
                Map<String, Object> from = user(st, f.get("userid"));
                data.add(row("id", f.get("id"), "articleid", f.get("articleid"), "userid", f.get("userid"), "touserid", f.get("touserid"),
                        "nickname", from.get("nickname"), "nickname1", f.get("touserid") == null ? null : user(st, f.get("touserid")).get("nickname"),
                        "headpath", from.get("headpath"), "context", f.get("context"), "likeamount", Store.text(f.get("likeamount"))));
            }
            return ok(data);
        });
        s.on("mobile/getSelectedComment", r -> {
            Map<String, Object> c = comment(st, r.need("commentid"));
            Map<String, Object> p = Accounts.profile(st, user(st, c.get("userid")));
            return ok(row("cid", c.get("id"), "articleid", c.get("articleid"), "userid", c.get("userid"), "context", c.get("context"),
                    "picture", c.get("picture"), "likeamount", Store.text(c.get("likeamount")), "nickname", p.get("nickname"),
                    "headpath", p.get("headpath"), "signature", p.get("signature"), "reputation", p.get("reputation"), "fans", p.get("fans"),
                    "follow", p.get("follow"), "remark1", p.get("remark1"), "remark2", p.get("remark2")));
        });
        s.on("app/addCommentLikeAmount", r -> {
            Map<String, Object> u = r.login();
            Map<String, Object> c = comment(st, r.need("commentid"));
            if (find(st, "commentlike", "uid", u.get("uid"), "commentid", c.get("id")) != null) {
                throw new Refusal(1, "已经赞过了");
            }
            st.insert("commentlike", row("uid", u.get("uid"), "commentid", c.get("id"), "type", r.get("type"), "createdate", Accounts.now()));
            c.put("likeamount", num(c.get("likeamount")) + 1);
            notify(s, c.get("userid"), u, "L", "赞了你的评论", c.get("context"));
            return ok(null);
        });
        s.on("app/queryCommentLikeByuserid", r -> {
            Map<String, Object> me = r.login();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : copy(st, "commentlike")) {
                Map<String, Object> c = st.one("comment", "id", l.get("commentid"));
                Map<String, Object> a = c == null ? null : st.one("article", "id", c.get("articleid"));
                if (a != null && Store.same(c.get("userid"), me.get("uid")) && !Store.same(l.get("uid"), me.get("uid"))) {
                    list.add(liked(st, user(st, l.get("uid")), me, a, l.get("type"), c.get("context"), l.get("createdate")));
                }
            }
            for (Map<String, Object> l : copy(st, "articlelike")) {
                Map<String, Object> a = st.one("article", "id", l.get("articleid"));
                Map<String, Object> liker = user(st, l.get("liker"));
                if (a != null && liker != null && Store.same(a.get("userid"), me.get("uid")) && !Store.same(l.get("liker"), me.get("uid"))) {
                    list.add(liked(st, liker, me, a, "L", null, l.get("createdate")));
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createdate")).reversed());
            return ok(page(list, r));
        });
        s.on("app/queryCommentByuserid", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : newest(st, "commentat")) {
                Map<String, Object> a = st.one("article", "id", m.get("articleid"));
                if (a != null && Store.same(m.get("uid"), uid)) {
                    Map<String, Object> p = Accounts.profile(st, user(st, m.get("userid")));
                    list.add(row("id", m.get("id"), "articleid", a.get("id"), "commentid", m.get("commentid"), "userid", m.get("userid"),
                            "title", a.get("title"), "context", m.get("context"), "coverPic", a.get("coverPic"), "remark3", m.get("remark3"),
                            "date", m.get("date"), "unickname", p.get("nickname"), "uheadpath", p.get("headpath"), "usignature", p.get("signature"),
                            "uremark1", p.get("remark1"), "uremark2", p.get("remark2"), "ureputation", p.get("reputation"),
                            "ufans", p.get("fans"), "ufollow", p.get("follow")));
                }
            }
            return ok(page(list, r));
        });

        // Follows
        s.on("app/insertConcernrelationship", r -> {
            Map<String, Object> u = r.login();
            String to = r.need("articleuserid");
            if (Store.same(to, u.get("uid"))) {
                throw new Refusal(1, "不能关注自己");
            }
            if (user(st, to) == null) {
                throw new Refusal(1, "用户不存在");
            }
            if (find(st, "follow", "uid", u.get("uid"), "touid", to) == null) {
                st.insert("follow", row("uid", u.get("uid"), "touid", to));
                notify(s, to, u, "F", "关注了你", u.get("signature"));
            }
            return ok(null);
        });
        s.on("app/deleteConcernrelationship", r -> {
            remove(st, "follow", "uid", r.login().get("uid"), "touid", r.need("articleuserid"));
            return ok(null);
        });
        s.on("app/queryConcernrelationship", r -> {
            Map<String, Object> f = find(st, "follow", "uid", r.login().get("uid"), "touid", r.need("articleuserid"));
            return ok(f == null ? null : row("userid", f.get("touid")));
        });
        s.on("app/queryUsersConcerned", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : newest(st, "follow")) {
                if (Store.same(f.get("uid"), uid)) {
                    list.add(fan(st, user(st, f.get("touid")), uid));
                }
            }
            return ok(page(list, r));
        });
        s.on("app/queryUsersConcerned_fans", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : newest(st, "follow")) {
                if (Store.same(f.get("touid"), uid)) {
                    list.add(fan(st, user(st, f.get("uid")), uid));
                }
            }
            return ok(page(list, r));
        });
        s.on("app/insertReport", r -> {
            st.insert("report", row("uid", r.login().get("uid"), "anotherid", r.need("anotherid"), "date", Accounts.now()));
            return ok(null);
        });
        s.on("app/insertUnlikeUser", r -> {
            st.insert("unlikeuser", row("uid", r.login().get("uid"), "anotherid", r.need("anotherid")));
            return ok(null);
        });

        // Topics
        s.on("mobile/queryTopics", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> t : copy(st, "topic")) {
                if (!"1".equals(r.get("type")) || has(t.get("name"), r.get("name"))) {
                    data.add(topic(st, t, uidOf(r)));
                }
            }
            return ok(data);
        });
        s.on("mobile/queryTitleInfo", r -> {
            Map<String, Object> t = find(st, "topic", "name", r.need("name"));
            if (t == null) {
                throw new Refusal(1, "话题不存在");
            }
            return ok(topic(st, t, uidOf(r)));
        });
        s.on("app/insertConcernTopic", r -> {
            Object uid = r.login().get("uid");
            String topicid = r.need("topicid");
            if (!"A".equals(r.get("type"))) {
                remove(st, "concerntopic", "uid", uid, "topicid", topicid);
            } else if (find(st, "concerntopic", "uid", uid, "topicid", topicid) == null) {
                st.insert("concerntopic", row("uid", uid, "topicid", topicid));
            }
            return ok(null);
        });
        s.on("app/queryTopicByConcerned", r -> {
            Object uid = r.login().get("uid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : newest(st, "concerntopic")) {
                Map<String, Object> t = st.one("topic", "id", c.get("topicid"));
                if (t != null && Store.same(c.get("uid"), uid)) {
                    list.add(topic(st, t, uid));
                }
            }
            return ok(page(list, r));
        });
        s.on("mobile/queryTopicListInfo", r -> ok(page(topics(st, r), r)));
        s.on("mobile/searchHighlightTopics", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : copy(st, "topic")) {
                list.add(topic(st, t, null));
            }
            list.sort(Comparator.comparingInt((Map<String, Object> t) -> (Integer) t.get("articlenumber")).reversed());
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> t : list) {
                data.add(row("searchname", t.get("name")));
            }
            return ok(data);
        });

        // Search
        s.on("mobile/asynchronousSearch", r -> {
            String name = r.need("name");
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Map<String, Object> a : newest(st, "article")) {
                if (has(a.get("title"), name)) {
                    articles.add(row("title", a.get("title")));
                }
            }
            return ok(row("author", users(st, name, null), "article", articles));
        });
        s.on("mobile/queryInfo", r -> ok(row("topic", topics(st, r), "author", users(st, search(r), null))));
        s.on("mobile/queryUserListInfo", r -> ok(page(users(st, search(r), uidOf(r)), r)));
        s.on("app/selectReputationByNickname", r -> ok(page(users(st, r.get("nickname"), r.login().get("uid")), r)));
    }

    /** The rows of a table, oldest first, as a copy. */
    static List<Map<String, Object>> copy(Store st, String table) {
        synchronized (st) {
            return new ArrayList<>(st.table(table));
        }
    }

    static List<Map<String, Object>> newest(Store st, String table) {
        List<Map<String, Object>> rows = copy(st, table);
        Collections.reverse(rows);
        return rows;
    }

    /** The first row whose fields equal the given values (key, value, key, value ...). */
    static Map<String, Object> find(Store st, String table, Object... keysAndValues) {
        for (Map<String, Object> row : copy(st, table)) {
            boolean all = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                all &= Store.same(row.get((String) keysAndValues[i]), keysAndValues[i + 1]);
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    static void remove(Store st, String table, Object... keysAndValues) {
        Map<String, Object> row = find(st, table, keysAndValues);
        if (row != null) {
            synchronized (st) {
                st.table(table).remove(row);
            }
        }
    }

    static <T> List<T> page(List<T> list, Request r) {
        int number = r.num("number", 10);
        int from = (r.num("page", 1) - 1) * number;
        return from < 0 || from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + number)));
    }

    static Map<String, Object> user(Store st, Object uid) {
        return st.one("user", "uid", uid);
    }

    static Object uidOf(Request r) {
        Map<String, Object> u = r.user();
        return u == null ? null : u.get("uid");
    }

    /** Who likes and views: the logged-in user, else the visitor or device id the request names. */
    static String key(Request r) {
        Map<String, Object> u = r.user();
        if (u != null) {
            return Store.text(u.get("uid"));
        }
        return r.get("visitor") != null ? r.get("visitor") : r.get("imei");
    }

    static String search(Request r) {
        String title = r.get("title");
        return title != null && !title.isEmpty() ? title : r.get("name");
    }

    static boolean has(Object text, String part) {
        return text != null && part != null && String.valueOf(text).contains(part);
    }

    static int num(Object v) {
        return v == null ? 0 : (int) Double.parseDouble(Store.text(v));
    }

    static Map<String, Object> article(Store st, Object id) {
        Map<String, Object> a = st.one("article", "id", id);
        if (a == null) {
            throw new Refusal(1, "文章不存在");
        }
        return a;
    }

    static Map<String, Object> comment(Store st, Object id) {
        Map<String, Object> c = st.one("comment", "id", id);
        if (c == null) {
            throw new Refusal(1, "评论不存在");
        }
        return c;
    }

    static int likes(Store st, Map<String, Object> a) {
        return st.where("articlelike", "articleid", a.get("id")).size();
    }

    /** The topic names of an article: its topic field holds "# name," entries. */
    static List<String> topicsOf(Map<String, Object> a) {
        List<String> names = new ArrayList<>();
        if (a.get("topic") != null) {
            for (String part : String.valueOf(a.get("topic")).split(",")) {
                String name = part.replace("#", "").trim();
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** Articles newest first, without those the logged-in user hid or whose authors they blocked. */
    static List<Map<String, Object>> shown(Store st, Request r) {
        Object uid = uidOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : newest(st, "article")) {
            if (find(st, "unlikearticle", "uid", uid, "articleid", a.get("id")) == null
                    && find(st, "unlikeuser", "uid", uid, "anotherid", a.get("userid")) == null) {
                list.add(a);
            }
        }
        return list;
    }

    static List<Map<String, Object>> byAuthor(Store st, String uid, String title) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : newest(st, "article")) {
            if (Store.same(a.get("userid"), uid) && (title == null || has(a.get("title"), title))) {
                list.add(a);
            }
        }
        return list;
    }

    /** One page of articles as the feed cards (articleNearbyBean) show them. */
    static Map<String, Object> feed(Store st, List<Map<String, Object>> articles, Request r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> a : page(articles, r)) {
            data.add(card(st, a, key(r)));
        }
        return ok(row("data", data));
    }

    static Map<String, Object> card(Store st, Map<String, Object> a, String key) {
        Map<String, Object> author = user(st, a.get("userid"));
        return row("id", a.get("id"), "title", a.get("title"), "coverPic", a.get("coverPic"), "headpath", author.get("headpath"),
                "nickname", author.get("nickname"), "havevideo", a.get("havevideo"), "distance", null,
                "concerned", find(st, "articlelike", "articleid", a.get("id"), "liker", key) != null ? "Y" : null, "likeamount", likes(st, a));
    }

    /** Distance in km from the point to the article's place. */
    static double km(double lng, double lat, Map<String, Object> a) {
        double lng2 = Double.parseDouble(Store.text(a.get("lng")));
        double lat2 = Double.parseDouble(Store.text(a.get("lat")));
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** A topic with its follower and article counts, and the user's follow row id (concernid). */
    static Map<String, Object> topic(Store st, Map<String, Object> t, Object uid) {
        Map<String, Object> mine = find(st, "concerntopic", "uid", uid, "topicid", t.get("id"));
        int articles = 0;
        for (Map<String, Object> a : copy(st, "article")) {
            if (topicsOf(a).contains(String.valueOf(t.get("name")))) {
                articles++;
            }
        }
        return row("id", t.get("id"), "name", t.get("name"), "topicpic", t.get("topicpic"), "concernid", mine == null ? null : mine.get("id"),
                "concern", st.where("concerntopic", "topicid", t.get("id")).size(), "articlenumber", articles);
    }

    static List<Map<String, Object>> topics(Store st, Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : copy(st, "topic")) {
            if (has(t.get("name"), search(r))) {
                list.add(topic(st, t, uidOf(r)));
            }
        }
        return list;
    }

    /** Users whose nickname contains the text, as cards with f set when the viewer follows them. */
    static List<Map<String, Object>> users(Store st, String nickname, Object viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : copy(st, "user")) {
            if (has(u.get("nickname"), nickname)) {
                list.add(fan(st, u, viewer));
            }
        }
        return list;
    }

    static Map<String, Object> fan(Store st, Map<String, Object> u, Object viewer) {
        Map<String, Object> card = Accounts.profile(st, u);
        card.put("f", find(st, "follow", "uid", viewer, "touid", u.get("uid")) != null ? "Y" : null);
        return card;
    }

    /** A like on the user's comment (state P/F) or article (state L), as CommentLikeBean reads it. */
    static Map<String, Object> liked(Store st, Map<String, Object> liker, Map<String, Object> me, Map<String, Object> a,
                                     Object state, Object text, Object date) {
        Map<String, Object> p = Accounts.profile(st, liker);
        Map<String, Object> m = Accounts.profile(st, me);
        return row("state", state, "userid", p.get("userid"), "nickname", p.get("nickname"), "headpath", p.get("headpath"),
                "reputation", p.get("reputation"), "signature", p.get("signature"), "fans", p.get("fans"), "follow", p.get("follow"),
                "remark11", p.get("remark1"), "remark12", p.get("remark2"), "remark1", text, "author", m.get("userid"),
                "authorname", m.get("nickname"), "commentauthornickname", m.get("nickname"), "commentauthorheadpath", m.get("headpath"),
                "commentauthorreputation", m.get("reputation"), "commentauthorsignature", m.get("signature"),
                "commentauthorfans", m.get("fans"), "commentauthorfollow", m.get("follow"), "commentauthorremark1", m.get("remark1"),
                "commentauthorremark2", m.get("remark2"), "articleid", a.get("id"), "title", a.get("title"), "coverPic", a.get("coverPic"),
                "createdate", String.valueOf(date).replace('-', '/'));
    }

    /** A notification for another user: a row in "notification" and a NTI message to their session. */
    static void notify(BackendServer s, Object touid, Map<String, Object> from, String kind, String what, Object response) {
        if (Store.same(touid, from.get("uid"))) {
            return;
        }
        String title = from.get("nickname") + what;
        s.store.insert("notification", row("uid", touid, "remark1", kind, "remark3", null, "merchant", null,
                "responseTitle", title, "response", response, "createtime", Accounts.now()));
        s.push(touid, "NTI", title);
    }

    /** A comment (A), reply (C) or mention (D) for another user's @ list, with its notification. */
    static void tell(BackendServer s, Object touid, Map<String, Object> from, Map<String, Object> a, Object commentid, String text,
                     String kind, String what) {
        if (Store.same(touid, from.get("uid"))) {
            return;
        }
        s.store.insert("commentat", row("id", commentid != null ? commentid : String.valueOf(s.store.nextId()), "uid", touid,
                "userid", from.get("uid"), "articleid", a.get("id"), "commentid", commentid, "context", text, "remark3", kind,
                "date", Accounts.now()));
        notify(s, touid, from, "M", what, text);
    }
}
