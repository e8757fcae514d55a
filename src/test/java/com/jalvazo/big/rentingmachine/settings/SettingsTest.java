/*
 * Robolectric tests of the settings screen and the specifications link. The first test signs up
 * through StandIns and uses each control on `SettingActivity`. It checks the saved setting and
 * feedback rows in the store, the toasts shown, and which screen each link starts. It logs in
 * again between switching account and logging out, so both are tried from a logged-in state. The
 * second test checks that `SpecificationsActivity` forwards to the article when given an id and to
 * the home page otherwise, finishing itself in both cases.
 */
package com.jalvazo.big.rentingmachine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.ServiceActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SettingActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SpecificationsActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings (switches, version check, feedback, terms, log out, switch account) and the
 * specifications link (an article, or the home page).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Gives the class name of the activity that `a` started most recently and has not yet been
     * read. Each call consumes one started Intent.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesVersionFeedbackTermsLogOutAndSwitchAccount() throws Exception {
        StandIns in = StandIns.start();
        Store st = in.backend.store;
        String me = in.signUpAndLogIn("13830000031", "pw123456").data.uid;
        Activity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) s.findViewById(R.id.version_k1)).getText().toString());
        Switch messages = s.findViewById(R.id.aa_1);
        Switch wifiOnly = s.findViewById(R.id.bb_1);
        // The messages switch is loaded asynchronously and must end up checked, while the
        // Wi-Fi-only switch starts unchecked.
        StandIns.await(messages::isChecked);
        assertFalse(wifiOnly.isChecked());
        wifiOnly.performClick();
        // Turning Wi-Fi-only on is expected to store "yes" in field "b" of this user's setting
        // row.
        StandIns.await(() -> "yes".equals(st.one("setting", "uid", me).get("b")));

        s.findViewById(R.id.setting_r6).performClick();
        // No newer version exists in the backend, so the check ends with this toast.
        StandIns.await(() -> "未查询到新版本信息".equals(ShadowToast.getTextOfLatestToast()));

        s.findViewById(R.id.feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Confirming with an empty text gives a toast and leaves the dialog open, as the next
        // asserts check.
        feedback.findViewById(R.id.confirm_button).performClick();
        assertEquals("不能为空欧", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        ((EditText) ((ViewGroup) feedback.findViewById(R.id.custom_view_container)).getChildAt(0)).setText("希望多一些相机");
        feedback.findViewById(R.id.confirm_button).performClick();
        StandIns.await(() -> "意见反馈成功，我们会尽快给您回复".equals(ShadowToast.getTextOfLatestToast()));
        // The feedback text is stored against the logged-in user's uid.
        assertEquals("希望多一些相机", st.one("feedback", "uid", me).get("info"));

        s.findViewById(R.id.setting_anouncement).performClick();
        assertEquals(ServiceActivity.class.getName(), next(s));
        // Switching account both opens login and clears the stored user.
        s.findViewById(R.id.btn_persiondetail_info_loginother).performClick();
        assertEquals(LoginActivity.class.getName(), next(s));
        assertFalse(UserInfoUtil.isLogin());
        // Logging in again makes the following logout run from a logged-in state, so that it
        // clears something.
        in.logIn("13830000031", "pw123456");
        s.findViewById(R.id.btn_persiondetail_info_exit).performClick();
        assertEquals(HomepageActivity.class.getName(), next(s));
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void specificationsOpensTheArticleOrElseHome() {
        // With an id, the screen forwards to ArticleActivity with the same id and finishes.
        Activity link = Robolectric.buildActivity(SpecificationsActivity.class, new Intent().putExtra("id", "2")).setup().get();
        Intent article = shadowOf(link).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("id"));
        assertTrue(link.isFinishing());
        // Without an id, the screen goes to the home page instead and also finishes.
        Activity home = Robolectric.buildActivity(SpecificationsActivity.class).setup().get();
        assertEquals(HomepageActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }
}
