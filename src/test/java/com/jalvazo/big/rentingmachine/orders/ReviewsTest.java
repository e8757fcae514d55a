/*
 * Takes a received order through the review screen, reached from its purchases card, and then
 * through the review's own page. Deal ships the order and querenshouhuo with "S" receives it, so
 * the card waits under 待评价. The review is first sent without a star level to check the toast. It
 * is then sent with four stars, the second radio choice, text, and a picture from a faked picker
 * result. The stored comment and uploaded file are checked, and then the page is opened from an
 * intent built from the comment row.
 */
package com.jalvazo.big.rentingmachine.orders;

import static com.jalvazo.big.rentingmachine.orders.Deal.card;
import static com.jalvazo.big.rentingmachine.orders.Deal.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.ui.main.activity.BoughtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.FabiaopingjiaActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PinglunInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The buyer reviews a received order with stars, text, hidden name and a picture; the review's page shows it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Test
    public void reviewWithPictureThenItsPage() throws Exception {
        Deal d = new Deal("13900170001", "13900170002");
        Map<String, Object> order = d.order("不担保");
        d.shipped(order);
        // Receiving through the data provider leaves the order waiting for a review.
        Deal.app().querenshouhuo(Deal.id(order), "S").blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity bought = Robolectric.buildActivity(BoughtActivity.class).setup().get();
        card(bought, "待评价").findViewById(R.id.qupingjia).performClick();
        Activity review = Robolectric.buildActivity(FabiaopingjiaActivity.class, next()).setup().get();
        assertEquals("九成新相机", ((TextView) review.findViewById(R.id.shebeimingcheng)).getText().toString());

        ((EditText) review.findViewById(R.id.orderpingjiaedittext)).setText("成色很好，和描述一致");
        review.findViewById(R.id.fabiaopingjiabtn).performClick();
        // Sending without a star level only shows this toast; the text alone is not enough.
        assertEquals("请选择评级欧", ShadowToast.getTextOfLatestToast());
        review.findViewById(R.id.commentstar4).performClick();
        // The star sets level 4, and this radio choice stores show as "N", the hidden name.
        review.findViewById(R.id.twohandradio2).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        Files.write(picture.toPath(), "camera".getBytes());
        review.findViewById(R.id.refundorderselectpic).performClick();
        StandIns.await(() -> true);
        Intent picker = shadowOf(review).getNextStartedActivityForResult().intent;
        // The picker result attaches the file, whose bytes are compared with the upload below.
        shadowOf(review).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Thread.sleep(1100);
        review.findViewById(R.id.fabiaopingjiabtn).performClick();
        // The order reaches "Y" once the review is stored.
        StandIns.await(() -> "Y".equals(order.get("state")));
        Map<String, Object> comment = d.s.backend.store.one("ordercomment", "orderid", order.get("id"));
        assertEquals(4L, ((Number) comment.get("level")).longValue());
        assertEquals("N", comment.get("show"));
        String url = (String) ((List<Map<String, Object>>) comment.get("pics")).get(0).get("path");
        // Review pictures use a different host from refund pictures; the stored key is the path
        // after that host and starts with "shop_".
        String stored = url.replace("http://www.upload-host.example/", "");
        assertTrue(stored.startsWith("shop_"));
        StandIns.await(() -> d.s.backend.store.files.containsKey(stored));
        assertArrayEquals("camera".getBytes(), d.s.backend.store.files.get(stored));
        assertEquals("评价成功！正在跳转。。。", ShadowToast.getTextOfLatestToast());
        // The toast shows first, and the move to the purchases comes after a delay; idling the
        // main looper for 3 seconds runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(BoughtActivity.class.getName(), next().getComponent().getClassName());

        Intent start = new Intent(RuntimeEnvironment.getApplication(), PinglunInfoActivity.class)
                .putExtra("ordercommentid", String.valueOf(comment.get("id"))).putExtra("devicename", "九成新相机")
                .putExtra("devicepath", "http://www.files.example/camera.png").putExtra("show", "N");
        Activity page = Robolectric.buildActivity(PinglunInfoActivity.class, start).setup().get();
        EditText text = page.findViewById(R.id.orderpingjiaedittext);
        StandIns.await(() -> "成色很好，和描述一致".equals(text.getText().toString()));
        // The page shows the review text read-only.
        assertFalse(text.isEnabled());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.orderrefundlist)).getChildCount());
        // Star 4, the chosen level, uses fabiaoxingxinghongse, while star 5, past it, uses
        // fabiaoxingxinghuise.
        assertEquals(R.mipmap.fabiaoxingxinghongse, star(page, R.id.commentstar4));
        assertEquals(R.mipmap.fabiaoxingxinghuise, star(page, R.id.commentstar5));
    }

    static int star(Activity page, int id) {
        // Returns the resource id the star's drawable was created from, read through Robolectric's
        // shadow.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
