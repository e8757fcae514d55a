/*
 * Tests the signed-in user's own profile page. It reads counts and lists seeded in the Store,
 * opens a reviewer's page, uploads a new avatar, walks every link to its screen, and checks that a
 * logged-out user is sent to login. Rows go straight into the backend's Store through
 * Screen.postsOf and Store.insert, while the page loads them through the app, so the text checks
 * wait until it shows. Screen.next and getNextStartedActivity each take the started intent they
 * return, so a later check does not see an earlier one.
 */
package com.jalvazo.big.rentingmachine.person;

import static com.jalvazo.big.rentingmachine.person.Screen.next;
import static com.jalvazo.big.rentingmachine.person.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.BoughtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.CartActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ConcernActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SellOrderActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SettingActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.WalletActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonDetailInfoActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonLikeArticleActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "me" page: counts, my items / articles / reviews, the avatar, the links; logged out it offers login. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {

    @Test
    public void myPageShowsCountsListsAndTakesANewAvatar() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        String reviewer = s.signUpAndLogIn("13900028002", "pw2802").data.uid;
        // The reviewer signs up first, so this user is the one logged in when the page opens.
        String uid = s.signUpAndLogIn("13900028001", "pw2801").data.uid;
        Object article = Screen.postsOf(st, uid, reviewer, "28").get("id");
        // A like by the reviewer on the user's article makes the counter line read 1获赞, while
        // follows, fans and footprints stay at 0.
        st.insert("articlelike", Store.row("articleid", article, "liker", reviewer, "createdate", "2024-01-02 10:00:00"));
        Activity me = Robolectric.buildActivity(PersonActivity.class, new Intent()).setup().get();

        StandIns.await(() -> shows(me, "我的闲置(1)") && shows(me, "闲置28"));
        // 用户8001 is the default nickname built from the last four digits of 13900028001.
        assertTrue(shows(me, "我的文章(1)") && shows(me, "收到评价(1)") && shows(me, "用户8001"));
        assertTrue(shows(me, "0关注 0粉丝 1获赞 0脚印"));
        me.findViewById(R.id.myarticletext).performClick();
        StandIns.await(() -> shows(me, "文章28"));
        me.findViewById(R.id.mycomment).performClick();
        // The reviews tab replaces the article list, so 文章28 must be gone while 评价28 shows.
        StandIns.await(() -> shows(me, "评价28") && !shows(me, "文章28"));
        // Tapping the reviewer's avatar in the review opens that reviewer's PersonOtherActivity.
        me.findViewById(R.id.iv_commentat1).performClick();
        StandIns.await(() -> PersonOtherActivity.class.getName().equals(next(me)));

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath();
        me.findViewById(R.id.person_head_img).performClick();
        // The picker starts some time after the click, so the test waits for it with peek. Peek
        // leaves the intent in place for the get below.
        StandIns.await(() -> shadowOf(me).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        // The avatar is chosen through an ACTION_GET_CONTENT picker, answered here with the URI of
        // the cached file.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StandIns.await(() -> {
            String head = UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath();
            return head != null && !head.equals(before) && head.equals(Screen.user(st, uid).get("headpath"))
                    && st.files.containsKey(head.substring("http://www.files.example/".length()));
        });
        String head = UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath();
        // Three bytes were written to head.jpg, so the upload stored under the new path must be
        // three bytes long.
        assertEquals(3, st.files.get(head.substring("http://www.files.example/".length())).length);
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        StandIns.start().signUpAndLogIn("13900028003", "pw2803");
        Activity me = Robolectric.buildActivity(PersonActivity.class, new Intent()).setup().get();
        // links and screens are parallel arrays: the link at each index must open the screen at
        // the same index, which is why PersonLikeArticleActivity appears twice.
        int[] links = {R.id.address_control_view, R.id.cart_control_view, R.id.wallet_view, R.id.device_control_view,
                R.id.person_maidanguanli, R.id.persion_info_button, R.id.person_like_view, R.id.person_scan_view,
                R.id.person_concern_view, R.id.gear};
        Class<?>[] screens = {AddressActivity.class, CartActivity.class, WalletActivity.class, BoughtActivity.class,
                SellOrderActivity.class, PersonDetailInfoActivity.class, PersonLikeArticleActivity.class,
                PersonLikeArticleActivity.class, ConcernActivity.class, SettingActivity.class};
        for (int i = 0; i < links.length; i++) {
            me.findViewById(links[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            Intent opened = shadowOf(me).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (screens[i] == PersonLikeArticleActivity.class) {
                // The likes link opens the list with name 1, and the scan link opens it with name
                // 2.
                assertEquals(links[i] == R.id.person_like_view ? "1" : "2", opened.getStringExtra("name"));
            }
        }
    }

    @Test
    public void loggedOutItOffersLogin() throws Exception {
        StandIns.start();
        UserInfoUtil.clearUserInfo();
        Activity me = Robolectric.buildActivity(PersonActivity.class, new Intent()).setup().get();
        // With no user info the page starts LoginActivity on its own, and a later tab tap only
        // shows the not-logged-in toast.
        StandIns.await(() -> LoginActivity.class.getName().equals(next(me)));
        me.findViewById(R.id.myarticletext).performClick();
        assertEquals("尚未获取到用户信息，请登陆再试", ShadowToast.getTextOfLatestToast());
    }
}
