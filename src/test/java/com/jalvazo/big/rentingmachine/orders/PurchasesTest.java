/*
 * Walks one purchase through the buyer's purchases screen. The unpaid card's pay button and the
 * guide come first, then the paid card's hurry, contact and seller-page taps, then the shipped
 * card's tracking, extend and confirm actions, and finally the review link. Last, a second unpaid
 * order is closed. Payment is applied with Deal.paid and shipping with Deal.shipped between steps.
 * Each later step taps a tab and waits for a card with the matching label. The order map checked
 * throughout is the row Deal.order returned, so changes made by the screen show in it directly.
 */
package com.jalvazo.big.rentingmachine.orders;

import static com.jalvazo.big.rentingmachine.orders.Deal.card;
import static com.jalvazo.big.rentingmachine.orders.Deal.confirm;
import static com.jalvazo.big.rentingmachine.orders.Deal.next;
import static com.jalvazo.big.rentingmachine.orders.Deal.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.ui.main.activity.BoughtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TradeFailActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.FabiaopingjiaActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.GouwushuomingActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The buyer's purchases, from placed through paid and shipped to received, and closing an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * The buyer is logged in when the screen opens, because Deal ends logged in as the buyer.
     */
    @Test
    public void payHurryTrackExtendConfirmAndClose() throws Exception {
        Deal d = new Deal("13900140001", "13900140002");
        Map<String, Object> order = d.order("不担保");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity bought = Robolectric.buildActivity(BoughtActivity.class).setup().get();

        View card = card(bought, "待付款");
        assertEquals("九成新相机", ((TextView) card.findViewById(R.id.edevicetxt1)).getText().toString());
        // Deal set the seller's nickname to "卖家" plus the seller's mobile.
        assertEquals("卖家13900140002", ((TextView) card.findViewById(R.id.authornickname)).getText().toString());
        card.findViewById(R.id.fukuan).performClick();
        // Tapping pay starts TradeFailActivity and leaves the order unpaid, in state "U".
        assertEquals(TradeFailActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("U", order.get("state"));

        bought.findViewById(R.id.gouwushuoming).performClick();
        Intent toGuide = next();
        // The purchases screen passes "gouwushuoming" as type, and the guide's text loads after
        // setup, hence the wait below.
        assertEquals("gouwushuoming", toGuide.getStringExtra("type"));
        Activity guide = Robolectric.buildActivity(GouwushuomingActivity.class, toGuide).setup().get();
        TextView text = guide.findViewById(R.id.gouwushuoming_text);
        StandIns.await(() -> text.getText().toString().startsWith("购物说明"));

        // Deal.paid changes only the order row, so the tab is tapped to list the order again under
        // its new label.
        Deal.paid(order);
        tab(bought, "待发货");
        card = card(bought, "待发货");
        card.findViewById(R.id.cuifahuo).performClick();
        // Hurrying shows this toast and adds a notification for the seller with the title checked
        // next.
        StandIns.await(() -> "已经催过卖家啦，请耐心等待欧！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.s.backend.store.where("notification", "uid", d.seller).stream()
                .anyMatch(n -> "买家催你发货啦".equals(n.get("responseTitle"))));
        card.findViewById(R.id.lianximaijia).performClick();
        Intent chat = next();
        assertEquals(PersonChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat and the seller's page both receive the seller as the AuthorBean extra "bean".
        assertEquals(d.seller, ((SearchTitleBean.DataBean.AuthorBean) chat.getSerializableExtra("bean")).getUserid());
        card.findViewById(R.id.orderitem_e1).performClick();
        Intent page = next();
        assertEquals(PersonOtherActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(d.seller, ((SearchTitleBean.DataBean.AuthorBean) page.getSerializableExtra("bean")).getUserid());

        // The seller ships with "顺丰" and SF1001, and the buyer is logged in again.
        d.shipped(order);
        tab(bought, "待收货");
        View shipped = card(bought, "待收货");
        assertEquals("单号:SF1001", ((TextView) shipped.findViewById(R.id.edevicetxt3)).getText().toString());
        shipped.findViewById(R.id.chakanwuliu).performClick();
        LinearLayout track = shipped.findViewById(R.id.wuliuzixunlist);
        // The track list holds two entries: the courier lookup first, then the seller's shipping
        // event.
        StandIns.await(() -> track.getChildCount() == 2);
        assertEquals("顺丰 SF1001：暂无物流轨迹", ((TextView) track.getChildAt(0).findViewById(R.id.status)).getText().toString());
        assertEquals("卖家发货啦", ((TextView) track.getChildAt(1).findViewById(R.id.status)).getText().toString());

        // Extending asks for confirmation; once confirmed, the button hides and the order gains an
        // "extended" value.
        View extend = shipped.findViewById(R.id.yanchangshouhuo);
        extend.performClick();
        confirm();
        StandIns.await(() -> extend.getVisibility() == View.GONE);
        assertEquals("已延长收货时间", ShadowToast.getTextOfLatestToast());
        assertNotNull(order.get("extended"));
        shipped.findViewById(R.id.querenshouhuo).performClick();
        confirm();
        // Confirming receipt moves the order to "P", which the 待评价 tab lists.
        StandIns.await(() -> "P".equals(order.get("state")));

        tab(bought, "待评价");
        card(bought, "待评价").findViewById(R.id.qupingjia).performClick();
        Intent review = next();
        assertEquals(FabiaopingjiaActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the order id, the seller and state "P" as extras.
        assertEquals(Deal.id(order), review.getStringExtra("orderid"));
        assertEquals(d.seller, review.getStringExtra("seller"));
        assertEquals("P", review.getStringExtra("orderstate"));

        // The first order has moved past unpaid, so under 待付款 the first card is this new one.
        Map<String, Object> second = d.order("不担保");
        tab(bought, "待付款");
        View unpaid = card(bought, "待付款");
        unpaid.findViewById(R.id.guanbidingdan).performClick();
        confirm();
        // Closing, once confirmed, hides the card and sets state "C".
        StandIns.await(() -> unpaid.getVisibility() == View.GONE);
        assertEquals("C", second.get("state"));
    }
}
