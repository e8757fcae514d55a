package com.jalvazo.big.rentingmachine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.RegisterQuickActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.NotificationActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with mobile and password, and the refusals of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandIns standIns;

    @Before
    public void standIns() throws Exception {
        // Every call returns the same running servers and sets the proxy and chat properties
        // again, so calling it before each test is cheap.
        standIns = StandIns.start();
        // Set before every test, so each one starts with the homepage flag at "N" whatever an
        // earlier test changed.
        HomepageActivity.firstinfo = "N";
    }

    /** Waits until an activity of the class is started (dropping the others started before it). */
    static Intent awaitStarted(Class<?> type) {
        Intent[] hit = new Intent[1];
        StandIns.await(() -> {
            Intent next;
            // Drains the started-activity queue on each poll. Intents of other classes are dropped
            // for good, so a later wait can never see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    hit[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Never null here: await returns only after the lambda stored a match, and it throws after
        // 10 s otherwise.
        return hit[0];
    }

    /** A tap past the screens' one-second click throttle. */
    static void tap(View view) throws InterruptedException {
        // 1100 ms leaves a 100 ms margin over the one-second throttle; with a shorter sleep the
        // click would be ignored.
        Thread.sleep(1100);
        view.performClick();
    }

    @Test
    public void logInStoresTheUserSoTheBottomBarChecksPass() {
        standIns.signUpAndLogIn("13900000501", "secret1");
        // Removes the login that signUpAndLogIn saved, so the screen opens logged out and only its
        // own login can store the user.
        UserInfoUtil.clearUserInfo();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bnt_to_register_quick).performClick();
        // Consumes the started intents up to and including this one.
        awaitStarted(RegisterQuickActivity.class);

        ((EditText) login.findViewById(R.id.phone_et_login)).setText("13900000501");
        ((EditText) login.findViewById(R.id.pass_word_et_login)).setText("secret1");
        login.findViewById(R.id.bnt_login).performClick();
        // The screen finishes only after the backend has answered, so the saved user is compared
        // only after that.
        StandIns.await(login::isFinishing);
        Map<String, Object> user = standIns.backend.store.one("user", "mobile", "13900000501");
        assertEquals(user.get("uid"), UserInfoUtil.getUserInfo().getData().getUid());
        assertEquals(user.get("token"), UserInfoUtil.getToken());

        Activity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        // The test expects this tap to open NotificationActivity now that a login is saved;
        // otherwise the wait fails after 10 s.
        home.findViewById(R.id.homepage_navi_notification).performClick();
        awaitStarted(NotificationActivity.class);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        standIns.signUpAndLogIn("13900000502", "secret2");
        UserInfoUtil.clearUserInfo();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_et_login);
        EditText password = login.findViewById(R.id.pass_word_et_login);
        // This is the first tap on the button, so no throttle wait is needed. The blank-mobile
        // toast is checked at once, without awaiting.
        login.findViewById(R.id.bnt_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000502");
        tap(login.findViewById(R.id.bnt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        tap(login.findViewById(R.id.bnt_login));
        // Awaited, unlike the two checks above, because this refusal arrives only after a backend
        // round trip.
        StandIns.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtil.isLogin());
    }
}
