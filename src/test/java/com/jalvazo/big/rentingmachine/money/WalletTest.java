/*
 * Tests the wallet, whose page is HTML loaded into a WebView with buttons that call a JavaScript
 * interface named "wallet". It also covers the transaction list and the withdrawal form with its
 * SMS code dialog. seller() seeds one buyer, eleven 10-yuan sales and one 6-yuan tip, so the
 * balance starts at 116. tap() acts as a page button: it checks that the HTML calls the method,
 * then invokes the method reflectively on the registered interface. next() and smsCheck() pick up
 * the screen or dialog a step opened, and fill() types the three withdrawal fields.
 */
package com.jalvazo.big.rentingmachine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TransactionActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.WalletActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.WithdrawActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.WithdrawInstructionActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * The wallet page from the person page, the records and the withdrawal (with the SMS step) that
 * its page's buttons open through the JavaScript interface the app registers on its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** A seller with 11 received sales of 10 yuan from a buyer named Buyer and one paid tip of 6. */
    static StandIns seller(String mobile, String buyerMobile) throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        // The buyer signs up first so that the seller, logged in second, is the current user for
        // every wallet screen.
        String buyer = s.signUpAndLogIn(buyerMobile, "pw123456").getData().getUid();
        // The nickname is what a search for "Buyer" matches on the transaction screen.
        st.one("user", "uid", buyer).put("nickname", "Buyer");
        String uid = s.signUpAndLogIn(mobile, "pw123456").getData().getUid();
        for (int i = 0; i < 11; i++) {
            // The first sale is state "P" and the rest "Y"; the starting balance 116 = 11 × 10 + 6
            // shows the "P" sale counts too. i % 9 + 1 keeps the day a single digit from 1 to 9,
            // so i = 9 and 10 wrap to days 1 and 2.
            st.insert("order", Store.row("uid", buyer, "seller", uid, "state", i == 0 ? "P" : "Y", "price", 10.0,
                    "createtime", "2026-01-0" + (i % 9 + 1) + " 10:00:00"));
        }
        // The tip has no tipper uid and is dated after every sale.
        st.insert("reward", Store.row("uid", null, "author", uid, "amount", 6.0, "state", "Y", "createtime", "2026-02-01 10:00:00"));
        return s;
    }

    static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String page(WalletActivity wallet) {
        WebView web = wallet.findViewById(R.id.wv_wallet);
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(web).getLastLoadDataWithBaseURL();
        // Returns "" before any load, so contains() checks simply fail until the HTML arrives.
        return last == null ? "" : last.data;
    }

    /** What the page's button calling wallet.<method>() does: the registered interface's method runs. */
    static Intent tap(WalletActivity wallet, String method, Class<?> screen) throws Exception {
        // Checking the HTML first ties the call to a button that is actually on the page.
        assertTrue(page(wallet).contains("onclick=\"wallet." + method + "()\""));
        Object js = shadowOf((WebView) wallet.findViewById(R.id.wv_wallet)).getJavascriptInterface("wallet");
        Method m = js.getClass().getMethod(method);
        // From API 17 on, page script can reach only methods annotated with @JavascriptInterface,
        // so the annotation is part of what makes the button work.
        assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
        m.invoke(js);
        return StandIns.next(screen);
    }

    @Test
    public void walletRecordsAndWithdrawalWithSmsCode() throws Exception {
        StandIns s = seller("13900018001", "13900018002");
        Activity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.wallet_view).performClick();
        Intent toWallet = next();
        assertEquals(WalletActivity.class.getName(), toWallet.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, toWallet).setup().get();
        // The HTML is loaded asynchronously; 116.0 is the balance seeded by seller().
        StandIns.await(() -> page(wallet).contains("余额：116.0元"));

        TransactionActivity records = Robolectric.buildActivity(TransactionActivity.class, tap(wallet, "transaction", TransactionActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.refresh_transaction_recycler_view);
        TextView total = records.findViewById(R.id.totalIncome);
        // The first page holds 10 of the 12 records.
        StandIns.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("总收入116.0元", total.getText().toString());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The tip, dated 2026-02-01 and so later than every sale, appears as the first row.
        assertEquals("打赏作者", ((TextView) first.findViewById(R.id.transactiontype)).getText().toString());
        assertEquals("+6.0", ((TextView) first.findViewById(R.id.transactionAmount)).getText().toString());
        TwinklingRefreshLayout more = records.findViewById(R.id.transactionpage_2);
        more.startLoadMore();
        // Loading more adds the remaining two records: 11 sales + 1 tip = 12.
        StandIns.await(() -> list.getAdapter().getItemCount() == 12);
        ((EditText) records.findViewById(R.id.btn_search_transaction)).setText("Buyer");
        records.findViewById(R.id.tv_search_transaction).performClick();
        // A search by the buyer's nickname leaves only the 11 sales, because the tip has no
        // tipper; they arrive as 10, then 11 after loading more.
        StandIns.await(() -> list.getAdapter().getItemCount() == 10);
        more.startLoadMore();
        StandIns.await(() -> list.getAdapter().getItemCount() == 11);
        ((EditText) records.findViewById(R.id.btn_search_transaction)).setText("");
        more.startRefresh();
        // Clearing the search and refreshing goes back to the first page of 10.
        StandIns.await(() -> list.getAdapter().getItemCount() == 10);

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, tap(wallet, "withdraw", WithdrawActivity.class)).setup().get();
        withdraw.findViewById(R.id.withdraw_instruction2).performClick();
        assertEquals(WithdrawInstructionActivity.class.getName(), next().getComponent().getClassName());
        Robolectric.buildActivity(WithdrawInstructionActivity.class).setup();
        // The payout phone differs from the login phone 13900018001, which is what brings up the
        // SMS check.
        fill(withdraw, "13900018009", "张三", "100");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog wrong = smsCheck(null);
        ((EditText) wrong.findViewById(R.id.recheck_2)).setText(s.backend.store.smsCodes.get("13900018001") + "9");
        wrong.findViewById(R.id.confirm_button).performClick();
        StandIns.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // next() returns null, so the wrong code started no screen.
        assertNull("a wrong code does not open the wallet", next());
        // Calling withdraw() again opens a new dialog; smsCheck waits until the latest dialog is
        // not the refused one.
        withdraw.withdraw();
        Dialog check = smsCheck(wrong);
        List<Map<String, Object>> rows = s.backend.store.where("withdrawal", "mobile", "13900018009");
        // The newest row for the payout phone is the pending withdrawal from the second submit.
        Map<String, Object> w = rows.get(rows.size() - 1);
        assertEquals("U", w.get("state"));
        ((EditText) check.findViewById(R.id.recheck_2)).setText(s.backend.store.smsCodes.get("13900018001"));
        check.findViewById(R.id.confirm_button).performClick();
        // The map is the store's own row, so this wait sees its state change to "Y" in place.
        StandIns.await(() -> "Y".equals(w.get("state")));
        StandIns.await(() -> {
            Intent i = next();
            return i != null && WalletActivity.class.getName().equals(i.getComponent().getClassName());
        });
        WalletActivity after = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // After the withdrawal, the balance is 116 − 100 = 16.
        StandIns.await(() -> page(after).contains("余额：16.0元"));
    }

    @Test
    public void withdrawalFieldsAndAmountsAreCheckedBeforeAnyRequest() throws Exception {
        StandIns s = seller("13900018011", "13900018012");
        // This withdrawal screen is built without an intent, unlike the first test's one, which
        // the wallet page opened.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Each row holds phone, name, amount and the expected toast: a 10-digit phone, a blank
        // name, and amounts below 3, above 9999 or with a fraction.
        String[][] refused = {
                {"1390001801", "张三", "50", "请填写正确手机号"},
                {"13900018011", " ", "50", "请填写正确姓名"},
                {"13900018011", "张三", "2", "提现金额必须在3元~9999元之间"},
                {"13900018011", "张三", "10000", "提现金额必须在3元~9999元之间"},
                {"13900018011", "张三", "10.5", "提现金额必须在3元~9999元之间"}};
        // withdraw() is what the button calls (the button takes one tap a second).
        for (String[] f : refused) {
            fill(withdraw, f[0], f[1], f[2]);
            withdraw.withdraw();
            assertEquals(f[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused inputs produced a withdrawal row for this phone.
        assertTrue(s.backend.store.table("withdrawal").stream().noneMatch(w -> "13900018011".equals(w.get("mobile"))));

        // To the login phone no SMS step is needed: state 0 goes straight back to the wallet.
        fill(withdraw, "13900018011", "张三", "3");
        withdraw.withdraw();
        StandIns.await(() -> {
            Intent i = next();
            return i != null && WalletActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // The withdrawal to the login phone is written as "Y" straight away.
        assertEquals("Y", s.backend.store.one("withdrawal", "mobile", "13900018011").get("state"));

        // 9999 passes the app's check; the balance (113) does not cover it.
        fill(withdraw, "13900018011", "张三", "9999");
        withdraw.withdraw();
        // After the 3-yuan withdrawal the balance is 116 − 3 = 113, below 9999, so the answer is
        // the insufficient-balance toast.
        StandIns.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS check dialog that the withdrawal opens, once it is not the given earlier one. */
    static Dialog smsCheck(Dialog earlier) {
        // Requiring a dialog that is not the earlier one, present, showing and holding the code
        // field keeps any other dialog from passing the wait.
        StandIns.await(() -> ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recheck_2) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only sets the three fields; the caller must call withdraw() or click the button to submit
     * them.
     */
    static void fill(Activity withdraw, String phone, String name, String amount) {
        ((EditText) withdraw.findViewById(R.id.phone_alipay_withdraw)).setText(phone);
        ((EditText) withdraw.findViewById(R.id.username_et_withdraw)).setText(name);
        ((EditText) withdraw.findViewById(R.id.withdraw_amount)).setText(amount);
    }
}
