/*
 * Seeds eleven articles under one topic for an author the viewer follows. It then drives the home
 * page: the topic bar, the two-column feed that pages on scroll, the like toggle, the article and
 * search intents, the following tab, and the nearby tab with a faked GPS fix. The helpers count
 * and read cards across both columns. The seeded articles and follow row are deleted in finally.
 */
package com.jalvazo.big.rentingmachine.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SearchArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home feed: the server's topics replace the defaults, a topic's two-column feed pages on
 * at the bottom, a card's heart likes and unlikes, a card opens its article, search opens search;
 * the following and nearby tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Cards are split across two columns, so both are summed.
     */
    static int cards(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.sscroll_ll_1)).getChildCount() + ((ViewGroup) a.findViewById(R.id.sscroll_ll_2)).getChildCount();
    }

    static View card(Activity a, int column, int i) {
        return ((ViewGroup) a.findViewById(column)).getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no topic has that label, so await can poll until the server's topics
     * arrive.
     */
    static View topic(ViewGroup bar, String name) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (text(bar.getChildAt(i), R.id.topic_homepage_info).equals(name)) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void topicsFeedLoadMoreLikeOpenFollowingAndNearby() throws Exception {
        StandIns in = StandIns.start();
        Store st = in.backend.store;
        String author = in.signUpAndLogIn("13830000001", "pw123456").data.uid;
        // The second login is the active one; the like check expects its uid as liker.
        String me = in.signUpAndLogIn("13830000002", "pw123456").data.uid;
        try {
            // Eleven articles is one more than the first page of 10, so reaching the bottom should
            // load exactly one more card.
            for (int i = 1; i <= 11; i++) {
                st.insert("article", Store.row("id", "drone" + i, "userid", author, "title", "航拍" + i, "topic", "# 无人机,",
                        "coverPic", "http://www.media-store.example/seed/phone.png", "havevideo", "N"));
            }
            st.insert("follow", Store.row("uid", me, "touid", author));
            HomepageActivity.firstinfo = "N";
            Activity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
            ViewGroup topics = home.findViewById(R.id.scroll_topic_homepage);
            StandIns.await(() -> topic(topics, "无人机") != null); // a topic that is not among the defaults

            topic(topics, "无人机").performClick();
            StandIns.await(() -> cards(home) == 10);
            ScrollView feed = home.findViewById(R.id.hgyh);
            // Scrolling by the content's full height reaches the bottom, which triggers the next
            // page.
            feed.scrollTo(0, feed.getChildAt(0).getHeight());
            StandIns.await(() -> cards(home) == 11);

            View first = card(home, R.id.sscroll_ll_1, 0);
            // Each card carries its article id as a tag under the image_device_id key.
            String id = (String) first.getTag(R.string.image_device_id);
            first.findViewById(R.id.ar_heart).performClick();
            // The count updates on the card at once, while the like row reaches the store
            // asynchronously.
            assertEquals("1", text(first, R.id.ar_likeamount));
            StandIns.await(() -> st.where("articlelike", "articleid", id).size() == 1);
            assertEquals(me, st.where("articlelike", "articleid", id).get(0).get("liker"));
            Thread.sleep(1100); // a second tap within 1 s is dropped
            first.findViewById(R.id.ar_heart).performClick();
            assertEquals("0", text(first, R.id.ar_likeamount));
            StandIns.await(() -> st.where("articlelike", "articleid", id).isEmpty());

            first.findViewById(R.id.article_img).performClick();
            Intent article = shadowOf(home).getNextStartedActivity();
            assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
            assertEquals(id, article.getStringExtra("id"));
            home.findViewById(R.id.btn_search_article_homepage).performClick();
            assertEquals(SearchArticleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            home.findViewById(R.id.concernrrr).performClick();
            // The following tab shows a first page of 10 from the followed author, headed by
            // "航拍11", the last one inserted.
            StandIns.await(() -> cards(home) == 10 && text(card(home, R.id.sscroll_ll_1, 0), R.id.ar_title).equals("航拍11"));

            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(39.9042);
            here.setLongitude(116.4074);
            // Location permission and a last known GPS fix must be in place before the nearby tab
            // asks for the position.
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            home.findViewById(R.id.nearbyrrrr).performClick();
            StandIns.await(() -> text(card(home, R.id.sscroll_ll_1, 0), R.id.ar_title).equals("租一台旗舰手机用一个月的感受"));
            // The distance label is computed from this fix to the first nearby article.
            assertEquals("1.0km", text(card(home, R.id.sscroll_ll_1, 0), R.id.distance_ar));
        } finally {
            st.delete("article", "userid", author);
            st.delete("follow", "uid", me);
        }
    }
}
