package com.jalvazo.big.rentingmachine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProvider;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.BackendServer;
import com.jalvazo.big.rentingmachine.server.ChatServer;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /**
     * Signs a new user up (SMS code, quick sign-in) and logs them in through the app's own
     * DataProvider, storing the login as the login screen does. Returns the stored login.
     */
    public NewUserInfo signUpAndLogIn(String mobile, String password) {
        DataProvider app = new DataProviderImpl();
        app.sendCode(mobile).blockingFirst();
        app.registerQuick(mobile, password, backend.store.smsCodes.get(mobile)).blockingFirst();
        return logIn(mobile, password);
    }

    /**
     * Runs the main looper (and lets the app's background calls answer) until the condition holds;
     * fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public NewUserInfo logIn(String mobile, String password) {
        NewUserInfo info = new DataProviderImpl().login(mobile, password).blockingFirst();
        UserInfoUtil.saveUserInfo(info);
        return info;
    }

    /** The next activity the app started of that class (earlier ones of other classes are skipped). */
    public static Intent next(Class<?> screen) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the visible, non-empty text views under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
