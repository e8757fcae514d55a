/*
 * Checks three shared UI and event pieces under Robolectric: the rules ConfirmDialog keeps for
 * cancelling and dismissing, RxBus's filtering by type and its timing of delivery, and what
 * CountDownTimerButton shows and whether it can be clicked while it counts down. Each test builds
 * its own activity or subscriptions and drives clicks and the main looper's clock by hand.
 */
package com.jalvazo.big.rentingmachine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManager;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.rxjava.RxBus;
import com.jalvazo.big.rentingmachine.rxjava.RxEvent;
import com.jalvazo.big.rentingmachine.ui.common.dialog.ConfirmDialog;
import com.jalvazo.big.rentingmachine.ui.common.view.CountDownTimerButton;
import com.jalvazo.big.rentingmachine.ui.main.activity.TestActivity;

import io.reactivex.subscribers.TestSubscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the comments of the pieces offered to callers state. */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    /**
     * Empty subclass that exists only as a distinct event type, so register(Liked.class) can be
     * told apart from plain RxEvent posts.
     */
    static class Liked extends RxEvent {
    }

    @Test
    public void confirmDialogButtonsDismissOnlyWithAListenerAndItIsNotCancelable() {
        // setup() runs the activity through create, start and resume, so its window and flags
        // exist for the fullscreen check.
        Activity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        List<String> clicked = new ArrayList<>();
        // The positive button gets a listener and the negative one gets null; the test expects the
        // null listener to leave its button inert rather than dismissing the dialog.
        ConfirmDialog confirm = new ConfirmDialog.Builder(a).setContent("删除这条记录？")
                .setPositiveButton("删除", () -> clicked.add("ok")).setNegativeButton("取消", null).build();
        confirm.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(shown).isCancelable());
        assertFalse(shadowOf(shown).isCancelableOnTouchOutside());
        // The negative button is clicked first because a dismiss here would close the dialog
        // before the positive click below could be checked on its own.
        shown.findViewById(R.id.btn_negative).performClick();
        assertTrue("no listener: the button does nothing", confirm.isShowing());
        shown.findViewById(R.id.btn_positive).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(List.of("ok"), clicked);
    }

    @Test
    public void rxBusHandsOnOnlyTheRegisteredTypeAndOnlyLaterEvents() {
        // Posted before any subscriber exists, so if RxBus replayed past events this Liked would
        // reach the liked subscriber and assertValuesOnly would fail.
        RxBus.getInstance().post(new Liked());
        TestSubscriber<Liked> liked = RxBus.getInstance().register(Liked.class).test();
        // Without a type, register() receives every post; after it subscribes two posts follow
        // (one plain RxEvent and one Liked), hence the count of 2.
        TestSubscriber<Object> all = RxBus.getInstance().register().test();
        Liked event = new Liked();
        RxBus.getInstance().post(new RxEvent());
        RxBus.getInstance().post(event);
        liked.assertValuesOnly(event);
        assertEquals(2, all.values().size());
    }

    @Test
    public void countDownButtonBlocksClicksUntilTheEnd() {
        CountDownTimerButton button = new CountDownTimerButton(Robolectric.buildActivity(TestActivity.class).setup().get());
        button.setBeforeText("获取验证码");
        button.setFinishText("重新获取");
        // Duration 3 with a label of the remaining seconds plus S means the first tick shows 3S.
        button.setCountDownDuration(3);
        button.startCountDown();
        // idle() runs only tasks that are already due, which delivers the first tick without
        // moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3S", button.getText().toString());
        assertFalse(button.isClickable());
        // Advancing three seconds lets every tick and the finish callback run, which restores the
        // finish text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
