/*
 * Robolectric tests that drive posting a second-hand item through the app's screens against the
 * in-process backend from StandIns, then read what was saved from `s.backend.store`. Robolectric
 * does not really start activities, so each next screen is built by hand from the Intent that
 * `next(...)` returns for its class. The first test sets a GPS fix and walks from the home page
 * through the type list to the post screen. There it picks a picture and a video, fills the form,
 * publishes, then checks the stored device record and files and that the person screen lists the
 * item. The second test starts logged out and checks each refusal warning in order, then publishes
 * with a city chosen from the picker. The helpers `pick`, `refusal`, `device` and `shows` are
 * shared by both tests.
 */
package com.jalvazo.big.rentingmachine.secondhand;

import static com.jalvazo.big.rentingmachine.StandIns.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.city_picker.CityListActivity;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDevicePostActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDevicesActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Post a second-hand item from the home page's post button. */
@RunWith(RobolectricTestRunner.class)
public class PostItemTest {
    /**
     * Rebuilt before each test. Its `backend.store` holds the tables and uploaded files the app
     * writes.
     */
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
        // This is a static field, so it is set again before every test and never carries over from
        // an earlier one.
        HomepageActivity.firstinfo = "N";
        // Granting camera, storage and location permissions up front lets the picker and location
        // code run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void postWithPictureAndVideoInTheLocatedCity() throws Exception {
        // The uid is kept as a string because the stored record's uid is also compared through
        // `String.valueOf`, whatever type the store keeps it in.
        String uid = String.valueOf(s.signUpAndLogIn("13900260001", "secret26").getData().getUid());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // This must be set before the post screen is built. The test then expects the screen to
        // turn this fix into the city 杭州市.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        home.findViewById(R.id.homepage_navi_postNews).performClick();
        home.findViewById(R.id.btn_toGoods).performClick();
        // Tapping the goods button only records an Intent; the type list is built from that
        // Intent.
        Activity types = Robolectric.buildActivity(TwoHandsDevicesActivity.class, next(TwoHandsDevicesActivity.class)).setup().get();
        LinearLayout rows = types.findViewById(R.id.twohands_devicetype);
        // The rows are filled asynchronously, so the test waits for more than one row before
        // reading row 0. Row 0 must be 手机, and tapping it is expected to store devicetype "1".
        StandIns.await(() -> rows.getChildCount() > 1);
        assertEquals("手机", ((TextView) rows.getChildAt(0).findViewById(R.id.twohands_name_item_text1)).getText().toString());
        rows.getChildAt(0).performClick();

        Activity post = Robolectric.buildActivity(TwoHandsDevicePostActivity.class, next(TwoHandsDevicePostActivity.class)).setup().get();
        TextView city = post.findViewById(R.id.twohands_location);
        // Waiting for the located city text means publishing happens after the location has been
        // resolved.
        StandIns.await(() -> "物品所在地:杭州市".equals(city.getText().toString()));
        File picture = file("phone.png", "picture");
        File video = file("phone.mp4", "phone video");
        // Both files go into one picker answer, as two ClipData items.
        pick(post, picture, video);
        ((EditText) post.findViewById(R.id.titletwohands)).setText("九成新手机");
        // The stored detail must come out as exactly "\n新旧程度：九成新", so this tap and the appended
        // text together must produce that string.
        post.findViewById(R.id.twohands1).performClick();
        ((EditText) post.findViewById(R.id.details_twohands_edittext)).append("九成新");
        ((EditText) post.findViewById(R.id.post_twohandsprice)).setText("800");
        post.findViewById(R.id.bufaanniutwohands).performClick();

        // Publishing is expected to open PersonActivity with the new device id in the "id" extra.
        Intent shown = next(PersonActivity.class);
        String id = shown.getStringExtra("id");
        // The record may exist before its `front` flag is true, so the test waits for the flag
        // before reading any fields.
        StandIns.await(() -> Boolean.TRUE.equals(device(id).get("front")));
        Map<String, Object> d = device(id);
        assertEquals("九成新手机", d.get("name"));
        assertEquals("\n新旧程度：九成新", d.get("detail"));
        assertEquals("杭州市", d.get("location"));
        assertEquals("1", d.get("devicetype"));
        assertEquals(uid, String.valueOf(d.get("uid")));
        assertEquals("V", d.get("video"));
        // The picture field is a URL. Stripping the base gives the key into `store.files`, and the
        // bytes under that key must equal the picked picture's bytes.
        String cover = String.valueOf(d.get("picture")).replace("http://www.files.example/", "");
        assertArrayEquals(Files.readAllBytes(picture.toPath()), s.backend.store.files.get(cover));
        // The video's key is not on the record, so the upload is found by its content alone.
        assertTrue(s.backend.store.files.values().stream().anyMatch(b -> new String(b).equals("phone video")));

