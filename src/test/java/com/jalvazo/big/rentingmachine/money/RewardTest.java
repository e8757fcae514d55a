/*
 * Tests the tipping screen reached from an article and from an author's page. author() seeds an
 * author who was tipped once and logs a reader in. opened() taps a screen's reward button and
 * builds the RewardActivity that the tap started. No test in this class sets PayTask's answer, so
 * the tip submitted from the article ends on the failure toast with its reward row left at "U".
 * The custom-amount test calls rewardAuthor directly and checks which amounts create reward rows.
 */
package com.jalvazo.big.rentingmachine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RewardActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RewardInstructionActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Tipping an author from an article and from the author's page; PayTask (stand-in) never pays. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** An author with a head picture, tipped once already (paid), and a logged-in reader. */
    static Map<String, Object> author(StandIns s, String mobile, String reader) {
        Store st = s.backend.store;
        // The user row is looked up by the uid that sign-up returns, so changes to the map below
        // land in the store's row.
        Map<String, Object> u = st.one("user", "uid", s.signUpAndLogIn(mobile, "pw123456").getData().getUid());
        u.put("headpath", "http://www.files.example/head/a.png");
        // One paid tip from another user makes the reward screen report one tipper, which is the
        // text opened() waits for.
        st.insert("reward", Store.row("uid", "someone", "author", u.get("uid"), "amount", 2.0, "state", "Y"));
        // Logging the reader in last makes the reader, not the author, the current user who tips.
        s.signUpAndLogIn(reader, "pw123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return u;
    }

    static RewardActivity opened(Activity from, int button) {
        // The click is repeated inside the wait because the button takes one tap a second; peek
        // leaves the started intent queued so getNextStartedActivity can take it.
        StandIns.await(() -> {
            from.findViewById(button).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), next.getComponent().getClassName());
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, next).setup().get();
        // Waiting for the tipper count proves the author's data has loaded before the caller
        // asserts anything.
        StandIns.await(() -> "已有1名用户打赏作者".equals(text(reward, R.id.rewardcountinfo)));
        return reward;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tipFromAnArticleCreatesTheOrderAndShowsItUnpaid() throws Exception {
        StandIns s = StandIns.start();
        Map<String, Object> u = author(s, "13900019001", "13900019002");
        Map<String, Object> article = s.backend.store.insert("article", Store.row("id", "19001", "userid", u.get("uid"),
                "title", "Tip me", "text1", "text", "createdate", "2026-01-01 10:00:00"));
        // The article's userid links it to the author, so the reward button on this page tips that
        // author.
        Activity page = Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("id", "19001")).setup().get();
        RewardActivity reward = opened(page, R.id.RewardAuthor);
        assertEquals(u.get("nickname"), text(reward, R.id.nickname_reward));
        // 6 is the amount preselected on open; rreward_3 switches it to 18.
        assertEquals("需支付：6元", text(reward, R.id.txtinfo));
        reward.findViewById(R.id.rreward_3).performClick();
        assertEquals("需支付：18元", text(reward, R.id.txtinfo));
        reward.findViewById(R.id.rewardbtn).performClick();
        // The failure toast arrives asynchronously, after the payment answer.
        StandIns.await(() -> "交易失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The reward row is found by the article id, so a tip started from an article records that
        // article.
        Map<String, Object> order = s.backend.store.one("reward", "articleid", article.get("id"));
        assertEquals(18.0, order.get("amount"));
        assertEquals("U", order.get("state"));

        // The instruction link starts RewardInstructionActivity; building it from that intent
        // checks that the screen sets up.
        reward.findViewById(R.id.instruction2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardInstructionActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(RewardInstructionActivity.class, next).setup();
    }

    @Test
    public void customTipFromTheAuthorPageMustBeOneTo999() throws Exception {
        StandIns s = StandIns.start();
        Map<String, Object> u = author(s, "13900019011", "13900019012");
        // The author page is opened with a bean filled from the author's user row, using the uid
        // for both id and userid.
        SearchTitleBean.DataBean.AuthorBean bean = new SearchTitleBean.DataBean.AuthorBean();
        bean.setId((String) u.get("uid"));
        bean.setUserid((String) u.get("uid"));
        bean.setNickname((String) u.get("nickname"));
        bean.setHeadpath((String) u.get("headpath"));
        Activity other = Robolectric.buildActivity(PersonOtherActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        RewardActivity reward = opened(other, R.id.btn_other_reward);
        EditText custom = reward.findViewById(R.id.yuanrtxt);
        // rewardAuthor is what the pay button calls (the button takes one tap a second).
        for (String refused : new String[]{"0", "1000", "1.5"}) {
            custom.setText(refused);
            reward.rewardAuthor((String) u.get("uid"), null, "a");
            assertEquals("参数错误，无法打赏", ShadowToast.getTextOfLatestToast());
        }
        // No unpaid reward row exists for the author, so none of the refused amounts reached the
        // store.
        assertNull(s.backend.store.table("reward").stream().filter(t -> "U".equals(t.get("state"))
                && u.get("uid").equals(t.get("author"))).findFirst().orElse(null));
        for (String accepted : new String[]{"1", "999"}) {
            custom.setText(accepted);
            // Typing a custom amount updates the payable text at once, before anything is
            // submitted.
            assertEquals("需支付：" + accepted + "元", text(reward, R.id.txtinfo));
            reward.rewardAuthor((String) u.get("uid"), null, "a");
            // Double.equals means the store must hold the parsed Double, 1.0 or 999.0, for the row
            // to match.
            StandIns.await(() -> s.backend.store.table("reward").stream().anyMatch(t -> "U".equals(t.get("state"))
                    && u.get("uid").equals(t.get("author")) && Double.valueOf(accepted).equals(t.get("amount"))));
        }
    }
}
