/*
 * Walks the address book through AddressActivity and AddressModifyActivity and checks what reaches
 * the backend store (s.backend.store) for the logged-in user's uid. The form is opened either by
 * tapping the list, or by setting AddressActivity's static addFlag and addressInfoSelect before
 * building it, which is how the helper add and the second test reach it directly. A granted
 * location permission plus a last known GPS fix let the form fill province, city and district;
 * without them it shows a tip and leaves those fields empty. Each successful save starts
 * AddressActivity, and the test takes that start with StandIns.next.
 */
package com.jalvazo.big.rentingmachine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressModifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The address book from the profile page: add (area from the location), edit, default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set in standIns before each test; gives the tests sign-up and the backend store that the
     * assertions read.
     */
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
    }

    @Test
    public void addWithLocatedAreaEditDefaultAndDelete() throws Exception {
        // The uid as a string is the value the store's address rows are filtered by.
        String uid = String.valueOf(s.signUpAndLogIn("13900120001", "secret12").getData().getUid());
        // Both the permission and a GPS fix at 30.27, 120.14 are in place before the form opens,
        // so it can fill the area from the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.14);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        book.findViewById(R.id.addAddress).performClick();
        // The form is built from the intent the add button started, so it gets whatever the list
        // passes for a new address.
        Activity form = Robolectric.buildActivity(AddressModifyActivity.class, StandIns.next(AddressModifyActivity.class)).setup().get();
        // The area fills asynchronously; each value keeps a leading space, and the row check below
        // shows it is stored as is.
        StandIns.await(() -> text(form, R.id.district_edit).equals(" 西湖区"));
        assertEquals(" 浙江省", text(form, R.id.province_edit));
        assertEquals(" 杭州市", text(form, R.id.city_edit));
        // The null arguments leave the located province, city and district untouched; only name,
        // mobile and detail are typed.
        fill(form, "张三", "13900120001", null, null, null, "文三路1号");
        form.findViewById(R.id.default_yes).performClick();
        form.findViewById(R.id.bnt_save_address).performClick();
        StandIns.next(AddressActivity.class);
        // get(0) is this user's first address; its type is 1 because default_yes was tapped before
        // saving.
        Map<String, Object> first = s.backend.store.where("address", "uid", uid).get(0);
        assertEquals(Arrays.asList("张三", "13900120001", " 浙江省", " 杭州市", " 西湖区", "文三路1号", "1"), Arrays.asList(first.get("recevice"),
                first.get("recevicemobile"), first.get("province"), first.get("city"), first.get("district"), first.get("address"), first.get("type")));

        // The second address is added through the form directly and not marked as default.
        add("李四", "13900120002", "上海市", "上海市", "黄浦区", "南京路2号");
        Activity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.address_list);
        StandIns.await(() -> Ui.rows(rows, R.id.receiver).size() == 2);
        assertEquals(Arrays.asList("收件人：张三", "收件人：李四"), Ui.rows(rows, R.id.receiver));
        // Only the first row shows the default label; the other row's label is a single space.
        assertEquals(Arrays.asList("默认地址", " "), Ui.rows(rows, R.id.default_address_textview));

        // Tapping row 1 opens the form for the second address with its fields already filled.
        Ui.tapRow(rows, 1);
        Activity edit = Robolectric.buildActivity(AddressModifyActivity.class, StandIns.next(AddressModifyActivity.class)).setup().get();
        assertEquals("南京路2号", text(edit, R.id.detail_address_edit));
        ((EditText) edit.findViewById(R.id.detail_address_edit)).setText("南京东路3号");
        edit.findViewById(R.id.default_yes).performClick();
        edit.findViewById(R.id.bnt_save_address).performClick();
        StandIns.next(AddressActivity.class);
        List<Map<String, Object>> saved = s.backend.store.where("address", "uid", uid);
        assertEquals("南京东路3号", saved.get(1).get("address"));
        // Making the second address default moves type 1 to it and resets the first to 0, so one
        // user keeps a single default.
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(saved.get(0).get("type"), saved.get(1).get("type")));

        // A fresh list is built so its rows show the saved change.
        Activity again = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows2 = again.findViewById(R.id.address_list);
        StandIns.await(() -> Ui.rows(rows2, R.id.receiver).size() == 2);
        Ui.tapRow(rows2, 0);
        Activity delete = Robolectric.buildActivity(AddressModifyActivity.class, StandIns.next(AddressModifyActivity.class)).setup().get();
        // Delete asks for confirmation first; only the dialog's positive button sends it, and the
        // list is started afterwards.
        delete.findViewById(R.id.bnt_delete_address).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.next(AddressActivity.class);
        // Only the second address is left for this uid.
        assertEquals(Arrays.asList("李四"), Arrays.asList(s.backend.store.where("address", "uid", uid).get(0).get("recevice")));
        assertEquals(1, s.backend.store.where("address", "uid", uid).size());
    }

    @Test
    public void emptyOrLongFieldsAreRefusedAndAnUnchangedEditSendsNothing() throws Exception {
        String uid = String.valueOf(s.signUpAndLogIn("13900120003", "secret12").getData().getUid());
        // With addFlag true the form opens for a new address without coming from the list.
        AddressActivity.addFlag = true;
        Activity form = Robolectric.buildActivity(AddressModifyActivity.class).setup().get();
        // No location permission was granted in this test, so the form shows its tip instead of
        // filling the area.
        assertEquals("尚未开启GPS权限，无法帮您定位，靠你自己啦！", text(form, R.id.address_edit_tips));
        // A district of one space counts as empty, so the save is refused with the empty-field
        // toast.
        fill(form, "王五", "13900120003", "广东省", "深圳市", " ", "科技园8号");
        form.findViewById(R.id.bnt_save_address).performClick();
        assertEquals("每项信息都不能为空，请认真填写！", ShadowToast.getTextOfLatestToast());
        // The district now has 12 characters, more than the 10 allowed for province, city and
        // district, so the length toast appears and nothing is started.
        fill(form, null, null, null, null, "南山区南山区南山区南山区", null);
        form.findViewById(R.id.bnt_save_address).performClick();
        assertEquals("请检查您的信息，手机号是否正确，省市区不要超过10个字，详细地址不要超过100个字！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // A 3-character district passes, so the save goes through and the list is started.
        fill(form, null, null, null, null, "南山区", null);
        form.findViewById(R.id.bnt_save_address).performClick();
        StandIns.next(AddressActivity.class);

        AddressActivity.addFlag = false;
        // Loads the saved address through DataProviderImpl and hands it to the form as the one
        // being edited, as a tap on the list would.
        AddressActivity.addressInfoSelect = new DataProviderImpl().getAddressByUser().blockingFirst().getData().getO().get(0);
        Activity edit = Robolectric.buildActivity(AddressModifyActivity.class).setup().get();
        // Saving with no field changed starts the list at once, and the stored detail stays as
        // first saved.
        edit.findViewById(R.id.bnt_save_address).performClick();
        assertNotNull("back to the list at once, without asking the server", shadowOf(edit).getNextStartedActivity());
        assertEquals("科技园8号", s.backend.store.where("address", "uid", uid).get(0).get("address"));
    }

    /** Adds an address through the form, as the add button opens it. */
    private static void add(String who, String mobile, String province, String city, String district, String detail) {
        // Opens the form for a new address through the static flag instead of the list's button,
        // fills it, saves, and takes the list start that follows.
        AddressActivity.addFlag = true;
        Activity form = Robolectric.buildActivity(AddressModifyActivity.class).setup().get();
        fill(form, who, mobile, province, city, district, detail);
        form.findViewById(R.id.bnt_save_address).performClick();
        StandIns.next(AddressActivity.class);
    }

    /** Types the given fields (null leaves one as it is). */
    static void fill(Activity form, String who, String mobile, String province, String city, String district, String detail) {
        // ids and values are paired by index in field order: receiver, mobile, province, city,
        // district, detail.
        int[] ids = {R.id.recevice_edit, R.id.recevice_mobile_edit, R.id.province_edit, R.id.city_edit, R.id.district_edit, R.id.detail_address_edit};
        String[] values = {who, mobile, province, city, district, detail};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                ((EditText) form.findViewById(ids[i])).setText(values[i]);
            }
        }
    }

    /**
     * The cast to TextView also covers the EditText fields of the form.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
