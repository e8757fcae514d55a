/*
 * Covers a second-hand item's page from both sides. In the visitor test the seller posts an item,
 * and then a buyer likes it, comments and replies, adds it to the cart and takes it out, follows
 * the seller, opens chat and starts an order. In the owner test the owner unlists, refreshes,
 * edits and deletes the item, and a guest and another user are stopped in between. Items enter
 * through the post helper and the app's data provider, pages open through open, and results are
 * checked in the backend's Store and on screen. StandIns.start runs before each test, and whoever
 * signed up or logged in last is the acting user.
 */
package com.jalvazo.big.rentingmachine.secondhand;

import static com.jalvazo.big.rentingmachine.StandIns.next;
import static com.jalvazo.big.rentingmachine.secondhand.PostItemTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProvider;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.ui.main.activity.OrderActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SelectionActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceEditActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** An item's page, for a visitor and for its owner; the market lists it only while listed. */
@RunWith(RobolectricTestRunner.class)
public class ItemPageTest {
    private StandIns s;

    @Before
    public void standIns() throws Exception {
        s = StandIns.start();
    }

    @Test
    public void visitorLikesCommentsRepliesCartsFollowsChatsAndBuys() throws Exception {
        // The seller posts while logged in. The buyer's sign-up then makes the buyer the acting
        // user for the whole page.
        String seller = uid(s.signUpAndLogIn("13900270001", "secret27"));
        String id = post("蓝牙耳机");
        String buyer = uid(s.signUpAndLogIn("13900270002", "secret27"));
        Activity page = open(id);
        // twodevice_10 shows for a visitor and twodevice_11 for the owner, the reverse of the
        // owner test.
        assertEquals(View.VISIBLE, page.findViewById(R.id.twodevice_10).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.twodevice_11).getVisibility());
        assertEquals("物品所在地：杭州市", text(page, R.id.twohand_name_item_text2));
        // Both lines come from the post helper's arguments: the location 杭州市 and the postage 12.
        assertEquals("邮费:12元", text(page, R.id.postagetwohands));

        // The wanttobuy tag holds the like state: 2 before the tap and 1 after it. Waiting for 2
        // first keeps the tap from racing the page's initial load.
        StandIns.await(() -> "2".equals(page.findViewById(R.id.wanttobuy).getTag()));
        page.findViewById(R.id.wanttobuy).performClick();
        StandIns.await(() -> "1".equals(page.findViewById(R.id.wanttobuy).getTag()));
        assertEquals(1, s.backend.store.where("devicelike", "deviceid", id).size());

        page.findViewById(R.id.wanttochat).performClick();
        comment("还在吗");
        StandIns.await(() -> "留言 1".equals(text(page, R.id.twohand_topic_1)));
        ((ViewGroup) page.findViewById(R.id.twohand_commentattachlist)).getChildAt(0).performClick();
        comment("在的");
        StandIns.await(() -> shows(page.getWindow().getDecorView(), "在的"));
        List<Map<String, Object>> comments = s.backend.store.where("twohandcomment", "deviceid", id);
        // The reply points at the first comment through commentid, and its touserid is the buyer,
        // who wrote that first comment.
        assertEquals(comments.get(0).get("id"), comments.get(1).get("commentid"));
        assertEquals(buyer, comments.get(1).get("touserid"));

        View cart = page.findViewById(R.id.cart);
        cart.performClick();
        // The cart view's tag switches between cart and uncart. Taking the item out needs the
        // confirm button of the dialog that the second tap opens.
        StandIns.await(() -> "cart".equals(cart.getTag()));
        assertEquals(1, s.backend.store.where("cart", "uid", buyer).size());
        Thread.sleep(1000);
        cart.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        StandIns.await(() -> "uncart".equals(cart.getTag()));
        assertTrue(s.backend.store.where("cart", "uid", buyer).isEmpty());

        page.findViewById(R.id.twohand_topic_search).performClick();
        StandIns.await(() -> "已关注".equals(text(page, R.id.twohand_topic_search)));
        // The follow must run from the buyer to the seller; touid is compared as text through
        // String.valueOf.
        assertTrue(s.backend.store.where("follow", "uid", buyer).stream().anyMatch(f -> seller.equals(String.valueOf(f.get("touid")))));

        page.findViewById(R.id.contantseller).performClick();
        Intent chat = next(PersonChatActivity.class);
        // Chat gets the item id, the item's name and the seller's author bean.
        assertEquals(id, chat.getStringExtra("devicechatid"));
        assertEquals("蓝牙耳机", chat.getStringExtra("devicenamechat"));
        assertEquals(seller, ((SearchTitleBean.DataBean.AuthorBean) chat.getSerializableExtra("bean")).getUserid());

