/*
 * Drives the chat screens under Robolectric against the servers StandIns starts. MinaService
 * connects the logged-in user, and a Peer plays the other user over its own mina connection using
 * the same frame codec. The first test follows one conversation end to end, checking both the
 * screens and the rows the server's Store keeps. The second feeds frames straight to the screens
 * through the local broadcast MinaService uses, so it can check filtering and the ack timeout on
 * the main looper's clock. Screens opened through open() are destroyed after each test.
 */
package com.jalvazo.big.rentingmachine.notification;

import static com.jalvazo.big.rentingmachine.StandIns.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.service.MinaService;
import com.jalvazo.big.rentingmachine.service.SessionManager;
import com.jalvazo.big.rentingmachine.ui.notification.activity.ChatPersonActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation list and a chat with another user, over MinaService and the chat stand-in:
 * a first message shown on an empty list, history, text, picture and order card sent (the
 * "sending" label goes on the server's ack) and relayed to the other user's session, and that
 * user's messages shown as they arrive; then the receivers' rules: which messages each screen
 * shows, heartbeats ignored, acks, no ack = failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The other user's own chat session, connected with mina directly; keeps what it receives. */
    static final class Peer {
        /**
         * Disposed in close(), which the test calls in its finally block.
         */
        final NioSocketConnector connector = new NioSocketConnector();
        /**
         * A copy-on-write list, because mina's handler thread adds to it while the test thread
         * scans it in received().
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        final String uid;
        final IoSession session;

        Peer(StandIns s, String uid) {
            this.uid = uid;
            // Uses the same codec as MinaService, so the frames written and read here have the
            // app's framing.
            connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MinaService.FrameCodecFactory()));
            connector.setHandler(new IoHandlerAdapter() {
                @Override
                public void messageReceived(IoSession session, Object message) {
                    got.add(message.toString());
                }
            });
            session = connector.connect(new InetSocketAddress("127.0.0.1", s.chat.port())).awaitUninterruptibly().getSession();
            // The constructor returns only once the chat server lists uid as online after this
            // heartbeat.
            send("HRT", "");
            StandIns.await(() -> s.chat.online(uid));
        }

        void send(String type, String touidAndInfo) {
            // The message is the three-letter type, a 36-character random UUID as id, the sender
            // uid, then the receiver uid and info the caller joined. The frame wraps it as
            // {#NNN#msg}, where NNN is msg.length() in chars, zero-padded to three digits; a
            // 120-char message becomes {#120#...}.
            String msg = type + UUID.randomUUID() + uid + touidAndInfo;
            session.write("{#" + String.format("%03d", msg.length()) + "#" + msg + "}");
        }

        /** Waits for a relayed message of that type and sender and returns its info. */
        String received(String type, String from) {
            String[] info = new String[1];
            // Offsets assume type (3) plus UUID (36) end at 39, a 36-character sender uid ends at
            // 75, and a 36-character receiver uid ends at 111, with info after that. The
            // one-element array lets the lambda hand the match out.
            StandIns.await(() -> got.stream().filter(m -> m.startsWith(type) && m.substring(39, 75).equals(from)).findFirst()
                    .map(m -> info[0] = m.substring(111)).isPresent());
            return info[0];
        }

        void close() {
            connector.dispose();
        }
    }

    /**
     * The intent a chat screen opens with, carrying the other user as an AuthorBean under the
     * "bean" extra.
     */
    static Intent chatWith(String uid, String nickname) {
        SearchTitleBean.DataBean.AuthorBean bean = new SearchTitleBean.DataBean.AuthorBean();
        bean.setUserid(uid);
        bean.setNickname(nickname);
        return new Intent(RuntimeEnvironment.getApplication(), PersonChatActivity.class).putExtra("bean", bean);
    }

    static ViewGroup messages() {
        // Read from a static field rather than a screen instance, so with several chat screens
        // open it shows whichever list the field holds.
        return PersonChatActivity.llContent;
    }

    static TextView label(View row) {
        // Gives null when the row no longer has that view; the tests take null as the sign that
        // the ack arrived.
        return row.findViewById(R.id.sendingflag);
    }

    /** The screens a test opened: destroyed after it, as their receivers would outlive it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    Activity open(ActivityController<?> screen) {
        // Recorded before setup, so a screen whose setup throws is still destroyed afterwards.
        screens.add(screen);
        return screen.setup().get();
    }

    @After
    public void closeScreens() {
        screens.forEach(ActivityController::destroy);
    }

    static View last() {
        // Callers check the count first, because on an empty list getChildAt(-1) gives null.
        return messages().getChildAt(messages().getChildCount() - 1);
    }

    /** What MinaService hands the screens for a received frame. */
    static void arrive(String type, String id, String uid, String touid, String info) {
        SocketBean bean = new SocketBean();
        bean.setType(type);
        bean.setId(id);
        bean.setUid(uid);
        bean.setTouid(touid);
        bean.setInfo(info);
        // The bean is serialised with Constant.toByteArray under the "message" extra. Idling the
        // main looper delivers the broadcast to registered receivers before arrive returns.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("com.jalvazo.big.rentingmachine").putExtra("message", new Constant().toByteArray(bean)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets any request a message started answer. */
    static void settle() throws InterruptedException {
        // Ten rounds of 50 ms advance both the looper clock and real time, about half a second, so
        // work on other threads can finish and its callbacks run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void conversationsHistorySendTextPictureOrderAndReceive() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        // me logs in last, and every screen below acts as me.
        String other = s.signUpAndLogIn("13900340002", Two.PASSWORD).data.uid;
        String me = s.signUpAndLogIn("13900340001", Two.PASSWORD).data.uid;
        ServiceController<MinaService> service = Robolectric.buildService(MinaService.class).create();
        Peer peer = new Peer(s, other);
        try {
            StandIns.await(() -> s.chat.online(me));
            ActivityController<ChatPersonActivity> empty = Robolectric.buildActivity(ChatPersonActivity.class).setup();
            peer.send("TXT", me + "你好");
            ViewGroup live = Two.rows(empty.get(), R.id.chatperson_ll, 1);
            assertEquals(Arrays.asList("刚刚", "用户0002", "你好"), texts(live.getChildAt(0)));
            // The first list screen is destroyed directly, and the test waits for the server to
            // store the message. The list opened next must then build its row from history.
            empty.destroy();
            StandIns.await(() -> st.where("chat", "touid", me).size() == 1);

            Activity list = open(Robolectric.buildActivity(ChatPersonActivity.class));
            ViewGroup rows = Two.rows(list, R.id.chatperson_ll, 1);
            assertEquals("用户0002", ((TextView) rows.getChildAt(0).findViewById(R.id.notification_name_item_text1)).getText().toString());
            assertEquals("你好", ((TextView) rows.getChildAt(0).findViewById(R.id.notification_name_item_text2)).getText().toString());
            assertEquals("刚刚", ((TextView) rows.getChildAt(0).findViewById(R.id.notification_chattime)).getText().toString());
            rows.getChildAt(0).performClick();
            Activity chat = open(Robolectric.buildActivity(PersonChatActivity.class, shadowOf(list).getNextStartedActivity()));
            assertEquals("用户0002", ((TextView) chat.findViewById(R.id.btn_chat_receivename)).getText().toString());
            // Waits for history to load; the stored message ends up as the second child.
            StandIns.await(() -> messages().getChildCount() == 2);
            assertTrue(texts(messages().getChildAt(1)).contains("你好"));

            ((EditText) chat.findViewById(R.id.rr_2_chat)).setText("在吗");
            chat.findViewById(R.id.chat_send_btn).performClick();
            // Index 2 is read right after the click, so the outgoing row and its 发送中 label are
            // added before any reply.
            View text = messages().getChildAt(2);
            assertEquals("发送中", label(text).getText().toString());
            assertEquals("在吗", peer.received("TXT", me));
            StandIns.await(() -> label(text) == null);

            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat34.png");
            Files.write(picked.toPath(), new byte[]{1, 2, 3});
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            chat.findViewById(R.id.addchatimg).performClick();
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            // The picked file's URI comes back as the picker's result. The screen then uploads its
            // three bytes and sends the stored file's URL as a PIC message.
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            String url = peer.received("PIC", me);
            assertTrue(url, url.startsWith("http://www.files.example/daxiongchat_") && url.endsWith(".png"));
            // The Store keys files by the URL's path after the host, and the stored file holds the
            // three picked bytes.
            assertEquals(3, st.files.get(url.substring("http://www.files.example/".length())).length);
            // The text and the picture make rows 2 and 3, and the picture's label must clear as
            // well.
            StandIns.await(() -> messages().getChildCount() == 4 && label(messages().getChildAt(3)) == null);

            peer.send("TXT", me + "好的");
            StandIns.await(() -> messages().getChildCount() == 5);
            assertEquals("好的", ((TextView) messages().getChildAt(4).findViewById(R.id.receive_chat_text_left)).getText().toString());
            TextView preview = rows.getChildAt(0).findViewById(R.id.notification_name_item_text2);
            assertEquals("好的", preview.getText().toString());
            // The row on the list screen opened earlier updates its preview to the newest incoming
            // message, in red.
            assertEquals(Color.RED, preview.getCurrentTextColor());

            // With these three extras the screen ends its list with a prompt row. Tapping that
            // row's button sends ORD with the info id&name&picture.
            Intent fromItem = chatWith(other, "用户0002").putExtra("devicechatid", "dev34")
                    .putExtra("devicenamechat", "旧相机").putExtra("devicenamepic", "http://www.files.example/d34.png");
            Activity about = open(Robolectric.buildActivity(PersonChatActivity.class, fromItem));
            StandIns.await(() -> messages().getChildCount() > 0 && texts(last()).contains("有什么想说的直接发给卖家吧"));
            int before = messages().getChildCount();
            last().findViewById(R.id.concern_topic_search).performClick();
            assertEquals("dev34&旧相机&http://www.files.example/d34.png", peer.received("ORD", me));
            // The card adds exactly one row.
            assertEquals(before + 1, messages().getChildCount());
            assertEquals("旧相机", ((TextView) last().findViewById(R.id.devicename_chat)).getText().toString());
            // mapinfo holds pending messages keyed by id, and the second test acks one by that id;
            // waiting for it to empty waits for the ORD ack.
            StandIns.await(() -> ((PersonChatActivity) about).mapinfo.isEmpty());
            assertNull(label(last()));

            List<Map<String, Object>> sent = st.where("chat", "uid", me);
            // The server stored three messages from me, in the order they were sent.
            assertEquals(3, sent.size());
            assertEquals("TXT PIC ORD", sent.get(0).get("type") + " " + sent.get(1).get("type") + " " + sent.get(2).get("type"));
        } finally {
            // The peer and the service are released even when an assertion fails, so their
            // connections do not outlast the test.
            peer.close();
            service.destroy();
        }
    }

    @Test
    public void screensShowTheirOwnMessagesIgnoreHeartbeatsAndMarkUnackedFailed() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        String other = s.signUpAndLogIn("13900340012", Two.PASSWORD).data.uid;
        String third = s.signUpAndLogIn("13900340013", Two.PASSWORD).data.uid;
        String me = s.signUpAndLogIn("13900340011", Two.PASSWORD).data.uid;
        // A message from other is stored beforehand so the list opens with exactly one
        // conversation.
        st.insert("chat", Store.row("id", UUID.randomUUID().toString(), "type", "TXT", "uid", other, "touid", me, "info", "早",
                "time", System.currentTimeMillis()));
        // No MinaService is started here, and the session is dropped; the frames in this test come
        // from arrive().
        SessionManager.getInstance().removeSession();

        Activity list = open(Robolectric.buildActivity(ChatPersonActivity.class));
        ViewGroup rows = Two.rows(list, R.id.chatperson_ll, 1);
        View otherRow = rows.getChildAt(0);
        TextView preview = otherRow.findViewById(R.id.notification_name_item_text2);
        arrive("PIC", "p1", other, me, "http://www.files.example/x.png");
        // A picture message previews as {图片信息} rather than its URL.
        assertEquals("{图片信息}", preview.getText().toString());
        arrive("HRT", "h1", third, me, "");
        // settle gives a heartbeat time to add a row, if it were going to, before the count is
        // checked.
        settle();
        assertEquals("a heartbeat adds no conversation", 1, rows.getChildCount());
        arrive("TXT", "t1", third, me, "你好呀");
        StandIns.await(() -> rows.getChildCount() == 2);
        // A message from a new sender adds its conversation at the top.
        assertEquals(Arrays.asList("刚刚", "用户0013", "你好呀"), texts(rows.getChildAt(0)));
        arrive("ORD", "o1", other, me, "dev&相机&http://www.files.example/d.png");
        // After third's row went to the top, a new message from other moves other's existing row,
        // the same View, back to index 0.
        assertEquals(otherRow, rows.getChildAt(0));
        assertEquals("{订单信息}", preview.getText().toString());

        Activity chat = open(Robolectric.buildActivity(PersonChatActivity.class, chatWith(other, "用户0012")));
        StandIns.await(() -> messages().getChildCount() == 2);
        arrive("TXT", "t2", other, me, "在吗");
        // Only messages from the open chat's partner join it, so the count grows by one, from 2 to
        // 3.
        arrive("TXT", "t3", third, me, "别人的");
        assertEquals(3, messages().getChildCount());
        assertEquals("在吗", ((TextView) last().findViewById(R.id.receive_chat_text_left)).getText().toString());

        EditText input = chat.findViewById(R.id.rr_2_chat);
        input.setText("收到");
        chat.findViewById(R.id.chat_send_btn).performClick();
        View acked = last();
        // The pending message's id, the only key in mapinfo, is echoed back as the ack, with me as
        // sender and other as receiver.
        String id = ((PersonChatActivity) chat).mapinfo.keySet().iterator().next();
        arrive("TXT", id, me, other, "收到");
        assertNull(label(acked));
        Thread.sleep(1100); // the send button drops a second tap within 1 s
        input.setText("还在吗");
        chat.findViewById(R.id.chat_send_btn).performClick();
        TextView pending = label(last());
        // Only the looper clock advances. At 9 s the label is unchanged; by 10 s it reads 发送失败 in
        // red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("发送中", pending.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("发送失败", pending.getText().toString());
        assertEquals(Color.RED, pending.getCurrentTextColor());
    }
}
