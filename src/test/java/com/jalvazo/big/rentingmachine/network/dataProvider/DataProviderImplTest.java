/*
 * Sends each DataProviderImpl call through a local HttpServer set as the JVM's HTTP proxy. The
 * proxy records the request body and answers {"state":0} as JSON, and sent() decodes the recorded
 * form into a sorted map so its string form can be compared whole. Before each test a user with
 * uid u7 and token t7 is saved; after it the previous proxy properties are put back and the user
 * is cleared.
 */
package com.jalvazo.big.rentingmachine.network.dataProvider;

import static org.junit.Assert.assertEquals;

import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Flowable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The form a DataProviderImpl call sends, captured by a small HTTP proxy: which keys go, uid/token
 * only where the request object asks for them, and the optional keys' null checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderImplTest {
    private HttpServer proxy;
    private String oldHost;
    private String oldPort;
    private String body;
    private final DataProvider app = new DataProviderImpl();

    @Before
    public void startProxy() throws Exception {
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            // Each request overwrites body, so sent() sees the form of the call it has just waited
            // for.
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] b = "{\"state\":0}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        proxy.start();
        // setProperty returns the previous value, or null if there was none, and stopProxy puts
        // that value back.
        oldHost = System.setProperty("http.proxyHost", "127.0.0.1");
        oldPort = System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        NewUserInfo user = new NewUserInfo();
        user.data = new NewUserInfo.DataBean();
        user.data.uid = "u7";
        user.data.token = "t7";
        // Requests that ask for login should carry uid=u7 and token=t7 from this saved user.
        UserInfoUtil.saveUserInfo(user);
    }

    @After
    public void stopProxy() {
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
        UserInfoUtil.clearUserInfo();
        proxy.stop(0);
    }

    private static void restore(String key, String value) {
        // A property that was unset before is cleared, because System.setProperty rejects a null
        // value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private Map<String, String> sent(Flowable<?> call) throws Exception {
        // Blocks until the response arrives so body holds this call's request; the TreeMap sorts
        // keys, so toString lists them alphabetically.
        call.blockingFirst();
        Map<String, String> form = new TreeMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            // The split limit of 2 keeps any '=' inside a value, and a pair without '=' maps to an
            // empty string; for example "tradetype=" gives ["tradetype", ""], so it prints as
            // tradetype=.
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    @Test
    public void searchSendsNoLoginAndSkipsNullFiltersButNotEmptyOnes() throws Exception {
        // An empty name is left out while an empty tradetype is sent; a null filter is dropped;
        // and no uid or token goes, although a user is saved.
        assertEquals("{number=10, page=2, tradetype=}",
                sent(app.searchAllDevices("", "", null, 2, 10)).toString());
        assertEquals("{devicetype=d, name=cam, number=10, page=1}",
                sent(app.searchAllDevices("cam", null, "d", 1, 10)).toString());
    }

    @Test
    public void addAddressSendsLoginAndTypeOnlyWhenGiven() throws Exception {
        // A null type leaves the key out entirely, while uid and token from the saved user are
        // added.
        assertEquals("{address=a, city=c, district=d, province=p, receive=r, receivemobile=m, token=t7, uid=u7}",
                sent(app.addAddress("r", "m", "p", "c", "d", "a", null)).toString());
        assertEquals("1", sent(app.addAddress("r", "m", "p", "c", "d", "a", "1")).get("type"));
    }

    @Test
    public void reputationSendsOnlyTheFirstNonNullField() throws Exception {
        // headpath wins over nickname, and nickname over signature; with all three null, only the
        // login pair is sent.
        assertEquals("{headpath=h, token=t7, uid=u7}", sent(app.updateReputationInfo("h", "n", "s")).toString());
        assertEquals("{nickname=n, token=t7, uid=u7}", sent(app.updateReputationInfo(null, "n", "s")).toString());
        assertEquals("{signature=s, token=t7, uid=u7}", sent(app.updateReputationInfo(null, null, "s")).toString());
        assertEquals("{token=t7, uid=u7}", sent(app.updateReputationInfo(null, null, null)).toString());
    }
}
