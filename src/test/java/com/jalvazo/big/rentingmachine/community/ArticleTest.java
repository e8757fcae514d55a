package com.jalvazo.big.rentingmachine.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RewardActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TopicViewActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/** Reading an article (from a feed card: extra "id"), like, follow, topic tag, menus. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * The author id that the tip screen must receive for article 2.
     */
    static final String CAMERA_AUTHOR = "24141124-e3b9-4103-96c2-b773b1a55071";

    static Activity open(String id) {
        return Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Pops the next started intent; it is null when nothing has been started since the last
        // pop.
        return i == null ? null : i.getComponent().getClassName();
    }

    static void pause() throws InterruptedException {
        Thread.sleep(1100); // the screens drop a second tap on the same view within 1 s
    }

    @Test
    public void readLikeFollowAndOpenTopicAuthorAndTip() throws Exception {
        // start returns the one running instance, so both calls share the same backend and store.
        Store st = StandIns.start().backend.store;
        NewUserInfo me = StandIns.start().signUpAndLogIn("13820000001", "pw123456");
        Activity a = open("2");
        StandIns.await(() -> text(a, R.id.title_ar).equals("入门单反拍风景的几个小技巧"));
        assertEquals("光影旅人", text(a, R.id.ar_name_item_text1));
        // Article 2 has two topic tags; the second one is tapped later to open its topic.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ar_topiclist)).getChildCount());
        StandIns.await(() -> ((LinearLayout) a.findViewById(R.id.relative_articlelist)).getChildCount() == 1);
        assertEquals("用手机拍夜景也能很出片", text(a, R.id.relativetext));

        a.findViewById(R.id.ar_ccomment_2).performClick();
        // The count changes at once, before the backend answers, so the store row is awaited
        // separately.
        assertEquals("1", text(a, R.id.ar_comment_tv2));
        StandIns.await(() -> st.where("articlelike", "articleid", "2").size() == 1);
        // Without this pause, the second tap on the like view within a second would be dropped and
        // the unlike would never happen.
        pause();
        a.findViewById(R.id.ar_ccomment_2).performClick();
        assertEquals("0", text(a, R.id.ar_comment_tv2));
        StandIns.await(() -> st.where("articlelike", "articleid", "2").isEmpty());

        a.findViewById(R.id.ar_topic_search).performClick();
        StandIns.await(() -> text(a, R.id.ar_topic_search).equals("已关注"));
        // Exactly one follow row is expected, because this user was created fresh by this test.
        assertEquals(1, st.where("follow", "uid", me.data.uid).size());
        pause();
        a.findViewById(R.id.ar_topic_search).performClick();
        StandIns.await(() -> text(a, R.id.ar_topic_search).equals("+关注"));
        assertTrue(st.where("follow", "uid", me.data.uid).isEmpty());

        ((ViewGroup) a.findViewById(R.id.ar_topiclist)).getChildAt(1).performClick();
        // Peeks instead of popping, so the intent stays queued to be taken and checked next.
        StandIns.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicViewActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("摄影", topic.getStringExtra("name"));
        // The "article" extra is an int, while the article screen itself was opened with the id as
        // a string.
        assertEquals(2, topic.getIntExtra("article", 0));

        a.findViewById(R.id.ar_name_item_image).performClick();
        // The author picture opens the other user's profile without any wait.
        assertEquals(PersonOtherActivity.class.getName(), next(a));
        a.findViewById(R.id.RewardAuthor).performClick();
        Intent tip = shadowOf(a).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(CAMERA_AUTHOR, tip.getStringExtra("authorid"));

        // The like view was tapped earlier, so this pause waits out the throttle.
        pause();
        a.findViewById(R.id.ar_ccomment_2).performClick();
        assertEquals("0", text(a, R.id.like_flag_display_ar));
        ((LinearLayout) a.findViewById(R.id.relative_articlelist)).getChildAt(0).performClick();
        StandIns.await(() -> text(a, R.id.title_ar).equals("用手机拍夜景也能很出片"));
        assertEquals("1", text(a, R.id.like_flag_display_ar));
    }

    @Test
    public void theMenuDeletesOwnArticlesAndReportsOrHidesOthers() throws Exception {
        Store st = StandIns.start().backend.store;
        String uid = StandIns.start().signUpAndLogIn("13820000002", "pw123456").data.uid;
        // Creates the article as the logged-in user through the app's own provider; its id is then
        // read back from the store by author.
        new DataProviderImpl().saveDataToBack("", "", "", "", "我的第一篇", "正文", "N", null, null, null).blockingFirst();
        // get(0) is the only article of a fresh user, so it is the one just created.
        String mine = String.valueOf(st.where("article", "userid", uid).get(0).get("id"));

        Activity own = open(mine);
        StandIns.await(() -> text(own, R.id.title_ar).equals("我的第一篇"));
        own.findViewById(R.id.sangedian_article).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The report button must be absent from the menu on one's own article.
        assertNull(menu.findViewById(R.id.btn_choose_img));
        menu.findViewById(R.id.btn_open_camera_author).performClick();
        // Deleting asks for confirmation in an alert, and its positive button carries the delete
        // out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The navigation follows the delete, so the store is checked only once the next screen has
        // been started.
        StandIns.await(() -> shadowOf(own).peekNextStartedActivity() != null);
        assertTrue(st.where("article", "userid", uid).isEmpty());
        assertEquals(PersonActivity.class.getName(), next(own));

        Activity other = open("4");
        StandIns.await(() -> text(other, R.id.title_ar).equals("用手机拍夜景也能很出片"));
        other.findViewById(R.id.sangedian_article).performClick();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera_author));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        // Reporting writes one reportarticle row for this user.
        StandIns.await(() -> st.where("reportarticle", "uid", uid).size() == 1);
        // The menu button was tapped less than a second ago.
        pause();
        other.findViewById(R.id.sangedian_article).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera).performClick();
        StandIns.await(() -> st.where("unlikearticle", "uid", uid).size() == 1);
        // Only the first page of 10 discovery cards is checked for the hidden article.
        for (articleNearbyBean.DataBeanX.DataBean card : new DataProviderImpl().selectArticleDiscovery(null, null, null, 1, 10, 1).blockingFirst().getData().getData()) {
            assertNotEquals("4", card.getId());
        }
    }
}
