/*
 * Checks that HttpUtils.get returns a response body only on status 200, against a loopback
 * HttpServer started before and stopped after each test. Port 0 asks the system for a free port,
 * which base then reads back from the running server.
 */
package com.jalvazo.big.rentingmachine.network.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The 404 answer carries the same body as the 200 one, so a null result shows that the
            // status decides, not an empty reply.
            int status = ex.getRequestURI().getPath().equals("/ok") ? 200 : 404;
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void onlyStatus200GivesTheBody() {
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), HttpUtils.get(base + "/ok"));
        assertNull(HttpUtils.get(base + "/missing"));
        // A malformed address also gives null rather than an exception.
        assertNull(HttpUtils.get("not a url"));
    }
}
