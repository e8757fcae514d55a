package com.jalvazo.big.rentingmachine.orders;

import static com.jalvazo.big.rentingmachine.orders.Deal.app;
import static org.junit.Assert.assertEquals;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ExpressRecord;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** What each order state allows, and to whom, as the app's calls meet them. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    static final String CHANGED = "订单状态已变化，请刷新";

    @Test
    public void eachStateAllowsOnlyItsSteps() throws Exception {
        Deal d = new Deal("13900180001", "13900180002");
        Map<String, Object> order = d.order("不担保");
        String id = Deal.id(order);
        DataProvider app = app();
        assertEquals(CHANGED, msg(app.cuifahuo(id, "U").blockingFirst()));
        assertEquals(CHANGED, msg(app.shenqingtuikuan(id, "其他", "120", "120", "还没发货", d.buyerMobile, "", "U").blockingFirst()));
        assertEquals("订单不存在", msg(app.gengxinjiage("p", 1.0, 0.0, id, "U").blockingFirst()));

        Deal.paid(order);
        assertEquals("订单已付款，请申请退款", msg(app.guanbidingdan(id, "p").blockingFirst()));
        assertEquals(CHANGED, msg(app.fukuan(id, "p", "T", d.item, "A").blockingFirst()));
        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        assertEquals(CHANGED, msg(app.gengxinjiage("p", 1.0, 0.0, id, "A").blockingFirst()));
        assertEquals(CHANGED, msg(app.xiugaiwuliu(id, "顺丰", "SF1", "A").blockingFirst()));

        d.shipped(order);
        assertEquals(CHANGED, msg(app.pingjia(id, d.item, "好", 5, "Y", d.seller, null, "S").blockingFirst()));
        assertEquals(0, app.yanchangshouhuo(id, "S").blockingFirst().getState());
        assertEquals("每个订单只能延长一次收货", msg(app.yanchangshouhuo(id, "S").blockingFirst()));
        assertEquals(0, app.querenshouhuo(id, "S").blockingFirst().getState());
        assertEquals(CHANGED, msg(app.shenqingtuikuan(id, "其他", "120", "120", "已收货", d.buyerMobile, "", "P").blockingFirst()));
        assertEquals(CHANGED, msg(app.chakanwuliu(id).blockingFirst()));
        assertEquals(0, app.pingjia(id, d.item, "好", 5, "Y", d.seller, null, "P").blockingFirst().getState());
        assertEquals(CHANGED, msg(app.pingjia(id, d.item, "再评", 1, "Y", d.seller, null, "Y").blockingFirst()));

        Map<String, Object> refunded = d.order("不担保");
        String second = Deal.id(refunded);
        d.shipped(refunded);
        app.shenqingtuikuan(second, "其他", "120", "120", "不想要了", d.buyerMobile, "", "S").blockingFirst();
        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        assertEquals(0, app.caozuotuikuan(second, "不同意", "不同意退款", 120.0).blockingFirst().getState());
        assertEquals("退款状态已变化，请刷新", msg(app.caozuotuikuan(second, "同意", null, 120.0).blockingFirst()));
        d.s.logIn(d.buyerMobile, Deal.PASSWORD);
        assertEquals(0, app.kefuzhongcai(second).blockingFirst().getState());
        assertEquals("退款状态已变化，请刷新", msg(app.kefuzhongcai(second).blockingFirst()));
        assertEquals("D", refunded.get("state"));
    }

    @Test
    public void onlyTheOrdersBuyerAndSellerMayActOnIt() throws Exception {
        Deal d = new Deal("13900180003", "13900180004");
        Map<String, Object> order = d.order("不担保");
        String id = Deal.id(order);
        d.s.logIn(d.sellerMobile, Deal.PASSWORD);
        DataProvider app = app();
        assertEquals("订单不存在", msg(app.fukuan(id, "p", "T", d.item, "U").blockingFirst()));
        assertEquals(1, app.findOrderbyseller(null, 1, 10).blockingFirst().getData().size());
        assertEquals(0, app.findOrderbyuid(null, 1, 10).blockingFirst().getData().size());

        d.s.signUpAndLogIn("13900180005", Deal.PASSWORD);
        assertEquals("订单不存在", msg(app.guanbidingdan(id, "p").blockingFirst()));
        assertEquals("订单不存在", msg(app.chakanwuliu(id).blockingFirst()));
        assertEquals(0, app.findOrderbyuid(null, 1, 10).blockingFirst().getData().size());
        assertEquals("U", order.get("state"));
    }

    static String msg(BaseBean<?> answer) {
        assertEquals(1, answer.getState());
        return answer.getMsg();
    }

    static String msg(alipayOrderBean answer) {
        assertEquals(1, answer.getState());
        return answer.getMsg();
    }

    static String msg(ExpressRecord answer) {
        assertEquals(1, answer.getState());
        return answer.getMsg();
    }
}
