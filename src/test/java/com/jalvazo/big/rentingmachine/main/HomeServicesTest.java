/*
 * Checks the home page's background work for a logged-in user: the update offer, red dots driven
 * by seeded notifications, and the chat service with pushed SEL and NTI messages. It also checks
 * that bottom-bar buttons lead to login when logged out or when the server's token no longer
 * matches. The static message flags on HomepageActivity are reset first, because they outlive the
 * activity. nextOf polls because the bottom bar's login check answers asynchronously.
 */
package com.jalvazo.big.rentingmachine.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.service.MinaService;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDevicesActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/**
 * The home page's services: the update offer, the chat service, the reminder red dots, the
 * socket's BGT / SEL / NTI messages, and the bottom bar's login check.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    static Activity home() {
        // firstinfo is set to "N" before each home page is built in these tests.
        HomepageActivity.firstinfo = "N";
        return Robolectric.buildActivity(HomepageActivity.class).setup().get();
    }

    static int icon(Activity a, int id) {
        // Gives the resource id the icon's drawable was created from, so it can be compared with
        // the red-dot mipmap.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void updateChatRedDotsAndTheBottomBarWhenLoggedIn() throws Exception {
        StandIns in = StandIns.start();
        Store st = in.backend.store;
        String me = in.signUpAndLogIn("13830000011", "pw123456").data.uid;
        // The two notification kinds are expected to set newMessage and boughtMessage.
        st.insert("notification", Store.row("uid", me, "remark1", "L", "responseTitle", "有人赞了你的文章"));
        st.insert("notification", Store.row("uid", me, "remark1", "T", "responseTitle", "订单已发货"));
        HomepageActivity.newMessage = HomepageActivity.boughtMessage = HomepageActivity.sellMessage = false;
        JsonObject version = st.seed.getAsJsonObject("version");
        // Raising the seeded version code makes the server offer an update; finally puts it back
        // to 100 once the dialog has been seen.
        version.addProperty("VersionCode", 101);
        Activity home;
        try {
            home = home();
            StandIns.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("发现新版本 1.0.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        } finally {
            version.addProperty("VersionCode", 100);
        }

        StandIns.await(() -> HomepageActivity.newMessage && HomepageActivity.boughtMessage
                && icon(home, R.id.homepage_navi_me) == R.mipmap.me_unchecked_hongdian);

        // The home page only records the service start, so the test builds and creates MinaService
        // itself.
        assertEquals(MinaService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        ServiceController<MinaService> chat = Robolectric.buildService(MinaService.class).create();
        try {
            // Pushes are sent only after the service is online for this uid.
            StandIns.await(() -> in.chat.online(me));
            in.backend.push(me, "SEL", "1001");
            StandIns.await(() -> HomepageActivity.sellMessage);
            in.backend.push(me, "NTI", "交易通知：你的订单已发货");
            NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
            StandIns.await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            // The assertions show how NTI text is split: the first six characters become the title
            // and the remaining six the body.
            assertEquals("交易通知：你", shadowOf(n).getContentTitle().toString());
            assertEquals("的订单已发货", shadowOf(n).getContentText().toString());
        } finally {
            // Destroying the service closes its connection even when an assertion fails.
            chat.destroy();
        }

        // Logged in, the bottom-bar buttons open their own screens.
        home.findViewById(R.id.homepage_navi_postNews).performClick();
        home.findViewById(R.id.btn_toGoods).performClick();
        assertEquals(TwoHandsDevicesActivity.class, nextOf(home));
        home.findViewById(R.id.homepage_navi_me).performClick();
        assertEquals(PersonActivity.class, nextOf(home));
    }

    @Test
    public void loggedOutOrRefusedTheBottomBarOpensLogin() throws Exception {
        StandIns in = StandIns.start();
        // Clearing local user info makes the login check fail before any server call.
        UserInfoUtil.clearUserInfo();
        Activity home = home();
        home.findViewById(R.id.homepage_navi_notification).performClick();
        assertEquals(LoginActivity.class, nextOf(home));

        NewUserInfo me = in.signUpAndLogIn("13830000012", "pw123456");
        Map<String, Object> user = in.backend.store.one("user", "uid", me.data.uid);
        // Changing the row's token in place makes the server refuse this login on the next check.
        user.put("token", "logged-in-elsewhere");
        try {
            Thread.sleep(1100); // a second tap within 1 s is dropped
            home.findViewById(R.id.homepage_navi_notification).performClick();
            assertEquals(LoginActivity.class, nextOf(home));
        } finally {
            user.put("token", me.data.token); // the home pages left running poll with this login
        }
    }

    /** The next screen of the app the activity opens (waiting for the login check's answer). */
    static Class<?> nextOf(Activity a) throws ClassNotFoundException {
        // Same pop-and-poll pattern as PostTest.follow: a start without a component is dropped,
        // and polling continues until the login check's answer starts a screen.
        Intent[] next = new Intent[1];
        StandIns.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return Class.forName(next[0].getComponent().getClassName());
    }
}
