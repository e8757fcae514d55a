package com.jalvazo.big.rentingmachine.notification;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProvider;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Two users signed up through the app: "me" with an article and a comment on it, and "other", who
 * acts on them through the app's DataProvider (as the app's screens do). Ends logged in as me.
 * Switching users restores their stored login instead of logging in again: a new login would end
 * the old token, and a reminder poll left running by an earlier test's home page could still send
 * it, be refused, and log the current user out.
 */
final class Two {
    static final String PASSWORD = "pw123456";
    final StandIns s;
    final Store st;
    final NewUserInfo myLogin;
    final NewUserInfo otherLogin;
    final String me;
    final String other;
    final Map<String, Object> article;
    final String comment;

    Two(String myMobile, String otherMobile) throws Exception {
        s = StandIns.start();
        st = s.backend.store;
        otherLogin = s.signUpAndLogIn(otherMobile, PASSWORD);
        myLogin = s.signUpAndLogIn(myMobile, PASSWORD);
        other = otherLogin.data.uid;
        me = myLogin.data.uid;
        article = st.insert("article", Store.row("id", String.valueOf(st.nextId()), "userid", me, "title", "我的相机",
                "topic", "# 相机,", "text1", "正文", "coverPic", "http://www.files.example/a.png", "havevideo", "N",
                "createdate", "2024-01-01 10:00:00", "attachment", new ArrayList<>()));
        comment = "c" + myMobile;
        app().insertMainComment(id(), "镜头不错", null, null, comment).blockingFirst();
    }

    String id() {
        return String.valueOf(article.get("id"));
    }

    static DataProvider app() {
        return new DataProviderImpl();
    }

    void asOther() {
        UserInfoUtil.saveUserInfo(otherLogin);
    }

    void asMe() {
        UserInfoUtil.saveUserInfo(myLogin);
    }


    /** Waits until the list (a ViewGroup of the screen) has that many rows. */
    static ViewGroup rows(Activity a, int id, int count) {
        ViewGroup list = a.findViewById(id);
        StandIns.await(() -> list.getChildCount() == count);
        return list;
    }
}
