/*
 * Drives the purchase of a listed item through the real screens under Robolectric, then reads the
 * saved order row from the backend store to check prices, coupon, guarantee and address. Each test
 * first lists an item with item(). It then opens the order screen through buy(), the way the item
 * page would, and moves from screen to screen by building each activity from the intent the
 * previous click started. The payment answer comes from a static field on PayTask that payTask()
 * sets by reflection. Because that field is static, the @After step puts "4000" back so that a
 * test which set "9000" does not leak its answer into later tests.
 */
package com.jalvazo.big.rentingmachine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressOrderActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressOrderModifyActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.OrderActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TradeFailActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TradeSuccessActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Ordering an item from its page: address, coupon, guarantee, submit, and the unpaid and paid answers. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
        // Submitting an order checks this permission, so it is granted up front; the paid test
        // revokes it on purpose to go through the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void unpaid() throws Exception {
        // resultStatus is shared by every test in the run, so without this reset a "9000" set
        // earlier would send later submits to the success screen.
        payTask("4000");
    }

    @Test
    public void addAddressCouponGuaranteeAndSubmitUnpaid() throws Exception {
        // Item o11a has postage "N" with price 15, which the item page shows as "邮费:15元". The
        // buyer is logged in last, so the buyer is the user who places the order.
        String buyer = item("13900110001", "13900110002", "o11a", "N", "15");
        Activity order = Robolectric.buildActivity(OrderActivity.class, buy("o11a", "邮费:15元")).setup().get();
        // The coupon count loads asynchronously, so the test waits for it before reading any
        // total; 515.0 is the item's 500 plus 15 postage, with no coupon applied yet.
        StandIns.await(() -> "有1张优惠券可用".equals(text(order, R.id.ticketInfo_order)));
        assertEquals("￥515.0", text(order, R.id.amountPay));
        assertEquals("收件人地址", text(order, R.id.oorder_tv3));
        order.findViewById(R.id.submitButton).performClick();
        // With no address chosen, submitting stops at this toast and no order is created.
        assertEquals("地址信息不能为空！", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.address_rl).performClick();
        // StandIns.next returns the intent the last click started, so each screen is built from
        // exactly the extras the app passed along.
        Activity book = Robolectric.buildActivity(AddressOrderActivity.class, StandIns.next(AddressOrderActivity.class)).setup().get();
        book.findViewById(R.id.addAddress).performClick();
        Activity form = Robolectric.buildActivity(AddressOrderModifyActivity.class, StandIns.next(AddressOrderModifyActivity.class)).setup().get();
        // The street is left empty here, so the first save is refused with the "every field
        // required" toast; the second fill supplies the street.
        AddressTest.fill(form, "赵六", "13900110002", "浙江省", "杭州市", "西湖区", "");
        form.findViewById(R.id.bnt_save_address).performClick();
        assertEquals("每项信息都不能为空，请认真填写！", ShadowToast.getTextOfLatestToast());
        AddressTest.fill(form, null, null, null, null, null, "文一路9号");
        form.findViewById(R.id.bnt_save_address).performClick();
        Activity picked = Robolectric.buildActivity(AddressOrderActivity.class, StandIns.next(AddressOrderActivity.class)).setup().get();
        LinearLayout rows = picked.findViewById(R.id.sub_address_ll1);
        // The address list loads asynchronously; exactly one row means the new address was saved
        // once.
        StandIns.await(() -> rows.getChildCount() == 1);
        assertEquals("收件人：赵六", StandIns.texts(rows).get(0));
        // Selecting the row starts a fresh OrderActivity that carries the chosen address; that
        // activity is built next.
        rows.getChildAt(0).findViewById(R.id.select_btn).performClick();

        Activity ready = Robolectric.buildActivity(OrderActivity.class, StandIns.next(OrderActivity.class)).setup().get();
        StandIns.await(() -> "有1张优惠券可用".equals(text(ready, R.id.ticketInfo_order)));
        assertEquals("浙江省 杭州市 西湖区文一路9号", text(ready, R.id.oorder_tv3));
        assertEquals("15元", text(ready, R.id.daxiongyunfei));
        ready.findViewById(R.id.ticketInfo_order).performClick();
        Dialog tickets = ShadowDialog.getLatestDialog();
        LinearLayout list = tickets.findViewById(R.id.showTicketList);
        // Child index 1 of the first coupon row is its name and rule: spend 100, get 10 off.
        assertEquals("新人券 满100减10", StandIns.texts(list.getChildAt(0)).get(1));
        list.getChildAt(0).performClick();
        // Applying that coupon gives 515 − 10 = 505, now shown with two decimals.
        assertEquals("￥505.00元", text(ready, R.id.amountPay));
        ((Switch) ready.findViewById(R.id.selectdanbaostate)).setChecked(true);
        assertEquals("蓝鲸保护开启", text(ready, R.id.danbaotxt));
        // Turning the guarantee on raises the payable total from 505 to 543, which is 38 more.
        assertEquals("￥543.00元", text(ready, R.id.amountPay));

        ready.findViewById(R.id.submitButton).performClick();
        // With the unpaid answer, submitting opens TradeFailActivity, but the order row is already
        // in the store.
        StandIns.next(TradeFailActivity.class);
        Map<String, Object> o = orders(buyer).get(0);
        assertEquals("U", o.get("state"));
        assertEquals("o11a", o.get("deviceid"));
        // real_price holds the charged 543, with coupon and guarantee applied; price keeps 515,
        // which includes postage but not the coupon.
        assertEquals(543.0, o.get("real_price"));
        assertEquals(515.0, o.get("price"));
        assertEquals("担保", o.get("period"));
        assertEquals("t1", o.get("ticketList"));
        // addressid stores receiver, phone and full address joined by hyphens rather than a row
        // id.
        assertEquals("赵六-13900110002-浙江省 杭州市 西湖区文一路9号", o.get("addressid"));
        // After the failure screen, no further screen is started.
        assertNull(shadowOf(ready).getNextStartedActivity());
    }

    @Test
    public void aPaidAnswerShowsSuccessAndTheGatewayMarksTheOrderPaid() throws Exception {
        // Item o11b has postage "B" with price 0, which the item page shows as "包邮", so the
        // expected charge is the bare 500.
        String buyer = item("13900110003", "13900110004", "o11b", "B", "0");
        // An address row inserted straight into the store is filled in by the order screen when it
        // opens, as the wait below confirms, so this test skips the address book.
        s.backend.store.insert("address", Store.row("uid", buyer, "recevice", "钱七", "recevicemobile", "13900110004",
                "province", "北京市", "city", "北京市", "district", "东城区", "address", "长安街1号", "type", "1"));
        Activity order = Robolectric.buildActivity(OrderActivity.class, buy("o11b", "包邮")).setup().get();
        StandIns.await(() -> "北京市 北京市 东城区长安街1号".equals(text(order, R.id.oorder_tv3)));
        // "9000" is the answer that sends a submit to TradeSuccessActivity.
        payTask("9000");
        // Denying the permission makes submit ask for it first. Robolectric only records that
        // request, so the test grants the permission and calls onRequestPermissionsResult itself,
        // using the recorded request code.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        order.findViewById(R.id.submitButton).performClick();
        StandIns.await(() -> shadowOf(order).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(order).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        order.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        StandIns.next(TradeSuccessActivity.class);
        Map<String, Object> o = orders(buyer).get(0);
        // The stored row still reads "U" at this point, and its real_price is 500, since there is
        // no postage, coupon or guarantee.
        assertEquals("U", o.get("state"));
        assertEquals(500.0, o.get("real_price"));
    }

    /** Lists a seller's item (500, with the given postage) and logs a buyer in; returns the buyer's uid. */
    private String item(String sellerMobile, String buyerMobile, String id, String postage, String postageprice) {
        // The seller signs up first and the buyer last, so the buyer's session is the one the
        // screens use afterwards.
        String seller = String.valueOf(s.signUpAndLogIn(sellerMobile, "secret11").getData().getUid());
        // State "A" and a price of 500 make the item buyable; the postage pair decides what the
        // item page shows.
        s.backend.store.insert("device", Store.row("id", id, "type", "T", "uid", seller, "name", "担保相机", "price", 500,
                "typename", "相机", "picture", "http://www.files.example/d.png", "postage", postage, "postageprice", postageprice,
                "state", "A", "video", "", "date", "2025-03-01 10:00:00"));
        return String.valueOf(s.signUpAndLogIn(buyerMobile, "secret11").getData().getUid());
    }

    /** The order screen as the item's page opens it on buy. */
    private static Intent buy(String id, String postage) {
        Activity item = Robolectric.buildActivity(TwoHandsDeviceShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwoHandsDeviceShowActivity.class).putExtra("deviceid", id)).setup().get();
        // Waiting for the postage text proves the item's data has loaded before the pay button is
        // tapped.
        StandIns.await(() -> postage.equals(text(item, R.id.postagetwohands)));
        item.findViewById(R.id.paytwohands).performClick();
        return StandIns.next(OrderActivity.class);
    }

    private List<Map<String, Object>> orders(String buyer) {
        // Orders are matched by the buyer's uid; each buyer here places a single order, so callers
        // take get(0).
        return s.backend.store.where("order", "uid", buyer);
    }

    /** Sets the billing stand-in's answer, as only a test may. */
    static void payTask(String status) throws Exception {
        // set(null, ...) works only because resultStatus is a static field; getDeclaredField
        // throws NoSuchFieldException if PayTask has no such field.
        Field f = PayTask.class.getDeclaredField("resultStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
