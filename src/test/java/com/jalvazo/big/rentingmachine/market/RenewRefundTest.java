/*
 * Checks the month-by-month renewal and the refund screens for a rental order, then reads the
 * renew and order rows back from the backend store. rental() creates the order through the app's
 * own data provider and can mark it state "A". renew() opens the renewal screen for a rentid, and
 * image() reads which drawable resource the refund screen chose. Payment answers come from
 * OrderPayTest.payTask and are reset to "4000" after each test, for the same reason as in the
 * order tests.
 */
package com.jalvazo.big.rentingmachine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.ui.main.activity.RefundActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RenewDeviceActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TradeFailActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TradeSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Renewing a paid rental of an official device month by month, and the rental refund. */
@RunWith(RobolectricTestRunner.class)
public class RenewRefundTest {
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
        // Payment submits check this permission, so it is granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void unpaid() throws Exception {
        OrderPayTest.payTask("4000");
    }

    @Test
    public void renewUnpaidThenRefundEndsTheRental() throws Exception {
        String rentid = rental("13900130001", true);
        Activity renew = renew(rentid);
        // One month counts as bought with the order itself. The monthly share of the 4999 price is
        // 4999 / 12 = 416.583, shown as 416.58.
        StandIns.await(() -> "已购买1个月，剩余11个月即可买断".equals(OrderPayTest.text(renew, R.id.renew_remianmonth_display)));
        assertEquals("合计:416.58元", OrderPayTest.text(renew, R.id.sum_renew_amount));
        assertEquals("共交押金800.0元", OrderPayTest.text(renew, R.id.renew_deposit_enableDeposit));
        ((Spinner) renew.findViewById(R.id.renew_month_spinner)).setSelection(2);
        StandIns.await(() -> "合计:1249.75元".equals(OrderPayTest.text(renew, R.id.sum_renew_amount)));
        // Radio1 takes the 800 deposit off the total: 1249.75 − 800 = 449.75.
        renew.findViewById(R.id.renew_Radio1).performClick();
        assertEquals("合计:449.75元", OrderPayTest.text(renew, R.id.sum_renew_amount));
        renew.findViewById(R.id.renew_payment_button).performClick();
        StandIns.next(TradeFailActivity.class);
        // The renewal row is stored as "U" with the deposit already deducted, even though the
        // payment answer failed.
        Map<String, Object> n = s.backend.store.where("renew", "rentid", rentid).get(0);
        assertEquals("U", n.get("state"));
        assertEquals(3, n.get("months"));
        assertEquals(449.75, n.get("amount"));

        Activity refund = Robolectric.buildActivity(RefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("rentid", rentid)).setup().get();
        // The refund screen sets its image only after the request returns, so a non-null drawable
        // marks completion.
        StandIns.await(() -> ((ImageView) refund.findViewById(R.id.refund_image)).getDrawable() != null);
        assertEquals(R.mipmap.refund_success, image(refund));
        // A successful refund writes depositrefund onto the rental's order row.
        assertNotNull(s.backend.store.one("order", "id", rentid).get("depositrefund"));
        // Once refunded, the rental cannot be renewed; the renew screen answers only with a toast.
        renew(rentid);
        StandIns.await(() -> "租赁不存在或已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidRenewalCountsItsMonthsAndAnUnpaidOrderIsNoRental() throws Exception {
        String rentid = rental("13900130002", true);
        Activity renew = renew(rentid);
        StandIns.await(() -> "合计:416.58元".equals(OrderPayTest.text(renew, R.id.sum_renew_amount)));
        OrderPayTest.payTask("9000");
        renew.findViewById(R.id.renew_payment_button).performClick();
        StandIns.next(TradeSuccessActivity.class);
        // After this row is set to "Y" in the store, the next renew screen counts its month: 1 + 1
        // = 2 bought, 12 − 2 = 10 left.
        s.backend.store.where("renew", "rentid", rentid).get(0).put("state", "Y");
        Activity later = renew(rentid);
        StandIns.await(() -> "已购买2个月，剩余10个月即可买断".equals(OrderPayTest.text(later, R.id.renew_remianmonth_display)));

        // Without state "A" the order does not count as a rental: the refund screen shows the
        // failure image and writes no depositrefund.
        String unpaid = rental("13900130003", false);
        Activity refund = Robolectric.buildActivity(RefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("rentid", unpaid)).setup().get();
        StandIns.await(() -> ((ImageView) refund.findViewById(R.id.refund_image)).getDrawable() != null);
        assertEquals(R.mipmap.refund_fail, image(refund));
        assertNull(s.backend.store.one("order", "id", unpaid).get("depositrefund"));
    }

    /** A new user's order of the 8GB/256GB laptop as the order screen submits it; paid as the gateway marks it. */
    private String rental(String mobile, boolean paid) {
        String uid = String.valueOf(s.signUpAndLogIn(mobile, "secret13").getData().getUid());
        // blockingFirst waits for the response, so the order row exists before it is read back
        // below.
        new DataProviderImpl().alipaycreateorder("n3-1", "孙八-" + mobile + "-上海市 上海市 黄浦区外滩1号", "4999.00", 4999, 0, "", 0, null,
                "A", "蓝鲸商城", "远山 Book 14", "N", null, "不担保", 1, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa").blockingFirst();
        // The new user has just this one order, so get(0) is the rental.
        Map<String, Object> o = s.backend.store.where("order", "uid", uid).get(0);
        if (paid) {
            o.put("state", "A");
        }
        return String.valueOf(o.get("id"));
    }

    private static Activity renew(String rentid) {
        return Robolectric.buildActivity(RenewDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewDeviceActivity.class).putExtra("rentid", rentid)).setup().get();
    }

    private static int image(Activity a) {
        // getCreatedFromResId names the mipmap the drawable came from, so the test compares
        // resource ids instead of bitmaps.
        return shadowOf(((ImageView) a.findViewById(R.id.refund_image)).getDrawable()).getCreatedFromResId();
    }
}
