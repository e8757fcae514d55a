package com.jalvazo.big.rentingmachine.account;

import static com.jalvazo.big.rentingmachine.account.LoginTest.awaitStarted;
import static com.jalvazo.big.rentingmachine.account.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.login.activity.RegisterQuickActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quick registration by SMS code with auto-login, its refusals, and binding a WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterQuickTest {
    private Store store;

    @Before
    public void standIns() throws Exception {
        store = StandIns.start().backend.store;
        // Each test needs the screen to start with no saved login, so that the auto-login after
        // registration must save a fresh one.
        UserInfoUtil.clearUserInfo();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Dialog awaitDialog(String content) {
        // Polls because the dialog appears only after the backend answers. Matching the content
        // text keeps an older dialog from satisfying the wait.
        StandIns.await(() -> ShadowDialog.getLatestDialog() != null && content.equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Types the mobile, asks for the code and types what the SMS gateway sent, with the password. */
    private void codeAndPassword(Activity a, String mobile) {
        type(a, R.id.phone_et_quick, mobile);
        a.findViewById(R.id.btn_countdown_quick).performClick();
        // A code exists in the store only once the backend has received the request, so it can be
        // read from there instead of guessed.
        StandIns.await(() -> store.smsCodes.containsKey(mobile));
        // Waits for the countdown label to end in "S", so the screen has reached its countdown
        // state before the form is filled in.
        StandIns.await(() -> ((TextView) a.findViewById(R.id.btn_countdown_quick)).getText().toString().endsWith("S"));
        type(a, R.id.code_et_quick, store.smsCodes.get(mobile));
        // The password is derived from the mobile, e.g. "pw13900000601" in the first test, which
        // is what that user row must hold.
        type(a, R.id.pass_word_et_quick, "pw" + mobile);
    }

    @Test
    public void registerWithTheCodeThenAutoLoginLandsHome() {
        Activity a = Robolectric.buildActivity(RegisterQuickActivity.class).setup().get();
        codeAndPassword(a, "13900000601");
        a.findViewById(R.id.bnt_register_quick).performClick();
        // The homepage is awaited only after this success dialog has been confirmed.
        awaitDialog("注册成功，可以开始发表自己的文章啦").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        awaitStarted(HomepageActivity.class);
        Map<String, Object> user = store.one("user", "mobile", "13900000601");
        assertEquals("pw13900000601", user.get("password"));
        assertEquals(user.get("uid"), UserInfoUtil.getUserInfo().getData().getUid());
        assertEquals(user.get("token"), UserInfoUtil.getToken());
    }

    @Test
    public void emptyMobileOrCodeAndAWrongCodeAreRefused() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterQuickActivity.class).setup().get();
        // Both buttons check the mobile first, so with every field empty each of them shows the
        // same toast.
        a.findViewById(R.id.btn_countdown_quick).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.bnt_register_quick).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_et_quick, "13900000602");
        type(a, R.id.pass_word_et_quick, "pw");
        // tap waits out the throttle because the register button was already clicked above.
        tap(a.findViewById(R.id.bnt_register_quick));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code button was never used with this mobile, so the store holds no code for it.
        assertFalse(store.smsCodes.containsKey("13900000602"));

        // The backend never sent this code. The refusal comes back as a dialog, and no user row
        // may be created.
        type(a, R.id.code_et_quick, "000000");
        tap(a.findViewById(R.id.bnt_register_quick));
        awaitDialog("验证码错误");
        assertNull(store.one("user", "mobile", "13900000602"));
    }

    @Test
    public void withWechatExtrasItBindsThePhoneAndLogsIn() {
        // These extras put the screen into phone-binding mode, as the title check below confirms.
        Intent intent = new Intent().putExtra("unionid", "wx-union-1").putExtra("nickName", "微信用户")
                .putExtra("headimgurl", "http://www.files.example/head/wx.png");
        Activity a = Robolectric.buildActivity(RegisterQuickActivity.class, intent).setup().get();
        assertEquals("绑定手机号", ((TextView) a.findViewById(R.id.quick_register_title)).getText().toString());
        codeAndPassword(a, "13900000603");
        a.findViewById(R.id.bnt_register_quick).performClick();
        // No success dialog is awaited on this path; the binding path is expected to start the
        // homepage directly.
        awaitStarted(HomepageActivity.class);
        Map<String, Object> user = store.one("user", "mobile", "13900000603");
        // The WeChat extras end up in the backend's user row for this mobile.
        assertEquals("wx-union-1", user.get("unionid"));
        assertEquals("微信用户", user.get("nickname"));
        assertTrue(UserInfoUtil.isLogin());
        assertEquals(user.get("token"), UserInfoUtil.getToken());
    }
}
