/*
 * Tests the identity registration screen, opened with the mobile of an account that already exists
 * and is logged in. The user requests an SMS code and types the code, a new password, a name and
 * an id number. They then pick front and back id-card pictures; pick answers each picker intent
 * with a small PNG, and the screen uploads it, so the Store's file count grows by one. Submitting
 * updates the existing user row and opens the success page, whose button leads to login. A second
 * test checks that missing pictures are refused locally and that a stale login sends the next
 * upload to login.
 */
package com.jalvazo.big.rentingmachine.account;

import static com.jalvazo.big.rentingmachine.account.LoginTest.awaitStarted;
import static com.jalvazo.big.rentingmachine.account.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.RegisterActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.RegisterSuccessActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration with identity from the profile page, and the success page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StandIns standIns;

    @Before
    public void standIns() throws Exception {
        standIns = StandIns.start();
        // Granted before any screen opens, so the picker flow driven by pick runs with these
        // permissions already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the id-card view and answers the picker with a small PNG file. */
    private static void pick(Activity a, int viewId) throws Exception {
        a.findViewById(viewId).performClick();
        // The tap must have started an activity for result. This is that request, which
        // receiveResult answers below; if no activity was started, this line throws
        // NullPointerException.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Each pick writes a fresh temp file, so the front and back uploads come from separate
        // files.
        File png = File.createTempFile("idcard", ".png", a.getCacheDir());
        // Flag 0 is Base64.DEFAULT; the decoded bytes become the picked picture's content.
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void identityRegistrationUpdatesTheAccountThenLeadsToLogin() throws Exception {
        // The account must exist and be logged in, because this screen updates that user row and
        // its uploads carry the saved login.
        standIns.signUpAndLogIn("13900000701", "old");
        Activity a = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("mobile", "13900000701")).setup().get();
        a.findViewById(R.id.btn_countdown_register).performClick();
        StandIns.await(() -> standIns.backend.store.smsCodes.containsKey("13900000701"));
        type(a, R.id.code_et_register, standIns.backend.store.smsCodes.get("13900000701"));
        type(a, R.id.pass_word_et_register, "new");
        type(a, R.id.name_et_register, "张三");
        type(a, R.id.idcard_et_register, "110101199001011234");
        // Counted before picking, because earlier tests may already have stored files; each pick
        // is expected to add exactly one.
        int files = standIns.backend.store.files.size();
        pick(a, R.id.idcard_front_register);
        StandIns.await(() -> standIns.backend.store.files.size() == files + 1);
        pick(a, R.id.idcard_back_register);
        StandIns.await(() -> standIns.backend.store.files.size() == files + 2);
        a.findViewById(R.id.bnt_register).performClick();
        // The store is checked only once the success page has started, that is, after the backend
        // accepted the form.
        awaitStarted(RegisterSuccessActivity.class);

        Map<String, Object> user = standIns.backend.store.one("user", "mobile", "13900000701");
        assertEquals("张三", user.get("name"));
        assertEquals("110101199001011234", user.get("idcard"));
        // Registration replaced the password "old" that was set at sign-up.
        assertEquals("new", user.get("password"));
        // The user row holds the keys of the two uploaded files, and each key must resolve to a
        // file in the store.
        assertNotNull(standIns.backend.store.files.get(user.get("idcardimgfront")));
        assertNotNull(standIns.backend.store.files.get(user.get("idcardimgback")));

        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        success.findViewById(R.id.bnt_sure).performClick();
        awaitStarted(LoginActivity.class);
        // Called directly rather than through a view; the alert it shows is then checked by its
        // message.
        success.validation();
        assertEquals("是否下载并安装支付宝完成认证?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingPicturesAreRefusedAndAnExpiredLoginSendsToLogin() throws Exception {
        standIns.signUpAndLogIn("13900000702", "pw");
        Activity a = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("mobile", "13900000702")).setup().get();
        // No code was ever requested. The form is refused for the missing pictures before the code
        // could matter.
        type(a, R.id.code_et_register, "123456");
        type(a, R.id.pass_word_et_register, "pw");
        type(a, R.id.name_et_register, "李四");
        type(a, R.id.idcard_et_register, "110101199001015678");
        // This is the first click on the button, so no throttle wait is needed, and the toast is
        // checked without awaiting.
        a.findViewById(R.id.bnt_register).performClick();
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());

        // This login is not saved, so the app still holds the token from signUpAndLogIn; the test
        // expects the backend to refuse that older token from now on.
        new DataProviderImpl().login("13900000702", "pw").blockingFirst(); // logged in on another phone
        pick(a, R.id.idcard_front_register);
        // The upload started by the pick is expected to be refused, and the app then clears its
        // login and opens the login screen.
        awaitStarted(LoginActivity.class);
        assertFalse(UserInfoUtil.isLogin());
    }
}
