/*
 * Drives the start flow under Robolectric: launching HomepageActivity leads to SplashActivity,
 * which shows a protocol sheet until UserInfoUtil records agreement, then either counts down three
 * seconds to the home page or jumps there on skip, and opens CouponActivity from its picture.
 * Static fields on HomepageActivity and SplashActivity are set before each build because the
 * activities keep them across instances. The main looper is advanced with idle so that countdown
 * ticks happen at chosen moments.
 */
package com.jalvazo.big.rentingmachine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.main.activity.CouponActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SplashActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launcher opens the splash; first use shows the protocol sheet, agreeing stores it; the
 * 3 s countdown or skip returns home (once); the splash link opens the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void firstStartShowsTheProtocolAndAgreeingStoresIt() {
        // Set to Y before the home page is built so that it takes the branch that starts the
        // splash.
        HomepageActivity.firstinfo = "Y";
        Robolectric.buildActivity(HomepageActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started intents that name no component until one names an activity class; if none
        // does, started ends null and the line below throws.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());

        // The splash is built from the very intent the home page sent, so any extras it carried
        // reach the activity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        View agree = splash.findViewById(R.id.btn_agree_protocol);
        assertNotNull("protocol sheet shown", agree);
        // Before the click the stored value is N, meaning agreement is not yet recorded; the click
        // must turn it to Y.
        assertEquals("N", UserInfoUtil.getFirstUseApp());
        agree.performClick();
        assertEquals("Y", UserInfoUtil.getFirstUseApp());
        assertNull("sheet dismissed", splash.findViewById(R.id.btn_agree_protocol));
    }

    /**
     * Returns the class name of the next activity a started, or null if none; each call takes one
     * intent off the shadow's queue, so calling it twice reads two different starts.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * span, such as countdown ticks.
     */
    static void idle(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownEndsAtHomeOnceAndSkipGoesHomeAtOnce() {
        // Recording agreement first keeps the protocol sheet away, so the countdown starts at
        // once.
        UserInfoUtil.saveFirstUseApp();
        // The field is static and outlives each activity, so it is cleared here to make the first
        // splash start from false.
        SplashActivity.tohomepage = false;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull("agreed before: no protocol sheet", splash.findViewById(R.id.btn_agree_protocol));
        Button skip = splash.findViewById(R.id.splashbutton);
        // After 1 s of the 3 s countdown the label shows 2 and nothing has been started yet.
        idle(1);
        assertEquals("跳过(2)s", skip.getText().toString());
        assertNull(next(splash));
        // Two more seconds reach 0, and the countdown's end starts the home page.
        idle(2);
        assertEquals("跳过(0)s", skip.getText().toString());
        assertEquals(HomepageActivity.class.getName(), next(splash));

        // A second splash in the same process must still count down to home, so nothing the first
        // run left in static state may stop it.
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3);
        assertEquals("reopened in the same process, it still counts down to home",
                HomepageActivity.class.getName(), next(again));

        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Skip starts home at once; the idle(3) below checks that the countdown's end then starts
        // nothing more, so home is opened only once.
        second.findViewById(R.id.splashbutton).performClick();
        assertEquals(HomepageActivity.class.getName(), next(second));
        idle(3);
        assertNull("the countdown's end does not open home again", next(second));
    }

    @Test
    public void theSplashPictureOpensTheSeededLink() {
        UserInfoUtil.saveFirstUseApp();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView picture = splash.findViewById(R.id.splashimage);
        // The picture gets its click listener only after the splash content loads, so the test
        // polls for the listener instead of clicking at once.
        StandIns.await(picture::hasOnClickListeners);
        // Drains whatever the countdown may already have started, so the next intent read is the
        // one the click sends.
        while (next(splash) != null) {
            // the countdown may have ended meanwhile
        }
        picture.performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), web.getComponent().getClassName());
        // The url extra carries the seeded link, and splash set to 1 marks the page as opened from
        // the splash, which WebPageTest shows changes what its back button does.
        assertEquals("http://www.rental.example/activity/spring.html", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("splash"));
    }
}