        Activity person = Robolectric.buildActivity(PersonActivity.class, shown).setup().get();
        // Waits until a visible view anywhere in the window shows the title, since the list loads
        // asynchronously.
        StandIns.await(() -> shows(person.getWindow().getDecorView(), "九成新手机"));
        View card = person.findViewById(R.id.pscroll_ll_1);
        ((ViewGroup) card).getChildAt(0).findViewById(R.id.article_img).performClick();
        // Tapping the first card's image must open the detail screen for the same device id.
        assertEquals(id, next(TwoHandsDeviceShowActivity.class).getStringExtra("deviceid"));
    }

    @Test
    public void loggedOutPostGoesToLoginMissingFieldsAreRefusedAndThePickedCityIsUsed() throws Exception {
        // With no user stored, the home page's post button is expected to start LoginActivity
        // instead of the post flow.
        UserInfoUtil.clearUserInfo();
        Robolectric.buildActivity(HomepageActivity.class).setup().get().findViewById(R.id.homepage_navi_postNews).performClick();
        next(LoginActivity.class);

        s.signUpAndLogIn("13900260002", "secret26");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TwoHandsDevicePostActivity.class)
                .putExtra("typeid", "9").putExtra("typename", "其它");
        // The screen is built directly with type "9". No GPS fix is set in this test, so the
        // location lookup fails.
        Activity post = Robolectric.buildActivity(TwoHandsDevicePostActivity.class, start).setup().get();
        // This text is the screen's failed-location prompt, which the last refusal below relies
        // on.
        StandIns.await(() -> "无法定位，请手动选择".equals(((TextView) post.findViewById(R.id.twohands_location)).getText().toString()));
        View publish = post.findViewById(R.id.bufaanniutwohands);

        // The warnings come in a fixed order. The first is no file at all, then a video but no
        // picture, then no title, then no price, then no location. Each step fills only the field
        // the previous warning named, so the asserts pin down the order in which the screen checks
        // its fields.
        assertEquals("最少添加一个图片", refusal(publish));
        pick(post, file("only.mp4", "video"));
        assertEquals("请最少选择一张图片并点击图片作为封面吧", refusal(publish));
        pick(post, file("cover.png", "picture"));
        assertEquals("写一些标题内容吧，这样大家才能更好的了解你", refusal(publish));
        ((EditText) post.findViewById(R.id.titletwohands)).setText("旧平板");
        ((EditText) post.findViewById(R.id.details_twohands_edittext)).setText("能用");
        assertEquals("商品的价格不要忘记欧", refusal(publish));
        ((EditText) post.findViewById(R.id.post_twohandsprice)).setText("300");
        assertEquals("未定位到物品地址，记得选择物品所在地", refusal(publish));
        // None of the refused taps may have saved a record.
        assertTrue(s.backend.store.where("device", "name", "旧平板").isEmpty());

        post.findViewById(R.id.twohands_location).performClick();
        // Tapping the location field starts the picker for a result, and that request Intent is
        // reused to deliver the answer.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity cities = Robolectric.buildActivity(CityListActivity.class, picker).setup().get();
        ((ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 4, 4);
        shadowOf(post).receiveResult(picker, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // A picked city is shown and stored exactly as picked, without the 市 suffix the located
        // city had.
        assertEquals("物品所在地:杭州", ((TextView) post.findViewById(R.id.twohands_location)).getText().toString());
        // The last refusal tapped less than a second ago, so this waits out the one-second
        // throttle before publishing.
        Thread.sleep(1000);
        publish.performClick();
        String id = next(PersonActivity.class).getStringExtra("id");
        StandIns.await(() -> device(id) != null);
        assertEquals("杭州", device(id).get("location"));
    }

    /** Hands the files back to the screen as the picker's answer to a tap on the add button. */
    static void pick(Activity screen, File... files) {
        // Tapping the add button is expected to start an activity for a result. That request is
        // answered below.
        screen.findViewById(R.id.img_post_twohands).performClick();
        StandIns.await(() -> true);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The clip is built from the first file and the rest are added as items, so at least one
        // file must be passed.
        ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // The answer is delivered as RESULT_OK against the same request Intent, as the screen's
        // result handler expects.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /**
     * Writes the text to the app's cache directory under the given name, replacing any file of
     * that name.
     */
    static File file(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes());
        return f;
    }

    /** Taps the button (past the screen's one-second tap throttle) and returns the text of the warning it raised. */
    static String refusal(View button) throws InterruptedException {
        Thread.sleep(1000);
        // The current latest dialog is saved so the wait below notices a newly raised dialog
        // rather than an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        StandIns.await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog warning = ShadowDialog.getLatestDialog();
        // Dismissing the warning leaves the screen clear for the next tap.
        warning.dismiss();
        return ((TextView) warning.findViewById(R.id.content_text)).getText().toString();
    }


    /**
     * Returns the device row whose id matches, or whatever `one` gives when nothing matches yet.
     * The second test waits for a non-null result.
     */
    Map<String, Object> device(String id) {
        return s.backend.store.one("device", "id", id);
    }

    /**
     * Depth-first search of the view tree. A TextView with the exact text counts only when it and
     * its ancestors are visible. EditText extends TextView, so an input field holding the text
     * also matches.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
