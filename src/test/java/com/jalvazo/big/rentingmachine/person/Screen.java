package com.jalvazo.big.rentingmachine.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.server.Store;

import java.util.Map;

/** What the profile tests read off a screen, and the rows they start the backend with. */
final class Screen {

    /** Whether a visible text view under the activity's window shows exactly this text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next activity the screen started, as its class name (null when none). */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** An article, a listed second-hand item and a review from the reviewer, of the user, as the routes store them. */
    static Map<String, Object> postsOf(Store st, String uid, String reviewer, String tag) {
        Map<String, Object> article = st.insert("article", Store.row("id", String.valueOf(st.nextId()), "userid", uid, "title", "文章" + tag, "topic", "# 手机,",
                "text1", "正文", "coverPic", "http://www.files.example/a.png", "havevideo", "N", "createdate", "2024-01-01 10:00:00",
                "attachment", new java.util.ArrayList<>()));
        st.insert("device", Store.row("id", "dev" + tag, "type", "T", "uid", uid, "name", "闲置" + tag, "price", "99",
                "picture", "http://www.files.example/d.png", "state", "A", "video", "", "date", "2024-01-01 10:00:00"));
        st.insert("ordercomment", Store.row("id", String.valueOf(st.nextId()), "orderid", "o" + tag, "uid", reviewer, "seller", uid,
                "devicename", "相机", "devicepic", "http://www.files.example/c.png", "level", 4, "context", "评价" + tag,
                "show", "Y", "pics", new java.util.ArrayList<>()));
        return article;
    }

    static Map<String, Object> user(Store st, String uid) {
        return st.one("user", "uid", uid);
    }
}
