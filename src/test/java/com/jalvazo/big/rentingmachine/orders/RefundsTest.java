/*
 * Takes two shipped orders through the refund screens, acting as buyer and seller in turn; before
 * each side's screen is built, StandIns logs that side in again. The first refund is applied for
 * from the purchases card, with a picture returned through a faked picker result. The seller then
 * refuses it, which needs a reason, and the buyer sends it to arbitration, with the order's
 * "remark1" changing at each step. The second refund is started straight from an intent without
 * pictures, and the seller agrees to it. Its state is then set by hand, and the purchases screen
 * built at the start is checked again.
 */
package com.jalvazo.big.rentingmachine.orders;

import static com.jalvazo.big.rentingmachine.orders.Deal.card;
import static com.jalvazo.big.rentingmachine.orders.Deal.confirm;
import static com.jalvazo.big.rentingmachine.orders.Deal.next;
import static com.jalvazo.big.rentingmachine.orders.Deal.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.main.activity.BoughtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RefundOrderApplyActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.RefundOrderViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * The buyer asks a refund with a picture, the seller refuses, the buyer asks for arbitration;
 * a second refund, asked without pictures, the seller agrees to and the gateway pays back.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    @Test
    public void refusedThenArbitratedAndAgreedThenRefunded() throws Exception {
        Deal d = new Deal("13900160001", "13900160002");
        Map<String, Object> order = d.order("不担保");
        d.shipped(order);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity bought = Robolectric.buildActivity(BoughtActivity.class).setup().get();
        card(bought, "待收货").findViewById(R.id.shenqingtuikuan).performClick();
        Activity apply = Robolectric.buildActivity(RefundOrderApplyActivity.class, next()).setup().get();
        // The amount shown is the order's price, 120.0, followed by "元".
        assertEquals("120.0元", ((TextView) apply.findViewById(R.id.refoundamount)).getText().toString());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scratch.png");
        // A small file in the cache directory serves as the chosen picture; its bytes are compared
        // with the uploaded file later.
        Files.write(picture.toPath(), "scratch".getBytes());
        apply.findViewById(R.id.refundorderselectpic).performClick();
        StandIns.await(() -> true);
        // The pick is started for a result, and answering it with the file's Uri attaches the
        // picture to the form.
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) apply.findViewById(R.id.n3)).setText("镜头有划痕");
        ((EditText) apply.findViewById(R.id.refundmobile)).setText("13900160001");
        apply.findViewById(R.id.submit).performClick();
        // Submitting moves the order to "D". The reason "商品与描述不符" was never chosen by the test, so
        // it is the value the screen starts with.
        StandIns.await(() -> "D".equals(order.get("state")));
        Map<String, Object> refund = d.s.backend.store.one("orderrefund", "orderid", order.get("id"));
        assertEquals("商品与描述不符", refund.get("reason"));
        String url = (String) ((List<Map<String, Object>>) refund.get("pics")).get(0).get("path");
        StandIns.await(() -> d.s.backend.store.files.containsKey(url.replace("http://www.files.example/", "")));
        assertArrayEquals("scratch".getBytes(), d.s.backend.store.files.get(url.replace("http://www.files.example/", "")));

        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        Activity seller = view(order, "seller");
        // The seller's view loads the refund after setup: its state text, the buyer's description
        // in n3 and one picture row.
        StandIns.await(() -> text(seller, R.id.reason).equals("退款申请中"));
        assertEquals("镜头有划痕", text(seller, R.id.n3));
        assertEquals(1, ((LinearLayout) seller.findViewById(R.id.orderrefundlist)).getChildCount());
        seller.findViewById(R.id.disagree).performClick();
        // Refusing while n4 is empty only shows this toast and changes nothing.
        assertEquals("退款原因必填欧", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        ((EditText) seller.findViewById(R.id.n4)).setText("划痕是发货前就有的，描述已写明");
        seller.findViewById(R.id.disagree).performClick();
        // With a reason filled in, refusing sets remark1 to "C" and hides the seller's buttons,
        // while the picture list keeps its one row.
        StandIns.await(() -> text(seller, R.id.reason).equals("卖家驳回申请"));
        assertEquals(1, ((LinearLayout) seller.findViewById(R.id.orderrefundlist)).getChildCount());
        assertEquals("C", order.get("remark1"));
        assertEquals(View.GONE, seller.findViewById(R.id.sellerusebutton).getVisibility());

        d.s.logIn(d.buyerMobile, Deal.PASSWORD);
        // The buyer's view shows the seller's refusal text in n4.
        Activity buyer = view(order, "user");
        StandIns.await(() -> text(buyer, R.id.reason).equals("卖家驳回申请"));
        assertEquals("划痕是发货前就有的，描述已写明", text(buyer, R.id.n4));
        buyer.findViewById(R.id.kefuzhongcai).performClick();
        confirm();
        StandIns.await(() -> text(buyer, R.id.reason).equals("客服仲裁中"));
        // Arbitration, once confirmed, sets remark1 to "D".
        assertEquals("D", order.get("remark1"));

        Map<String, Object> second = d.order("不担保");
        d.shipped(second);
        // Built directly with the extras the apply screen reads; "S" is the state Deal.shipped
        // leaves the order in.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RefundOrderApplyActivity.class).putExtra("orderid", Deal.id(second))
                .putExtra("orderstate", "S").putExtra("amount", "120.0").putExtra("price", "120.0");
        Activity noPicture = Robolectric.buildActivity(RefundOrderApplyActivity.class, start).setup().get();
        ((EditText) noPicture.findViewById(R.id.n3)).setText("不想要了");
        ((EditText) noPicture.findViewById(R.id.refundmobile)).setText("13900160001");
        noPicture.findViewById(R.id.submit).performClick();
        // Without pictures, submitting raises a dialog; pressing its cancel button still lets the
        // refund go on, and the order reaches "D".
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        StandIns.await(() -> "D".equals(second.get("state")));

        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        Activity agree = view(second, "seller");
        StandIns.await(() -> text(agree, R.id.reason).equals("退款申请中"));
        agree.findViewById(R.id.agree).performClick();
        StandIns.await(() -> text(agree, R.id.reason).equals("卖家已同意"));
        // Agreeing sets state "T". The test then sets "N" itself, as the gateway would after
        // paying back, so that the order is listed under 已退款.
        assertEquals("T", second.get("state"));
        second.put("state", "N");
        d.s.logIn(d.buyerMobile, Deal.PASSWORD);
        // The buyer's purchases screen from the start is reused, and tapping the tab lists the
        // orders again.
        tab(bought, "已退款");
        card(bought, "已退款");
    }

    /**
     * Opens the refund view for the order, and usertype "seller" or "user" selects which side's
     * view it shows.
     */
    static Activity view(Map<String, Object> order, String usertype) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RefundOrderViewActivity.class)
                .putExtra("orderid", Deal.id(order)).putExtra("usertype", usertype);
        return Robolectric.buildActivity(RefundOrderViewActivity.class, start).setup().get();
    }

    static String text(Activity screen, int id) {
        // Returns the text of the screen's TextView with that id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
