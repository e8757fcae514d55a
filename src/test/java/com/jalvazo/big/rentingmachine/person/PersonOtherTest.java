/*
 * Exercises another user's profile page, which the open helper starts with that user's card as the
 * bean extra. The main test follows the user, switches between the item, article and review tabs,
 * reports and blocks through the three-dot sheet, and checks the chat, tip and article-search
 * intents. The other tests cover follow state loaded from the server, a user opening their own
 * page, and a logged-out visitor. Effects are checked in the Store tables follow, report and
 * unlikeuser, and on screen through shows, the alert helper and the latest toast.
 */
package com.jalvazo.big.rentingmachine.person;

import static com.jalvazo.big.rentingmachine.person.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.RewardActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOthersearcharticleActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another user's page: follow / unfollow, report, block, their items / articles / reviews, chat, tip, article search. */
@RunWith(RobolectricTestRunner.class)
public class PersonOtherTest {

    @Test
    public void anotherUsersPage() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        String other = s.signUpAndLogIn("13900031001", "pw3101").data.uid;
        String me = s.signUpAndLogIn("13900031002", "pw3102").data.uid;
        // The other user gets one article, one listed item and one review written by me, so each
        // tab count reads (1). The nickname is 用户1001, from the last four digits of that user's
        // phone.
        Screen.postsOf(st, other, me, "31");
        Activity page = open(other);
        StandIns.await(() -> shows(page, "闲置31") && shows(page, "闲置商品(1)"));
        assertTrue(shows(page, "发布文章(1)") && shows(page, "收到评价(1)") && shows(page, "用户1001") && shows(page, "+关注"));

        page.findViewById(R.id.btn_concern_other).performClick();
        StandIns.await(() -> shows(page, "已关注"));
        // Only two accounts exist, so any follow row aimed at the other user must be this one.
        assertNotNull(st.one("follow", "touid", other));
        page.findViewById(R.id.myarticletext).performClick();
        // Switching to the articles tab hides the item list, so the item title must vanish as the
        // article appears.
        StandIns.await(() -> shows(page, "文章31") && !shows(page, "闲置31"));
        page.findViewById(R.id.mycomment).performClick();
        StandIns.await(() -> shows(page, "评价31"));

        // In the sheet, btn_choose_img files a report and btn_open_camera blocks the user. Each
        // check needs both the Store row and the matching thank-you alert.
        menu(page, R.id.btn_choose_img);
        StandIns.await(() -> st.one("report", "anotherid", other) != null && alert("感谢您的反馈，我们会及时对其信息进行审查"));
        Thread.sleep(1100);
        menu(page, R.id.btn_open_camera);
        StandIns.await(() -> st.one("unlikeuser", "anotherid", other) != null && alert("感谢您的反馈，我们会减少相应信息的推送"));

        page.findViewById(R.id.btn_other_chat).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chat gets the whole author bean, and its user id must be the other user's.
        assertEquals(other, ((SearchTitleBean.DataBean.AuthorBean) chat.getSerializableExtra("bean")).getUserid());
        page.findViewById(R.id.btn_other_reward).performClick();
        Intent tip = shadowOf(page).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(other, tip.getStringExtra("authorid"));

        EditText search = page.findViewById(R.id.tv_edit_other_person_detailinfo);
        search.setText("31");
        // Firing the search action starts the results screen. It is built from that same intent,
        // so it carries the query 31.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(page).getNextStartedActivity();
        Activity results = Robolectric.buildActivity(PersonOthersearcharticleActivity.class, found).setup().get();
        StandIns.await(() -> shows(results, "文章31"));
        EditText again = results.findViewById(R.id.edittext_seeotherarticlesdetailes);
        again.setText("没有这篇");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match ends in the bottom-reached toast and clears the earlier result
        // from the list.
        StandIns.await(() -> "已经到底部啦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(results, "文章31"));
    }

    @Test
    public void theFollowStateComesFromTheServerAndATapUnfollows() throws Exception {
        StandIns s = StandIns.start();
        String other = s.signUpAndLogIn("13900031003", "pw3103").data.uid;
        s.signUpAndLogIn("13900031004", "pw3104");
        // The follow is made through the data provider before the page opens, so 已关注 can only come
        // from the server's state.
        new DataProviderImpl().insertConcernrelationship(other).blockingFirst();
        Activity page = open(other);
        StandIns.await(() -> shows(page, "已关注"));
        page.findViewById(R.id.btn_concern_other).performClick();
        StandIns.await(() -> shows(page, "+关注"));
        assertNull(s.backend.store.one("follow", "touid", other));
    }

    @Test
    public void onMyOwnPageNothingIsAimedAtMe() throws Exception {
        StandIns s = StandIns.start();
        String me = s.signUpAndLogIn("13900031005", "pw3105").data.uid;
        Activity page = open(me);
        // On one's own page the button reads 已关注 without any wait, and the taps below leave no row
        // aimed at oneself.
        assertTrue(shows(page, "已关注"));
        page.findViewById(R.id.btn_concern_other).performClick();
        page.findViewById(R.id.btn_other_chat).performClick();
        assertEquals("自己给自己留言干嘛...", ShadowToast.getTextOfLatestToast());
        menu(page, R.id.btn_choose_img);
        assertEquals("你确定要举报你自己么...", ShadowToast.getTextOfLatestToast());
        // Waiting for the zero item count lets the page finish loading before the Store is checked
        // for follow and report rows.
        StandIns.await(() -> shows(page, "闲置商品(0)"));
        assertNull(s.backend.store.one("follow", "touid", me));
        assertNull(s.backend.store.one("report", "anotherid", me));
    }

    @Test
    public void loggedOutFollowingAsksToLogIn() throws Exception {
        StandIns s = StandIns.start();
        String other = s.signUpAndLogIn("13900031006", "pw3106").data.uid;
        // Clearing the local user info after sign-up logs the user out. The card lookup in open
        // still succeeds, so the page opens for a guest.
        UserInfoUtil.clearUserInfo();
        Activity page = open(other);
        page.findViewById(R.id.btn_concern_other).performClick();
        assertTrue(alert("先登录再关注吧！"));
        assertNull(s.backend.store.one("follow", "touid", other));
    }

    /** The page as its callers open it: the user's card from the server as the "bean" extra. */
    private static Activity open(String uid) {
        // The card is fetched the way callers get it, and seven of its fields are copied one by
        // one into the AuthorBean the page reads.
        Reputation.DataBean card = new DataProviderImpl().getUserInfobyUid(uid).blockingFirst().getData();
        SearchTitleBean.DataBean.AuthorBean bean = new SearchTitleBean.DataBean.AuthorBean();
        bean.setUserid(card.getUserid());
        bean.setNickname(card.getNickname());
        bean.setHeadpath(card.getHeadpath());
        bean.setSignature(card.getSignature());
        bean.setRemark1(card.getRemark1());
        bean.setFollow(card.getFollow());
        bean.setFans(card.getFans());
        return Robolectric.buildActivity(PersonOtherActivity.class, new Intent().putExtra("bean", bean)).setup().get();
    }

    /** Opens the "..." sheet and taps one of its buttons. */
    private static void menu(Activity page, int button) {
        page.findViewById(R.id.img_three_dot).performClick();
        // The sheet is taken as the newest dialog, so this lookup must come right after the tap
        // that opens it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
    }

    private static boolean alert(String message) {
        AlertDialog a = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // getMessage returns a CharSequence, so String.valueOf turns it into text before
        // comparing. A missing or dismissed dialog counts as no match.
        return a != null && a.isShowing() && message.equals(String.valueOf(shadowOf(a).getMessage()));
    }
}
