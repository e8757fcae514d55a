/*
 * Exercises DeviceActivity for devices found through DataProviderImpl.searchAllDevices: its
 * pictures and details, the SKU sheet opened from the buy button, the order intent it sends, the
 * customer service chat, the cart, and the specification and question pages that link to each
 * other. Both tests rely on the two devices, prices and stock already present after
 * StandIns.start. The sheet enables an option only when stock remains for it together with the
 * other current choice, and the tests read that through whether each option's view has a click
 * listener.
 */
package com.jalvazo.big.rentingmachine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.ui.main.activity.CartActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.DeviceActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.DeviceQuestionActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.DeviceSpecificationActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.OrderActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An official device's page, its SKU sheet, the order it opens, customer service, the cart and the info pages. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
    }

    @Test
    public void picturesSkuSheetOrderAndCustomerService() throws Exception {
        s.signUpAndLogIn("13900090001", "secret09");
        // Searches by name and passes the first hit, as the market does.
        Activity page = open("星辰 X1");
        ViewPager pictures = page.findViewById(R.id.id_rollviewpager);
        LinearLayout details = page.findViewById(R.id.detailPicList);
        // Pictures and details load asynchronously; for this device the pager holds two pictures
        // and the detail list one image.
        StandIns.await(() -> pictures.getAdapter() != null && details.getChildCount() > 0);
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(1, details.getChildCount());
        assertEquals("星辰 X1", ((TextView) page.findViewById(R.id.itemname)).getText().toString());
        assertEquals("￥2999", ((TextView) page.findViewById(R.id.devicePrice_device)).getText().toString());

        View sheet = sheet(page);
        // The prompt lists every attribute still unchosen, each followed by a space.
        assertEquals("请选择：颜色 容量 ", ((TextView) sheet.findViewById(R.id.goods_detail_t1)).getText().toString());
        Ui.find(sheet, "白色").performClick();
        // After 白色 is chosen, 128G loses its listener because that pair has no stock.
        assertFalse("白色128G is out of stock", Ui.find(sheet, "128G").hasOnClickListeners());
        Ui.find(sheet, "64G").performClick();
        assertEquals("￥2999.0", ((TextView) sheet.findViewById(R.id.goods_detail_amount)).getText().toString());
        sheet.findViewById(R.id.btn_device_details_pay).performClick();
        // The order page gets the chosen SKU as bytes from Constant.toByteArray, and toObject
        // reads it back; device id n1-3 and resolution 白色64G show the SKU is passed, not just the
        // product.
        DeviceBeanNew.DataBean chosen = (DeviceBeanNew.DataBean) new Constant().toObject(
                StandIns.next(OrderActivity.class).getByteArrayExtra("device"));
        assertEquals("n1-3", chosen.getDevice_id());
        assertEquals("白色64G", chosen.getResolution());
        assertEquals("2999.0", chosen.getDevice_price());

        page.findViewById(R.id.add_to_kefu_device).performClick();
        SearchTitleBean.DataBean.AuthorBean kefu = (SearchTitleBean.DataBean.AuthorBean)
                StandIns.next(PersonChatActivity.class).getSerializableExtra("bean");
        // Customer service opens a chat whose author bean carries Constant.kefuid as its userid.
        assertEquals(Constant.kefuid, kefu.getUserid());

        page.findViewById(R.id.add_to_cart_device).performClick();
        // Waits for the success toast before the cart is opened, so the add has reached the
        // server.
        StandIns.await(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));
        LinearLayout cart = Robolectric.buildActivity(CartActivity.class).setup().get().findViewById(R.id.cart_list);
        StandIns.await(() -> cart.getChildCount() == 1);
        assertEquals("星辰 X1", StandIns.texts(cart.getChildAt(0)).get(0));

        // The specification and question pages link to each other and both lead to DeviceActivity;
        // each click's start is taken with next, so one missing start fails the test.
        Activity spec = Robolectric.buildActivity(DeviceSpecificationActivity.class).setup().get();
        spec.findViewById(R.id.to_device_questions).performClick();
        Activity questions = Robolectric.buildActivity(DeviceQuestionActivity.class, StandIns.next(DeviceQuestionActivity.class)).setup().get();
        questions.findViewById(R.id.to_specification_device1).performClick();
        StandIns.next(DeviceSpecificationActivity.class);
        questions.findViewById(R.id.to_buy_device1).performClick();
        StandIns.next(DeviceActivity.class);
        spec.findViewById(R.id.to_buy_device).performClick();
        StandIns.next(DeviceActivity.class);
    }

    @Test
    public void skuChoicesFollowTheStockAndAHalfChoiceIsRefused() throws Exception {
        s.signUpAndLogIn("13900090002", "secret09");
        View sheet = sheet(open("云帆 Pad"));
        // With nothing chosen, every colour and size of this device is selectable.
        for (String option : new String[]{"银色", "深灰", "64G", "256G"}) {
            assertTrue(option, Ui.find(sheet, option).hasOnClickListeners());
        }
        Ui.find(sheet, "64G").performClick();
        // Choosing 64G disables 深灰 because that pair is out of stock, while the other size stays
        // clickable so it can replace 64G.
        assertFalse("深灰64G is out of stock", Ui.find(sheet, "深灰").hasOnClickListeners());
        assertTrue("another size may replace the chosen one", Ui.find(sheet, "256G").hasOnClickListeners());
        // Buying with only a size chosen is refused, and the toast names the missing colour.
        sheet.findViewById(R.id.btn_device_details_pay).performClick();
        assertEquals("请选择：颜色", ShadowToast.getTextOfLatestToast());

        Ui.find(sheet, "64G").performClick();
        assertTrue("tapping the chosen size again clears it", Ui.find(sheet, "深灰").hasOnClickListeners());
        // 深灰 is then chosen first, which in turn disables 64G from the other side.
        Ui.find(sheet, "深灰").performClick();
        assertFalse(Ui.find(sheet, "64G").hasOnClickListeners());
        Ui.find(sheet, "256G").performClick();
        // 深灰256G costs 2499.0, shown with one decimal.
        assertEquals("￥2499.0", ((TextView) sheet.findViewById(R.id.goods_detail_amount)).getText().toString());
    }

    /** The device's page opened as the market opens it, with the row's device. */
    private static Activity open(String name) {
        // Asks for page 1 with 20 rows and takes the first result, so the name has to bring up the
        // wanted device first.
        DeviceBeanNew.DataBean row = new DataProviderImpl().searchAllDevices(name, "1", null, 1, 20).blockingFirst().getData().get(0);
        // Passes the device id under bean and the whole row as bytes under device, the same extras
        // MarketTest sees the market send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class)
                .putExtra("bean", row.getDevice_id()).putExtra("device", new Constant().toByteArray(row));
        return Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
    }

    /** Taps buy and returns the SKU sheet it shows. */
    private static View sheet(Activity page) {
        // Waits until the latest dialog is showing and holds ll_details1, so an earlier dialog is
        // not mistaken for the sheet.
        page.findViewById(R.id.pay).performClick();
        StandIns.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_details1) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
