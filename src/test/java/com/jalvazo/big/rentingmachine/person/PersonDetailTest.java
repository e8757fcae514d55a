/*
 * Drives the own-profile detail screen against the backend's Store. The first test reads the card
 * the server fills in, edits the nickname and signature through the answer helper's dialog, swaps
 * the avatar through a picked file, and follows the upgrade link. The second test checks that a
 * duplicate nickname is refused and that a verified user's identity is shown masked. Each check
 * compares up to three places that must agree: the visible text, the Store row for the user, and
 * the copy UserInfoUtil keeps. Each test starts with StandIns.start() and fresh sign-ups, so the
 * last account signed up is the logged-in user whose uid it reads.
 */
package com.jalvazo.big.rentingmachine.person;

import static com.jalvazo.big.rentingmachine.person.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.login.activity.RegisterActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonDetailInfoActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My details: shown from the server, nickname / signature / avatar changed, upgrade opens registration. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {

    @Test
    public void detailsShowChangeAndUpgrade() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        // The phone number fixes the expected defaults. For 13900029001 the nickname is 用户 plus
        // the last four digits, 用户9001, and the masked phone keeps the first four and last four
        // digits, 1390***9001.
        String uid = s.signUpAndLogIn("13900029001", "pw2901").data.uid;
        Activity page = Robolectric.buildActivity(PersonDetailInfoActivity.class, new Intent()).setup().get();
        StandIns.await(() -> shows(page, "用户9001") && shows(page, "1390***9001"));
        // A fresh user is unverified, and 暂无 is expected where no identity is on record.
        assertTrue(shows(page, "认证状态：未认证") && shows(page, "暂无"));

        answer(page, R.id.edit_nickname_persondetail, "小熊29");
        StandIns.await(() -> shows(page, "小熊29"));
        // The new nickname has to reach both the server row and the locally kept user info.
        // Checking only the screen would pass even if one of them lagged.
        assertEquals("小熊29", Screen.user(st, uid).get("nickname"));
        assertEquals("小熊29", UserInfoUtil.getNewUserInfo().getData().getR().getNickname());
        answer(page, R.id.edit_signature_persondetail, "爱拍照");
        StandIns.await(() -> "爱拍照".equals(Screen.user(st, uid).get("signature")) && shows(page, "爱拍照"));

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me29.jpg");
        Files.write(picked.toPath(), new byte[]{9, 9});
        // Granting the camera and storage permissions up front keeps the head tap from stopping at
        // a permission request, so the next activity started for a result is the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The old head path is captured so the wait below can tell a new upload from the unchanged
        // value.
        String before = UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath();
        page.findViewById(R.id.persondetailinfo_head).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StandIns.await(() -> {
            String head = UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath();
            // The new path must differ from the old one and match the server row. With the files
            // host prefix stripped, it must also be a key in the Store's files map, which shows
            // the bytes were uploaded and not just the path saved.
            return head != null && !head.equals(before) && head.equals(Screen.user(st, uid).get("headpath"))
                    && st.files.containsKey(head.substring("http://www.files.example/".length()));
        });

        page.findViewById(R.id.btn_persiondetail_info_upgrade).performClick();
        Intent upgrade = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), upgrade.getComponent().getClassName());
        // The registration screen gets the logged-in phone number as the mobile extra.
        assertEquals("13900029001", upgrade.getStringExtra("mobile"));
    }

    @Test
    public void aTakenNicknameIsRefusedAndAVerifiedUserSeesTheMaskedIdentity() throws Exception {
        StandIns s = StandIns.start();
        s.signUpAndLogIn("13900029002", "pw2902");
        // Two more accounts are signed up in turn. 13900029002 only exists to own the nickname
        // 用户9002 that is tried below; 13900029003 is left logged in, so the later calls and the
        // page act as that user.
        String uid = s.signUpAndLogIn("13900029003", "pw2903").data.uid;
        new DataProviderImpl().sendCode("13900029003").blockingFirst();
        // Sending the code first puts it in the Store's smsCodes, and the identity update passes
        // it back as the verification code.
        new DataProviderImpl().updateUserInfo("13900029003", "pw2903", s.backend.store.smsCodes.get("13900029003"),
                "王小明", "110101199001011234", "http://www.files.example/f.png", "http://www.files.example/b.png").blockingFirst();
        Activity page = Robolectric.buildActivity(PersonDetailInfoActivity.class, new Intent()).setup().get();
        StandIns.await(() -> shows(page, "认证状态：已认证√"));
        // Only the last character of the name and the last four digits of the number stay visible:
        // 王小明 shows as *明, and the ID number as seven stars followed by 1234.
        assertTrue(shows(page, "*明") && shows(page, "*******1234"));

        answer(page, R.id.edit_nickname_persondetail, "用户9002");
        // Asking for another user's nickname is refused with a toast, and both the screen and the
        // Store keep 用户9003.
        StandIns.await(() -> "昵称已被使用，再想想其他的吧".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(page, "用户9003"));
        assertEquals("用户9003", Screen.user(s.backend.store, uid).get("nickname"));
    }

    /** Taps the edit icon, types the answer into the dialog and confirms it. */
    private static void answer(Activity page, int edit, String text) {
        // The edit icon opens an AlertDialog whose custom view is the EditText. The helper takes
        // the latest alert dialog, so it has to run right after this click.
        page.findViewById(edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
