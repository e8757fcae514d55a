/*
 * Checks the liked-articles and viewed-articles lists of one screen, chosen by the name extra. The
 * author's two posts are written straight into the Store. The like and the view then go through
 * DataProviderImpl while the second user is logged in, so both are recorded for that user and each
 * list must show only its own article.
 */
package com.jalvazo.big.rentingmachine.person;

import static com.jalvazo.big.rentingmachine.person.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonLikeArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The liked articles (name 1) and the viewed ones (name 2), as the likes and views the app sent left them. */
@RunWith(RobolectricTestRunner.class)
public class PersonLikeArticleTest {

    @Test
    public void likedAndViewedArticles() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        String author = s.signUpAndLogIn("13900030001", "pw3001").data.uid;
        Object liked = Screen.postsOf(st, author, author, "30喜欢").get("id");
        Object viewed = Screen.postsOf(st, author, author, "30看过").get("id");
        // Signing up the second user after the posts makes that user the one logged in for the
        // like, the view and both screens.
        String uid = s.signUpAndLogIn("13900030002", "pw3002").data.uid;
        new DataProviderImpl().addLikeAmount(String.valueOf(liked), null, null).blockingFirst();
        new DataProviderImpl().selectArticlebyid(String.valueOf(viewed)).blockingFirst();

        Activity likes = Robolectric.buildActivity(PersonLikeArticleActivity.class,
                new Intent().putExtra("name", "1")).setup().get();
        StandIns.await(() -> shows(likes, "文章30喜欢"));
        // The single like shows as the count 1 beside the spaced-out title.
        assertTrue(shows(likes, "喜 欢 的 文 章") && shows(likes, "1"));
        assertFalse(shows(likes, "文章30看过"));
        // Tapping the heart unlikes the article: the count drops to 0 at once, and the Store's
        // articlelike row for this liker disappears afterwards.
        likes.findViewById(R.id.ar_heart).performClick();
        assertTrue(shows(likes, "0"));
        StandIns.await(() -> st.where("articlelike", "liker", uid).isEmpty());

        Activity views = Robolectric.buildActivity(PersonLikeArticleActivity.class,
                new Intent().putExtra("name", "2")).setup().get();
        StandIns.await(() -> shows(views, "文章30看过"));
        assertTrue(shows(views, "游 览 记 录"));
        assertFalse(shows(views, "文章30喜欢"));
        // In the viewed list a tap on the picture opens the article, with its id passed as the id
        // extra.
        views.findViewById(R.id.article_img).performClick();
        Intent opened = shadowOf(views).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(viewed), opened.getStringExtra("id"));
    }
}
