/*
 * Runs all connect, heartbeat and reconnect work on one scheduled thread, so these steps never
 * overlap. The socket connector turns incoming bytes into frame text through FrameCodecFactory,
 * and the handler splits each frame into a SocketBean. That bean is sent as a serialized extra
 * under "message" in a local broadcast. Session ownership moves to SessionManager on connect and
 * is removed when the session closes, and outgoing text goes through SessionManager.
 */
package com.jalvazo.big.rentingmachine.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the chat socket open: connects on a background thread, hands the session to
 * SessionManager, sends a heartbeat "HRT" with the user's uid on connect and every 30 s, reconnects
 * 5 s after the session closes, and broadcasts every received frame as a SocketBean.
 * A frame's text is Type(3) + Id(36) + Uid(36) + Touid(36) + Info; missing tail parts are empty.
 */
public class MinaService extends Service {

    /**
     * Action that receivers of the local broadcast must register for.
     */
    private static final String ACTION = "com.jalvazo.big.rentingmachine";
    /**
     * Matches the length of a UUID string, which is what the heartbeat puts in the id slot.
     */
    private static final int ID_LENGTH = 36;
    private static final int UID_LENGTH = 36;

    /**
     * Single-threaded, so the scheduled tasks run one at a time.
     */
    private ScheduledExecutorService executor;
    private NioSocketConnector connector;

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadScheduledExecutor();
        connector = new NioSocketConnector();
        // The codec sits last in the filter chain, so the handler receives decoded frame strings.
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
        connector.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) {
                broadcast(message.toString());
            }

            @Override
            public void sessionClosed(IoSession session) {
                // The session is cleared first, so writes go nowhere until the next connect. The
                // isShutdown check stops a reconnect from being scheduled after onDestroy.
                SessionManager.getInstance().removeSession();
                if (!executor.isShutdown()) {
                    executor.schedule(MinaService.this::connect, 5, TimeUnit.SECONDS);
                }
            }
        });
        // The first connect runs on the executor because it blocks until the connection completes.
        executor.execute(this::connect);
        // The next heartbeat starts 30 s after the previous one finishes. connect also sends one
        // immediately.
        executor.scheduleWithFixedDelay(this::heartbeat, 30, 30, TimeUnit.SECONDS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The executor is shut down before dispose, so the sessionClosed fired by dispose sees
        // isShutdown and does not schedule a reconnect.
        executor.shutdownNow();
        connector.dispose();
        super.onDestroy();
    }

    private void connect() {
        // Properties are read again on each attempt, falling back to the Constant values.
        // Integer.getInteger also falls back when the property is not a number.
        String host = System.getProperty("rental.chat.host", Constant.CHAT_HOST);
        int port = Integer.getInteger("rental.chat.port", Constant.CHAT_PORT);
        try {
            ConnectFuture future = connector.connect(new InetSocketAddress(host, port));
            // Blocks the executor thread. If the connection failed, getSession throws, and the
            // catch block retries after 5 s.
            future.awaitUninterruptibly();
            SessionManager.getInstance().setSession(future.getSession());
            heartbeat();
        } catch (Exception e) {
            e.printStackTrace();
            if (!executor.isShutdown()) {
                executor.schedule(this::connect, 5, TimeUnit.SECONDS);
            }
        }
    }

    private void heartbeat() {
        if (UserInfoUtil.isLogin()) {
            // Sends "HRT" followed by a 36-character UUID and then the uid, which matches the
            // first three fields of the frame layout. Nothing is sent when no user is logged in.
            SessionManager.getInstance().writeToServer("HRT" + UUID.randomUUID() + UserInfoUtil.getUserInfo().data.uid);
        }
    }

    private void broadcast(String text) {
        // The offsets are 39 for uid, 75 for touid and 111 for info.
        int uidStart = 3 + ID_LENGTH;
        int touidStart = uidStart + UID_LENGTH;
        int infoStart = touidStart + UID_LENGTH;
        SocketBean socketBean = new SocketBean();
        socketBean.setType(cut(text, 0, 3));
        socketBean.setId(cut(text, 3, uidStart));
        socketBean.setUid(cut(text, uidStart, touidStart));
        socketBean.setTouid(cut(text, touidStart, infoStart));
        // A 50-character text gives type 0-3, id 3-39 and uid 39-50, with touid and info left
        // empty.
        socketBean.setInfo(cut(text, infoStart, text.length()));
        Intent intent = new Intent(ACTION);
        // Receivers can read the bean back with Constant.toObject. The extra is null if
        // serialization fails.
        intent.putExtra("message", new Constant().toByteArray(socketBean));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private static String cut(String text, int from, int to) {
        // Both ends are clamped to the text length, so short frames produce empty strings instead
        // of throwing.
        return text.substring(Math.min(from, text.length()), Math.min(to, text.length()));
    }

    /**
     * Writes strings as UTF-8 and reads back the text of each "{#len#text}" frame, len counting
     * chars.
     */
    public static class FrameCodecFactory implements ProtocolCodecFactory {

        @Override
        public ProtocolEncoder getEncoder(IoSession session) {
            return new ProtocolEncoderAdapter() {
                @Override
                public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
                    // Outgoing text is written as bare UTF-8, without the "{#len#...}" wrapping
                    // that the decoder expects on input.
                    out.write(IoBuffer.wrap(message.toString().getBytes(StandardCharsets.UTF_8)));
                }
            };
        }

        @Override
        public ProtocolDecoder getDecoder(IoSession session) {
            return new CumulativeProtocolDecoder() {
                @Override
                protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
                    // Decodes every remaining byte so the frame can be searched for as text. The
                    // position is restored whenever no complete frame is found.
                    int start = in.position();
                    byte[] bytes = new byte[in.remaining()];
                    in.get(bytes);
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    int open = text.indexOf("{#");
                    int sharp = open < 0 ? -1 : text.indexOf('#', open + 2);
                    // Returning false tells CumulativeProtocolDecoder to keep these bytes and call
                    // again when more arrive.
                    if (sharp < 0) {
                        in.position(start);
                        return false;
                    }
                    // end is the index where the closing '}' should be. For "{#5#hello}", open is
                    // 0, sharp is 3 and end is 9. The character there is '}', so "hello" is
                    // written out. A length field that is not a number makes parseInt throw.
                    int end = sharp + 1 + Integer.parseInt(text.substring(open + 2, sharp));
                    if (text.length() <= end || text.charAt(end) != '}') {
                        in.position(start);
                        return false;
                    }
                    out.write(text.substring(sharp + 1, end));
                    // The length counts characters, so the consumed byte count comes from
                    // re-encoding the prefix. Any bytes before "{#" are consumed along with the
                    // frame. Returning true makes the decoder loop again for further frames.
                    in.position(start + text.substring(0, end + 1).getBytes(StandardCharsets.UTF_8).length);
                    return true;
                }
            };
        }
    }
}
