package com.jalvazo.big.rentingmachine;

import com.jalvazo.big.rentingmachine.server.BackendServer;
import com.jalvazo.big.rentingmachine.server.ChatServer;

/**
 * Starts the backend and chat stand-ins on free loopback ports, once per test class loader (the app
 * reads the chat setting once), and points the app at them: the backend as the JVM's HTTP proxy,
 * the chat server through the rental.chat.* settings.
 */
public final class StandIns {
    private static StandIns running;
    public final BackendServer backend;
    public final ChatServer chat;

    private StandIns(BackendServer backend, ChatServer chat) {
        this.backend = backend;
        this.chat = chat;
    }

    public static synchronized StandIns start() throws Exception {
        if (running == null) {
            BackendServer backend = new BackendServer().start(0);
            ChatServer chat = new ChatServer(backend.store).start(0);
            backend.chat = chat;
            running = new StandIns(backend, chat);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.backend.port()));
        System.setProperty("rental.chat.host", "127.0.0.1");
        System.setProperty("rental.chat.port", String.valueOf(running.chat.port()));
        return running;
    }
}
