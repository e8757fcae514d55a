/*
 * Checks that CouponActivity's web view loads its url extra, adding uid and token query parameters
 * when a user is logged in, and that its back button starts HomepageActivity when the splash extra
 * is 1 and otherwise finishes the page. The first half logs in through StandIns; clearing
 * UserInfoUtil then gives the logged-out case on a fresh activity.
 */
package com.jalvazo.big.rentingmachine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.ui.main.activity.CouponActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page loads its url (with uid and token when logged in); from the splash, back goes home. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    static final String LINK = "http://www.rental.example/activity/spring.html";

    /**
     * Puts LINK as the url extra on the given intent and builds the activity through resume;
     * callers add the splash extra or leave it out.
     */
    static Activity open(Intent extras) {
        return Robolectric.buildActivity(CouponActivity.class, extras.putExtra("url", LINK)).setup().get();
    }

    /**
     * Reads the last URL that Robolectric's shadow recorded for the page's web view, which is what
     * it was asked to load.
     */
    static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wv_getcoupon)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheUrlWithTheLoginAndBackFollowsTheCaller() throws Exception {
        NewUserInfo me = StandIns.start().signUpAndLogIn("13830000021", "pw123456");
        Activity fromSplash = open(new Intent().putExtra("splash", "1"));
        // The query is built as ?uid= then &token=, so with uid 7 and token abc the page would
        // load LINK?uid=7&token=abc.
        assertEquals(LINK + "?uid=" + me.data.uid + "&token=" + me.data.token, loaded(fromSplash));
        fromSplash.findViewById(R.id.btn_back_ticket_activity).performClick();
        assertEquals(HomepageActivity.class.getName(), shadowOf(fromSplash).getNextStartedActivity().getComponent().getClassName());
        // Opened from the splash, back starts home and leaves this page running instead of
        // finishing it.
        assertFalse(fromSplash.isFinishing());

        UserInfoUtil.clearUserInfo();
        Activity page = open(new Intent());
        assertEquals(LINK, loaded(page));
        page.findViewById(R.id.btn_back_ticket_activity).performClick();
        // Without the splash extra, back starts nothing and only finishes the page.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
