/*
 * Feeds single throwables to an RxThrowableConsumer and records the code and message its _accept
 * override receives for each. Codes are written in hex, so 10002 is 0x10002 (65538) and 10001 is
 * 0x10001 (65537). Online, the throwable's type decides the message, or whether _accept is called
 * at all. Once the active network is set to null, every throwable gets the no-network code.
 */
package com.jalvazo.big.rentingmachine.rxjava;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalvazo.big.rentingmachine.exception.ServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Which code and message RxThrowableConsumer hands to _accept for which throwable.
 */
@RunWith(RobolectricTestRunner.class)
public class RxThrowableConsumerTest {
    private final List<String> shown = new ArrayList<>();
    private final RxThrowableConsumer consumer = new RxThrowableConsumer() {
        @Override
        public void _accept(int code, String errorMsg) {
            shown.add(Integer.toHexString(code) + " " + errorMsg);
        }
    };

    /**
     * Clearing first and returning a copy limits each result to the calls made by this one accept.
     */
    private List<String> after(Throwable t) throws Exception {
        shown.clear();
        consumer.accept(t);
        return new ArrayList<>(shown);
    }

    @Test
    public void onlineTheTypeChoosesTheMessage() throws Exception {
        assertEquals("[10002 出错了，请稍后再试]", after(new ServerException("x")).toString());
        assertEquals("[10002 太受欢迎了，请稍后再来!!]", after(new NoRouteToHostException()).toString());
        // Online, a socket timeout and an unrelated exception produce no _accept call, so the list
        // stays empty.
        assertEquals("[]", after(new SocketTimeoutException()).toString());
        assertEquals("[]", after(new IllegalStateException()).toString());
    }

    @Test
    public void offlineEveryThrowableGetsTheNoNetMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the consumer treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("[10001 网络不可用，请检查网络]", after(new SocketTimeoutException()).toString());
        assertEquals("[10001 网络不可用，请检查网络]", after(new ServerException("x")).toString());
    }
}
