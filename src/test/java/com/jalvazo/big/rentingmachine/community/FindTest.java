/*
 * Drives three community screens under Robolectric against the backend that StandIns.start()
 * exposes: a topic page, the search flow into its results page, and the following list. Each test
 * signs up a fresh phone number, acts by clicking views, and waits with StandIns.await until
 * asynchronous loads show the expected text. It then checks the rows the screens wrote to the
 * backend Store under that uid. The helpers shown and firstCard read the screen as flattened text,
 * and PostTest reuses shown.
 */
package com.jalvazo.big.rentingmachine.community;

import static com.jalvazo.big.rentingmachine.community.ArticleTest.CAMERA_AUTHOR;
import static com.jalvazo.big.rentingmachine.community.ArticleTest.pause;
import static com.jalvazo.big.rentingmachine.community.ArticleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ConcernActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SearchArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TopicViewActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonSearchAllInfoPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23 topic page, J24 search, J25 following: finding articles, topics and people, and following them. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /** The texts shown under a view, joined. */
    static String shown(View v) {
        // Recursion stops at the first TextView, so its text ends with a "|" and nothing under it
        // is visited. For example, a LinearLayout holding TextViews "A" and "B" yields "A|B|".
        // That trailing bar is why assertions match "name|" to anchor on whole labels.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        // A view that is neither a TextView nor a ViewGroup, such as an image, contributes an
        // empty string.
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * Returns the ar_title text of the first card in a column, or "" while the column is still
     * empty. This lets await predicates poll before the feed arrives without throwing.
     */
    static String firstCard(Activity a, int column) {
        LinearLayout c = a.findViewById(column);
        return c.getChildCount() == 0 ? "" : ((TextView) c.getChildAt(0).findViewById(R.id.ar_title)).getText().toString();
    }

    @Test
    public void topicPageListsNewAndHotArticlesAndFollowsTheTopic() throws Exception {
        Store st = StandIns.start().backend.store;
        String uid = StandIns.start().signUpAndLogIn("13820000031", "pw123456").data.uid;
        // A like on article "4" is recorded before the page loads; the first card of the first
        // column is later expected to open article id 4.
        new DataProviderImpl().addLikeAmount("4", null, null).blockingFirst();
        // These are the extras the topic page reads on start; "concern" is 0, and the follow
        // button is later expected to move from unfollowed to "已关注".
        Intent fromArticle = new Intent().putExtra("name", "摄影").putExtra("concern", 0).putExtra("article", 2)
                .putExtra("path", "http://www.files.example/topic/photo.png").putExtra("id", "5");
        Activity a = Robolectric.buildActivity(TopicViewActivity.class, fromArticle).setup().get();
        // The page shows the topic name prefixed with "#".
        assertEquals("#摄影", text(a, R.id.topic_show_nameinfo));
        StandIns.await(() -> firstCard(a, R.id.tscroll_ll_1).equals("入门单反拍风景的几个小技巧"));
        assertEquals("用手机拍夜景也能很出片", firstCard(a, R.id.tscroll_ll_2));
        // Switching to the second tab reloads the first column, which is then expected to be
        // headed by the article that headed the second column.
        a.findViewById(R.id.topic_topic_2).performClick();
        StandIns.await(() -> firstCard(a, R.id.tscroll_ll_1).equals("用手机拍夜景也能很出片"));

        // Following writes one concerntopic row for this uid, and the second tap removes it again.
        a.findViewById(R.id.topic_concern_info).performClick();
        StandIns.await(() -> text(a, R.id.topic_concern_info).equals("已关注"));
        assertEquals(1, st.where("concerntopic", "uid", uid).size());
        // ArticleTest.pause() separates the two taps on the same button.
        pause();
        a.findViewById(R.id.topic_concern_info).performClick();
        StandIns.await(() -> text(a, R.id.topic_concern_info).equals("+关注"));
        assertEquals(0, st.where("concerntopic", "uid", uid).size());

        ((LinearLayout) a.findViewById(R.id.tscroll_ll_1)).getChildAt(0).findViewById(R.id.article_img).performClick();
        // Robolectric only records the start; the intent is popped here to check its target and
        // the article id taken from the card.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("id"));
    }

    @Test
    public void searchSuggestsRemembersAndShowsResultsWhereATopicIsFollowed() throws Exception {
        Store st = StandIns.start().backend.store;
        String uid = StandIns.start().signUpAndLogIn("13820000032", "pw123456").data.uid;
        // searchnameList is static and outlives a single activity, so it is cleared to make the
        // history checked at the end contain only this test's query.
        SearchArticleActivity.searchnameList.clear();
        Activity a = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        StandIns.await(() -> shown(a.findViewById(R.id.search_article_llmain)).contains("摄影|"));

        ((EditText) a.findViewById(R.id.btn_search_article)).setText("手机");
        // Typing fills ll_tmp_list with suggestions, and the expected label shows that titles are
        // cut and end in "...".
        StandIns.await(() -> shown(a.findViewById(R.id.ll_tmp_list)).contains("用手机拍夜景也能很出...|"));
        // While suggestions show, the first child of the main area is hidden with INVISIBLE rather
        // than removed.
        assertEquals(View.INVISIBLE, ((ViewGroup) a.findViewById(R.id.search_article_llmain)).getChildAt(0).getVisibility());
        // The search tap stores the query in the static history and records a start of the results
        // screen.
        a.findViewById(R.id.tv_search_article).performClick();
        assertNotNull(SearchArticleActivity.searchnameList.get("手机"));
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonSearchAllInfoPageActivity.class.getName(), results.getComponent().getClassName());

        // The results screen is built from the recorded intent, so it receives the query extras
        // the search screen set.
        Activity r = Robolectric.buildActivity(PersonSearchAllInfoPageActivity.class, results).setup().get();
        StandIns.await(() -> !firstCard(r, R.id.ascroll_ll_1).isEmpty());
        String topics = shown(r.findViewById(R.id.fregment_default));
        // Index 0 means the topic matching the query is listed before any other topic text.
        assertEquals(0, topics.indexOf("手机|"));
        r.findViewById(R.id.concern_topic_search).performClick();
        StandIns.await(() -> text(r, R.id.concern_topic_search).equals("已关注"));
        // String.valueOf compares topicid as text whether the store holds it as a number or a
        // string.
        assertEquals("1", String.valueOf(st.where("concerntopic", "uid", uid).get(0).get("topicid")));

        Activity again = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        // A fresh search screen rebuilds its history block from the static list: a header, the
        // clear action, then the one stored query.
        assertEquals("搜索历史|清空|手机|", shown(((ViewGroup) again.findViewById(R.id.search_article_llmain)).getChildAt(0)));
    }

    @Test
    public void followingListsPeopleAndTopicsAndUnfollows() throws Exception {
        Store st = StandIns.start().backend.store;
        String uid = StandIns.start().signUpAndLogIn("13820000033", "pw123456").data.uid;
        // Seeds one followed person and one followed topic through the data provider before the
        // list opens.
        new DataProviderImpl().insertConcernrelationship(CAMERA_AUTHOR).blockingFirst();
        new DataProviderImpl().concernTopic(null, "6", "A").blockingFirst();
        Activity a = Robolectric.buildActivity(ConcernActivity.class).setup().get();
        // The people tab is shown first and is expected to start with the seeded author's name.
        StandIns.await(() -> shown(a.findViewById(R.id.concernlist_ll)).startsWith("光影旅人|"));
        assertEquals("已关注", text(a, R.id.concern_topic_search));
        a.findViewById(R.id.concern_topic_search).performClick();
        StandIns.await(() -> text(a, R.id.concern_topic_search).equals("+关注"));
        // Unfollowing deletes the follow row, so one() finds nothing for this uid.
        assertNull(st.one("follow", "uid", uid));

        // The second tab lists followed topics and reuses the same follow button id.
        a.findViewById(R.id.concern_concern_2).performClick();
        StandIns.await(() -> shown(a.findViewById(R.id.concernlist_ll)).startsWith("无人机|"));
        assertEquals("已关注", text(a, R.id.concern_topic_search));
        a.findViewById(R.id.concern_topic_search).performClick();
        StandIns.await(() -> text(a, R.id.concern_topic_search).equals("+关注"));
        assertNull(st.one("concerntopic", "uid", uid));
    }
}
