/*
 * Seeds two devices for one user, then, as a second user, adds each to the cart from its
 * TwoHandsDeviceShowActivity page and checks CartActivity's rows, opening a row and removing one.
 * Device rows go straight into the backend store, and one is later set to state D so the cart must
 * show its current state. Each asynchronous step is awaited with StandIns.await polling the store
 * or the row count.
 */
package com.jalvazo.big.rentingmachine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.CartActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Items put in the cart from their pages are listed, opened and removed. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
    }

    @Test
    public void addListOpenAndRemove() throws Exception {
        // The seller logs in first so the devices carry its uid; the buyer's log-in below replaces
        // it as the current user.
        String seller = String.valueOf(s.signUpAndLogIn("13900100001", "secret10").getData().getUid());
        Store st = s.backend.store;
        st.insert("device", Store.row("id", "cart1", "type", "T", "uid", seller, "name", "购物车相机", "price", 99,
                "picture", "http://www.files.example/d.png", "state", "A", "video", "", "date", "2025-02-01 10:00:00"));
        st.insert("device", Store.row("id", "cart2", "type", "T", "uid", seller, "name", "下架耳机", "price", 50,
                "picture", "http://www.files.example/d.png", "state", "A", "video", "", "date", "2025-02-01 11:00:00"));
        String buyer = String.valueOf(s.signUpAndLogIn("13900100002", "secret10").getData().getUid());
        // The buyer adds both items; each add counts as done only once a cart row for that device
        // has the buyer's uid.
        for (String id : new String[]{"cart1", "cart2"}) {
            Activity item = Robolectric.buildActivity(TwoHandsDeviceShowActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TwoHandsDeviceShowActivity.class).putExtra("deviceid", id)).setup().get();
            item.findViewById(R.id.cart).performClick();
            // Store.same compares the stored uid with the buyer's uid, which is held here as a
            // string.
            StandIns.await(() -> st.where("cart", "deviceid", id).stream().anyMatch(c -> Store.same(c.get("uid"), buyer)));
        }
        // Changed in the store after both adds, so the cart has to read the device's current state
        // when listing.
        st.one("device", "id", "cart2").put("state", "D");

        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        LinearLayout rows = cart.findViewById(R.id.cart_list);
        StandIns.await(() -> rows.getChildCount() == 2);
        // cart2 is listed first; the first three texts of a row are name, state and price, the
        // price shown with one decimal.
        assertEquals(Arrays.asList("下架耳机", "订单状态：下架中", "￥50.0元"), StandIns.texts(rows.getChildAt(0)).subList(0, 3));
        assertEquals(Arrays.asList("购物车相机", "订单状态：上架中", "￥99.0元"), StandIns.texts(rows.getChildAt(1)).subList(0, 3));

        // Tapping a row's cover opens that device's page with its id under deviceid.
        rows.getChildAt(1).findViewById(R.id.cart_image_coverpath).performClick();
        assertEquals("cart1", StandIns.next(TwoHandsDeviceShowActivity.class).getStringExtra("deviceid"));
        // The trash icon on row 0 removes cart2 from the list and from the store.
        rows.getChildAt(0).findViewById(R.id.trashbin).performClick();
        StandIns.await(() -> rows.getChildCount() == 1);
        assertEquals("购物车相机", StandIns.texts(rows.getChildAt(0)).get(0));
        assertTrue(st.where("cart", "deviceid", "cart2").isEmpty());
    }
}
