/*
 * Drives the seller's sales screen for one order from unpaid to shipped, then for a second,
 * guaranteed order that the buyer places partway through. The seller is logged in before the
 * screen is built; the buyer is logged in again only to place that second order. Price, shipping
 * and tracking changes are made in AlertDialogs that reuse the same two field ids. Each change is
 * checked both on the card and on the order row Deal.order returned, and address dialogs are read
 * through address().
 */
package com.jalvazo.big.rentingmachine.orders;

import static com.jalvazo.big.rentingmachine.orders.Deal.card;
import static com.jalvazo.big.rentingmachine.orders.Deal.confirm;
import static com.jalvazo.big.rentingmachine.orders.Deal.next;
import static com.jalvazo.big.rentingmachine.orders.Deal.tab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.main.activity.GouwushuomingActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SellOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** The seller's sales: change the price, see the address, ship, edit the tracking, close a paid one. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Test
    public void changePriceShipEditTrackingAndClose() throws Exception {
        Deal d = new Deal("13900150001", "13900150002");
        Map<String, Object> order = d.order("不担保");
        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        Activity sales = Robolectric.buildActivity(SellOrderActivity.class).setup().get();

        sales.findViewById(R.id.gouwushuoming).performClick();
        Intent toGuide = next();
        assertEquals("maijiazhinan", toGuide.getStringExtra("type"));
        TextView guide = Robolectric.buildActivity(GouwushuomingActivity.class, toGuide).setup().get().findViewById(R.id.gouwushuoming_text);
        // The sales screen passes "maijiazhinan" as type, and the guide's text loads after setup.
        StandIns.await(() -> guide.getText().toString().startsWith("卖家指南"));

        card(sales, "待买家付款").findViewById(R.id.xiugaijiage).performClick();
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) price.findViewById(R.id.wupinjiagexiugai)).setText("90");
        ((EditText) price.findViewById(R.id.postagexiugai)).setText("10");
        // The total updates as the fields are typed: 90 plus 10 gives "总计：100.0元".
        assertEquals("总计：100.0元", ((TextView) price.findViewById(R.id.xiugaizongji)).getText().toString());
        price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The card is awaited until it shows the new price. In the row, real_price holds the sum,
        // 100.0, and deposit holds the postage, 10.0.
        card(sales, R.id.realprice, "到手:100.0元");
        assertEquals(100.0, order.get("real_price"));
        assertEquals(10.0, order.get("deposit"));

        Deal.paid(order);
        tab(sales, "待发货");
        View paid = card(sales, "待发货");
        paid.findViewById(R.id.chakanshouhuodizhi).performClick();
        // The dialog splits Deal.ADDRESS at its first two hyphens, so the "2-301" inside the
        // street stays whole.
        assertEquals("李四 13900009999 北京市朝阳区建国路1号院2-301", address());
        paid.findViewById(R.id.fahuo).performClick();
        AlertDialog ship = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ship.findViewById(R.id.wupinjiagexiugai)).setText("中通");
        ((EditText) ship.findViewById(R.id.postagexiugai)).setText(" ZT1 ");
        // The shipping dialog fills the price dialog's field ids with courier and number. The
        // number is trimmed, so " ZT1 " is stored as "ZT1", and the state becomes "S".
        ship.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIns.await(() -> "S".equals(order.get("state")));
        assertEquals("ZT1", order.get("expressno"));

        card(sales, "待买家收货").findViewById(R.id.xiugaiwuliu).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // The tracking edit dialog opens filled with the current courier.
        assertEquals("中通", ((EditText) edit.findViewById(R.id.wupinjiagexiugai)).getText().toString());
        ((EditText) edit.findViewById(R.id.postagexiugai)).setText("ZT2");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View shipped = card(sales, R.id.edevicetxt3, "单号:ZT2");
        assertEquals("ZT2", order.get("expressno"));
        shipped.findViewById(R.id.chakanwuliu).performClick();
        LinearLayout track = shipped.findViewById(R.id.wuliuzixunlist);
        StandIns.await(() -> track.getChildCount() == 2);
        // The first track entry records the tracking change.
        assertEquals("卖家修改物流为：中通 ZT2", ((TextView) track.getChildAt(0).findViewById(R.id.status)).getText().toString());

        d.s.logIn(d.buyerMobile, Deal.PASSWORD);
        // The guaranteed order must be placed as the buyer, after which the seller logs in again.
        Map<String, Object> guaranteed = d.order("担保");
        Deal.paid(guaranteed);
        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        tab(sales, "全部");
        // The first order is already shipped, so the first card labelled 待发货 is the guaranteed
        // one.
        View second = card(sales, "待发货");
        second.findViewById(R.id.chakanshouhuodizhi).performClick();
        // Until the new address dialog appears, the latest dialog is still the tracking edit, so
        // both conditions are awaited. A guaranteed order shows a fixed address instead of the
        // buyer's.
        StandIns.await(() -> ShadowAlertDialog.getLatestAlertDialog() != edit && !address().startsWith("李四"));
        assertEquals("蓝鲸验机中心 4008001234 广东省深圳市南山区科技园科苑路8号", address());
        second.findViewById(R.id.tuikuan).performClick();
        confirm();
        StandIns.await(() -> second.getVisibility() == View.GONE);
        // Refunding this paid order, once confirmed, hides its card and sets state "T".
        assertEquals("T", guaranteed.get("state"));
    }

    /** Name, phone and address as the address dialog shows them. */
    static String address() {
        // Reads the latest AlertDialog, so it must be called after the tap that opened the address
        // dialog.
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) a.findViewById(R.id.shouhuoren)).getText() + " " + ((TextView) a.findViewById(R.id.shouhuodianhua)).getText()
                + " " + ((TextView) a.findViewById(R.id.shouhuodizhi)).getText();
    }
}
