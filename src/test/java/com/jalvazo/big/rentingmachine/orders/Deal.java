package com.jalvazo.big.rentingmachine.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProvider;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * A seller's second-hand item (put in the store) and a buyer, both signed up through the app; the
 * buyer places orders of it through the app's DataProvider, as the order screen does. Ends logged
 * in as the buyer.
 */
final class Deal {
    static final String PASSWORD = "pw123456";
    static final String ADDRESS = "李四-13900009999-北京市朝阳区建国路1号院2-301";
    final StandIns s;
    final String buyerMobile;
    final String sellerMobile;
    final String buyer;
    final String seller;
    final String item;

    Deal(String buyerMobile, String sellerMobile) throws Exception {
        s = StandIns.start();
        this.buyerMobile = buyerMobile;
        this.sellerMobile = sellerMobile;
        seller = s.signUpAndLogIn(sellerMobile, PASSWORD).getData().getUid();
        s.backend.store.one("user", "uid", seller).put("nickname", "卖家" + sellerMobile);
        item = "item" + sellerMobile;
        s.backend.store.insert("device", Store.row("id", item, "type", "T", "uid", seller, "name", "九成新相机",
                "picture", "http://www.files.example/camera.png", "price", 120.0));
        buyer = s.signUpAndLogIn(buyerMobile, PASSWORD).getData().getUid();
    }

    /** Places an order of the item as the buyer (period "担保" or "不担保") and returns its live row. */
    Map<String, Object> order(String period) {
        app().alipaycreateorder(item, ADDRESS, "120", 120.0, 0, "尽快发货", 0, null, "A", "蓝鲸商城", "九成新相机", "N",
                seller, period, 1, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa").blockingFirst();
        List<Map<String, Object>> mine = s.backend.store.where("order", "uid", buyer);
        return mine.get(mine.size() - 1);
    }

    /** What the payment gateway does once the buyer has paid. */
    static void paid(Map<String, Object> order) {
        order.put("state", "A");
    }

    /** The seller ships the paid order through the app, then the buyer is logged in again. */
    void shipped(Map<String, Object> order) {
        paid(order);
        s.logIn(sellerMobile, PASSWORD);
        app().fahuo(id(order), "顺丰", "SF1001", "A").blockingFirst();
        s.logIn(buyerMobile, PASSWORD);
    }

    static DataProvider app() {
        return new DataProviderImpl();
    }

    static String id(Map<String, Object> order) {
        return String.valueOf(order.get("id"));
    }

    /** The first order card listed on a purchases or sales screen, once its state label reads so. */
    static View card(Activity screen, String label) {
        return card(screen, R.id.statebought, label);
    }

    /** The first order card listed, once its text view of that id reads so. */
    static View card(Activity screen, int id, String text) {
        LinearLayout list = screen.findViewById(R.id.homepage_webview_show);
        StandIns.await(() -> list.getChildCount() > 0
                && text.equals(((TextView) list.getChildAt(0).findViewById(id)).getText().toString()));
        return list.getChildAt(0);
    }

    /** Taps the screen's tab of that label. */
    static void tab(Activity screen, String label) {
        ViewGroup tabs = screen.findViewById(R.id.scroll_topic_homepage);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (label.equals(((TextView) tab.findViewById(R.id.topic_homepage_info)).getText().toString())) {
                tab.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /** Confirms the warning dialog the last tap raised. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    /** The next activity the app started, as its intent. */
    static Intent next() {
        Intent[] found = new Intent[1];
        StandIns.await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }
}
