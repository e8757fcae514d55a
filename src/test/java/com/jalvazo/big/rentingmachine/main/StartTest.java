package com.jalvazo.big.rentingmachine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SplashActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher opens the splash; first use shows the protocol sheet, agreeing stores it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void firstStartShowsTheProtocolAndAgreeingStoresIt() {
        HomepageActivity.firstinfo = "Y";
        Robolectric.buildActivity(HomepageActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && started.getComponent() == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        View agree = splash.findViewById(R.id.btn_agree_protocol);
        assertNotNull("protocol sheet shown", agree);
        assertEquals("N", UserInfoUtil.getFirstUseApp());
        agree.performClick();
        assertEquals("Y", UserInfoUtil.getFirstUseApp());
        assertNull("sheet dismissed", splash.findViewById(R.id.btn_agree_protocol));
    }
}
