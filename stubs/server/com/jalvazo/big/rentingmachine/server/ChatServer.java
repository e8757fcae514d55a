// Stand-in for the app's chat socket server, on mina-core: reads the frames SessionManager writes
// ("{#len#" + Type(3) + Id(36) + Uid(36) + Touid(36) + Info + "}", through the app's own codec),
// learns a session's uid from any frame it sends (the heartbeat HRT carries only the uid), records
// each message, echoes it to the sender as the acknowledgement and relays it to the receiver.
package com.jalvazo.big.rentingmachine.server;

import com.jalvazo.big.rentingmachine.service.MinaService;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ChatServer extends IoHandlerAdapter {
    private final Store store;
    private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
    private final Map<String, IoSession> sessions = new ConcurrentHashMap<>();

    public ChatServer(Store store) {
        this.store = store;
    }

    public ChatServer start(int port) throws IOException {
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MinaService.FrameCodecFactory()));
        acceptor.setHandler(this);
        acceptor.bind(new InetSocketAddress("127.0.0.1", port));
        return this;
    }

    public int port() {
        return acceptor.getLocalAddress().getPort();
    }

    public void stop() {
        acceptor.unbind();
        acceptor.dispose(false);
    }

    /** Whether a session has made itself known for this uid. */
    public boolean online(String uid) {
        return sessions.containsKey(uid);
    }

    /** Sends a server message (BGT, SEL, NTI ...) to the user's session, if it is connected. */
    public void push(String touid, String type, String info) {
        send(touid, type + UUID.randomUUID() + new UUID(0, 0) + touid + info);
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        String msg = message.toString();
        if (msg.length() < 3 + 36 + 36) {
            return;
        }
        String type = msg.substring(0, 3);
        String id = msg.substring(3, 39);
        String uid = msg.substring(39, 75);
        sessions.put(uid, session);
        if (type.equals("HRT") || msg.length() < 3 + 36 + 36 + 36) {
            return;
        }
        String touid = msg.substring(75, 111);
        String info = msg.substring(111);
        store.insert("chat", Store.row("id", id, "type", type, "uid", uid, "touid", touid, "info", info,
                "time", System.currentTimeMillis()));
        session.write(frame(msg));
        send(touid, msg);
    }

    @Override
    public void sessionClosed(IoSession session) {
        sessions.values().remove(session);
    }

    private void send(String uid, String msg) {
        IoSession s = sessions.get(uid);
        if (s != null && s.isConnected()) {
            s.write(frame(msg));
        }
    }

    static String frame(String msg) {
        return "{#" + String.format("%03d", msg.length()) + "#" + msg + "}";
    }
}
