package com.jalvazo.big.rentingmachine.notification;

import static com.jalvazo.big.rentingmachine.notification.Two.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.BoughtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.NotificationActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SellOrderActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentLikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * The notifications another user's follow, like, comment and orders made, the badges of the
 * unread likes / fans / mentions, and a trade row that deletes its notification and opens the
 * purchases or sales.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Every setup call ends in blockingFirst, so all five notifications exist before the screen
     * opens, stored in this order: follow, like, comment, new order, price change.
     */
    @Test
    public void othersActionsListedWithBadgesAndTradeRowsOpenTheOrders() throws Exception {
        Two t = new Two("13900320001", "13900320002");
        Store st = t.st;
        st.insert("device", Store.row("id", "mine32", "type", "T", "uid", t.me, "name", "旧镜头", "price", 50.0));
        st.insert("device", Store.row("id", "theirs32", "type", "T", "uid", t.other, "name", "旧闪光灯", "price", 30.0));
        order("theirs32", t.other);
        Map<String, Object> bought = st.where("order", "uid", t.me).get(0);
        t.asOther();
        app().insertConcernrelationship(t.me).blockingFirst();
        app().addLikeAmount(t.id(), null, null).blockingFirst();
        app().insertMainComment(t.id(), "拍得真好", null, null, "c32").blockingFirst();
        order("mine32", t.me);
        // The other user, as seller of that order, changes its price, which gives me the
        // "卖家修改了订单价格" notification.
        app().gengxinjiage(String.valueOf(bought.get("prepayid")), 25.0, 0.0, String.valueOf(bought.get("id")), "U").blockingFirst();
        t.asMe();

        Activity page = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The list fills after the screen is set up, so this waits for all five rows.
        ViewGroup list = Two.rows(page, R.id.notificationlist_ll, 5);
        assertEquals(Arrays.asList("卖家修改了订单价格", "您有一个新订单，等待买家付款", "用户0002评论了你的文章",
                "用户0002赞了你的文章", "用户0002关注了你"), titles(list));
        // Row 2 is the comment, and its second text holds the comment's body rather than a title.
        assertEquals("拍得真好", ((TextView) list.getChildAt(2).findViewById(R.id.notification_name_item_text2)).getText().toString());
        // The badges appear after the list does, so the first one is awaited and the others are
        // read once it shows.
        StandIns.await(() -> badges(page, R.id.tyuivbn).equals(Arrays.asList("1")));
        assertEquals(Arrays.asList("1"), badges(page, R.id.tyuivbnfensi));
        assertEquals(Arrays.asList("1"), badges(page, R.id.tyuivbncomment));
        // An empty list means no badge with text is attached beside that view.
        assertEquals(Arrays.asList(), badges(page, R.id.tyuivbnchat));
        page.findViewById(R.id.ntc_1).performClick();
        assertEquals(CommentLikeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("opening the likes clears their badge", Arrays.asList(), badges(page, R.id.tyuivbn));

        View sale = list.getChildAt(1);
        // My store rows are in insertion order: follow 0, like 1, comment 2, order 3, price change
        // 4. Index 3 is therefore the new-order notification, shown as list row 1.
        Object saleId = st.where("notification", "uid", t.me).get(3).get("id");
        sale.performClick();
        assertEquals(SellOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The row leaves the list at once, but the store row is deleted afterwards, hence the wait
        // below.
        assertEquals(4, list.getChildCount());
        StandIns.await(() -> st.one("notification", "id", saleId) == null);
        // With the sale row gone, row 0 is the price change, which opens the purchases; three
        // store rows then remain.
        list.getChildAt(0).performClick();
        assertEquals(BoughtActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        StandIns.await(() -> st.where("notification", "uid", t.me).size() == 3);

        // Once the price-change row is removed as well, row 0 is the comment row.
        list.getChildAt(0).performClick();
        assertNull("a comment's row opens nothing", shadowOf(page).getNextStartedActivity());
    }

    /**
     * Places an order as whoever is logged in, naming the given seller; the price "50" and every
     * other argument are fixed.
     */
    static void order(String item, String seller) {
        app().alipaycreateorder(item, "李四-13900009999-北京市朝阳区建国路1号", "50", 50.0, 0, "尽快发货", 0, null, "A", "蓝鲸商城",
                "旧镜头", "N", seller, "不担保", 1, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa").blockingFirst();
    }

    /**
     * Reads the first text of each row, top to bottom.
     */
    static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.notification_name_item_text1)).getText().toString());
        }
        return out;
    }

    /** The texts of the badges shown on the view. */
    static List<String> badges(Activity a, int id) {
        // Badges are searched among the view's siblings, since they are added to its parent. The
        // text is read from QBadgeView's private text field, and badges with null text are
        // skipped, so a cleared badge gives no entry.
        ViewGroup holder = (ViewGroup) a.findViewById(id).getParent();
        List<String> out = new ArrayList<>();
        try {
            Field text = QBadgeView.class.getDeclaredField("text");
            text.setAccessible(true);
            for (int i = 0; i < holder.getChildCount(); i++) {
                if (holder.getChildAt(i) instanceof QBadgeView && text.get(holder.getChildAt(i)) != null) {
                    out.add((String) text.get(holder.getChildAt(i)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
