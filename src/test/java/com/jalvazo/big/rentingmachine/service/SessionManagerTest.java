/*
 * A single test that checks how `SessionManager` frames messages and that nothing is written after
 * `removeSession`.
 */
package com.jalvazo.big.rentingmachine.service;

import static org.junit.Assert.assertEquals;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * writeToServer frames each message as {#len#msg} on the session, and writes nothing without one.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void framesWithThreeDigitLengthAndWritesNothingWithoutSession() {
        List<Object> written = new ArrayList<>();
        DummySession session = new DummySession();
        // The capture filter never passes the request to `next`, so each message stops here and is
        // recorded instead of going further down the chain.
        session.getFilterChain().addFirst("capture", new IoFilterAdapter() {
            @Override
            public void filterWrite(NextFilter next, IoSession s, WriteRequest request) {
                written.add(request.getMessage());
            }
        });
        // The manager is a shared instance, so the finally block clears the session and no later
        // test sees this dummy one.
        SessionManager manager = SessionManager.getInstance();
        manager.setSession(session);
        try {
            manager.writeToServer("hello");
            manager.writeToServer("");
            manager.removeSession();
            manager.writeToServer("lost");
        } finally {
            manager.removeSession();
        }
        // "hello" has length 5, giving "{#005#hello}". The empty string gives "{#000#}". "lost" is
        // absent because it was sent after the session was removed.
        assertEquals(Arrays.asList("{#005#hello}", "{#000#}"), written);
    }
}
