/*
 * Walks the app's screens in Robolectric with native graphics on a fixed 360x640 dp xhdpi
 * configuration. start seeds a last known GPS location, then builds each activity through resume,
 * pumps the main looper and hands the activity to show. show saves a PNG drawn from the decor
 * view, and collect supplies the texts it prints. The walk stops after five activities or when no
 * further activity is started.
 */
package com.jalvazo.big.rentingmachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README: mvn -q test -Dtest=AppStart): runs the stand-ins, starts the manifest's
 * LAUNCHER activity in Robolectric, follows each activity it opens, and prints each one's name and
 * visible texts, with a screenshot under target/screenshots/. Not a test: surefire's default run
 * skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIns.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // getLngAndLat asks GPS first, so with this fix it returns "116.4074,39.9042", longitude
        // first.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // setClassName turns the implicit launch intent into an explicit one for the resolved
        // activity, and buildActivity then receives it as the activity's intent.
        Intent next = launch.setClassName(app, info.activityInfo.name);
        for (int n = 1; next != null && n <= 5; n++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Thirty rounds of 100 ms of looper time and 50 ms of real sleep give 3 s of simulated
            // time and about 1.5 s for background threads to post their results.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            show(activity, n);
            next = shadowOf(app).getNextStartedActivity();
            // Intents without a component lead outside the app; they are printed by action and
            // skipped.
            while (next != null && next.getComponent() == null) {
                System.out.println("== (outside the app) " + next.getAction());
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // createBitmap rejects zero sizes, so a view that was never laid out still yields a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    static void collect(View v, StringBuilder texts) {
        // Hidden views and everything under them are skipped, so text on invisible parts of the
        // screen is left out.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Texts are appended depth-first, for example " [Hello] [OK]" for two visible labels.
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
