/*
 * Runs the market list (SelectionActivity), reached from the home page's bottom bar, over 25
 * seeded second-hand rows plus the devices present after StandIns.start. It checks search,
 * load-more and refresh by dragging the refresh layout, opening rows of both kinds, and the
 * trade-type and kind filters, which combine with each other and with the search text. Each list
 * change is asynchronous, so every step waits on the row texts with StandIns.await.
 */
package com.jalvazo.big.rentingmachine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.DeviceActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SelectionActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The market from the home page's bottom bar: search, filters, refresh, load-more, rows. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
        // N keeps the home page from starting the splash, so the next start taken is the market.
        HomepageActivity.firstinfo = "N";
    }

    @Test
    public void searchFilterPageAndOpenRows() throws Exception {
        String seller = String.valueOf(s.signUpAndLogIn("13900080001", "secret08").getData().getUid());
        Store st = s.backend.store;
        // 25 rows priced 101 to 125 with seconds 01 to 25, so newest first puts row 25 on top and
        // a page of 20 leaves 5 for load-more.
        for (int i = 1; i <= 25; i++) {
            st.insert("device", Store.row("id", "mkt" + i, "type", "T", "uid", seller, "name", "集市旧机" + i, "price", 100 + i,
                    "typename", "手机", "devicetype", "1", "picture", "http://www.files.example/d.png", "state", "A", "video", "",
                    "date", String.format("2025-01-01 10:00:%02d", i)));
        }
        Activity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        home.findViewById(R.id.homepage_navi_news).performClick();
        Activity market = Robolectric.buildActivity(SelectionActivity.class, StandIns.next(SelectionActivity.class)).setup().get();
        RecyclerView list = market.findViewById(R.id.recycler_view);
        LinearLayout trades = market.findViewById(R.id.trade_type);
        LinearLayout kinds = market.findViewById(R.id.deviceType_linear5);
        // Waits for the first page and both filter bars: three trade types and four kinds.
        StandIns.await(() -> list.getAdapter().getItemCount() > 0 && trades.getChildCount() == 3 && kinds.getChildCount() == 4);
        assertEquals(Arrays.asList("全部商品", "官方新品", "闲置二手"), StandIns.texts(trades));

        ((EditText) market.findViewById(R.id.searchname)).setText("集市旧机");
        market.findViewById(R.id.sousuoanniu).performClick();
        // The unfiltered first page has 20 rows too, so wait for the search's own rows.
        StandIns.await(() -> Ui.rows(list, R.id.text).size() == 20 && Ui.rows(list, R.id.text).get(0).startsWith("集市旧机"));
        assertEquals("集市旧机25", Ui.rows(list, R.id.text).get(0));
        assertEquals("￥ 125", Ui.rows(list, R.id.price).get(0));
        // Dragging up 400 px loads the next page: 20 + 5 = 25 rows, the oldest last.
        Ui.drag(market.findViewById(R.id.refresh_layout), -400);
        StandIns.await(() -> Ui.rows(list, R.id.text).size() == 25);
        assertEquals("集市旧机1", Ui.rows(list, R.id.text).get(24));
        // Dragging down refreshes back to the first page of 20.
        Ui.drag(market.findViewById(R.id.refresh_layout), 400);
        StandIns.await(() -> Ui.rows(list, R.id.text).size() == 20);

        // After the refresh, row 1 is the second newest, mkt24.
        Ui.tapRow(list, 1);
        assertEquals("mkt24", StandIns.next(TwoHandsDeviceShowActivity.class).getStringExtra("deviceid"));

        ((EditText) market.findViewById(R.id.searchname)).setText("");
        // With the search cleared the official filter alone gives three rows, and adding the 平板
        // kind leaves one.
        Ui.child(trades, "官方新品").performClick();
        StandIns.await(() -> Ui.rows(list, R.id.text).size() == 3);
        Ui.child(kinds, "平板").performClick();
        StandIns.await(() -> Ui.rows(list, R.id.text).size() == 1);
        assertEquals(Collections.singletonList("平板 六核 银色/深灰 云帆 Pad"), Ui.rows(list, R.id.text));
        assertEquals("价格： 1999", Ui.rows(list, R.id.price).get(0));
        Ui.tapRow(list, 0);
        Intent device = StandIns.next(DeviceActivity.class);
        // Official rows open DeviceActivity with the id under bean and the row as bytes, while
        // second-hand rows open TwoHandsDeviceShowActivity with deviceid.
        assertEquals("n2", device.getStringExtra("bean"));
        assertTrue(device.getByteArrayExtra("device").length > 0);

        ((EditText) market.findViewById(R.id.searchname)).setText("集市");
        // The kind is still 平板, so second-hand rows matching 集市 give nothing until the kind
        // switches to 手机, which brings back a page of 20.
        Ui.child(trades, "闲置二手").performClick();
        StandIns.await(() -> Ui.rows(list, R.id.text).isEmpty());
        Ui.child(kinds, "手机").performClick();
        StandIns.await(() -> Ui.rows(list, R.id.text).size() == 20);
    }
}