        page.findViewById(R.id.paytwohands).performClick();
        Intent order = next(OrderActivity.class);
        // The order screen gets the item as a byte array, plus the postage price and type that
        // were posted, 12 and Y.
        assertNotNull(order.getByteArrayExtra("device"));
        assertEquals("12", order.getStringExtra("postageprice"));
        assertEquals("Y", order.getStringExtra("postagetype"));
    }

    @Test
    public void ownerUnlistsRefreshesEditsAndDeletesAndVisitorsAreStopped() throws Exception {
        s.signUpAndLogIn("13900270003", "secret27");
        String id = post("机械键盘");
        // Right after posting, a search for the title finds exactly one item in the market.
        assertEquals(1, market("机械键盘"));
        Activity page = open(id);
        assertEquals(View.VISIBLE, page.findViewById(R.id.twodevice_11).getVisibility());
        // On the owner's view the owner controls show and the follow button is hidden.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.twohand_topic_search).getVisibility());
        assertEquals("状态：上架中", text(page, R.id.stateText));

        page.findViewById(R.id.wanttobuy1).performClick();
        StandIns.await(() -> "状态：已下架".equals(text(page, R.id.stateText)));
        // Unlisting sets the stored state to B, and the item drops out of the market search.
        assertEquals("B", device(id).get("state"));
        assertEquals(0, market("机械键盘"));

        // Backdating the stored date makes the refresh visible: the refresh button must replace it
        // with a new date.
        device(id).put("date", "2020-01-01 00:00:00");
        page.findViewById(R.id.paytwohands1).performClick();
        StandIns.await(() -> !"2020-01-01 00:00:00".equals(device(id).get("date")));

        page.findViewById(R.id.edittwohands).performClick();
        // The edit screen is built from the intent the edit button started, so it opens prefilled
        // with the current title.
        Activity edit = Robolectric.buildActivity(TwoHandsDeviceEditActivity.class, next(TwoHandsDeviceEditActivity.class)).setup().get();
        assertEquals("机械键盘", ((EditText) edit.findViewById(R.id.titletwohands)).getText().toString());
        ((EditText) edit.findViewById(R.id.titletwohands)).setText("机械键盘 青轴");
        ((EditText) edit.findViewById(R.id.post_twohandsprice)).setText("150");
        edit.findViewById(R.id.bufaanniutwohands).performClick();
        // Submitting the edit starts PersonActivity with the item id. The Store row takes the new
        // title and price, and the location stays 杭州市.
        assertEquals(id, next(PersonActivity.class).getStringExtra("id"));
        assertEquals("机械键盘 青轴", device(id).get("name"));
        assertEquals("150", device(id).get("price"));
        assertEquals("杭州市", device(id).get("location"));

        // a visitor who is not logged in is asked to log in; a logged-in one cannot buy it while unlisted
        UserInfoUtil.clearUserInfo();
        Activity guest = open(id);
        guest.findViewById(R.id.wanttobuy).performClick();
        assertEquals("先登录再点赞吧！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        s.signUpAndLogIn("13900270004", "secret27");
        Activity visitor = open(id);
        visitor.findViewById(R.id.paytwohands).performClick();
        assertEquals("闲置已下架，看看其他的吧", ShadowToast.getTextOfLatestToast());

        // Logging back in as the owner brings back the owner controls needed for the delete.
        s.logIn("13900270003", "secret27");
        Activity owner = open(id);
        owner.findViewById(R.id.sangedian_twohands).performClick();
        // Deleting needs the confirm button. The page then goes to PersonActivity and the Store
        // row is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        next(PersonActivity.class);
        assertNull(device(id));
    }

    /** The logged-in user posts a listed item through the app's data provider. */
    private String post(String title) {
        // A random UUID gives each posted item its own id, and both picture URLs are built from
        // it.
        String id = UUID.randomUUID().toString();
        String picture = "http://www.media-store.example/app_test/" + id + ".png";
        DataProvider app = new DataProviderImpl();
        // Both calls are blocked on, so the item is stored before the caller opens a page. The
        // postage 12, postage type Y and location 杭州市 passed here are the values the tests later
        // read back.
        app.insertTempTwohands(id, title, "成色很好", "120", "300", "12", "Y", picture + "U35191082pw", picture, null,
                "1", "杭州市", "N", "手机").blockingFirst();
        // The tests expect the item to appear in the market search once this second call, made
        // with the same id, returns.
        app.transferArticleToFront(id).blockingFirst();
        return id;
    }

    private Activity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoHandsDeviceShowActivity.class).putExtra("deviceid", id);
        Activity page = Robolectric.buildActivity(TwoHandsDeviceShowActivity.class, intent).setup().get();
        // The page loads its data after it is created, so open waits until the title text is
        // filled before returning the page.
        StandIns.await(() -> !text(page, R.id.twohand_title).isEmpty());
        return page;
    }

    /** How many items the market shows when searched for the name. */
    private int market(String name) throws InterruptedException {
        Activity market = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        RecyclerView list = market.findViewById(R.id.recycler_view);
        // The unfiltered list must hold at least one item before the search. Its adapter is kept
        // so the wait below can tell when the search has installed a new one, and the count is
        // then read from that new adapter.
        StandIns.await(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<?> all = list.getAdapter();
        ((EditText) market.findViewById(R.id.searchname)).setText(name);
        market.findViewById(R.id.sousuoanniu).performClick();
        StandIns.await(() -> list.getAdapter() != all);
        return list.getAdapter().getItemCount();
    }

    /** Types the text into the open comment sheet and posts it. */
    private static void comment(String words) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_input)).setText(words);
        sheet.findViewById(R.id.post_comment).performClick();
        // Waiting for the sheet to close keeps a later latest-dialog lookup from finding this
        // sheet again.
        StandIns.await(() -> !sheet.isShowing());
    }

    private Map<String, Object> device(String id) {
        return s.backend.store.one("device", "id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String uid(com.jalvazo.big.rentingmachine.bean.NewUserInfo info) {
        // The uid is taken as text, the form in which the tests compare it with Store values.
        return String.valueOf(info.getData().getUid());
    }
}
