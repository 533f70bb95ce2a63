/*
 * Holds the static helpers that every test class imports. reset() clears shared statics before
 * each test, and the tests read the server field to see what sign-up sent. Started activities are
 * followed with nextIntent or next, which both wait through waitFor. That loop idles the main
 * looper while background work runs. dialog() and texts() turn what is showing into bar-separated
 * strings for comparison, and draw() feeds touches to a pattern view.
 */
package com.mivalor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BrivoLin.utils.Global;
import com.BrivoLin.utils.URLString;
import com.amnix.materiallockview.MaterialLockView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.LicenceServer;
import server.PageServer;

/**
 * Drives the app as a user would: starts the stand-in servers, follows the screens the app opens,
 * waits for its background work, reads what shows and draws on the pattern view.
 */
public final class Screens {

    /**
     * Set on each reset(); tests seed and read its clients map, which is keyed by device id.
     */
    public static LicenceServer server;

    /** Starts the stand-in servers and clears what an earlier run left in the process. */
    public static void reset() throws Exception {
        server = LicenceServer.start();
        PageServer.start();
        // Client entries left by an earlier test would make an unknown device look registered.
        server.clients.clear();
        server.versionCode = 1;
        Global.sImei = "";
        Global.sDevice = "";
        Global.getAllGoogleEmail = "";
        Global.mInterstitialAd = null;
        URLString.WebURL = "";
        // Tests use this ANDROID_ID as the device id when no IMEI is available.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
        online(true);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityManager reports when there is no connection.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Signs the device up at the licence server, as the sign-up form would. */
    public static void registered(String deviceId) {
        Map<String, String> client = new HashMap<>();
        client.put("DeviceId", deviceId);
        client.put("ClientId", "77");
        client.put("Name", "Asha");
        client.put("Mobile", "9876543210");
        client.put("Email", "asha@example.com");
        client.put("City", "Pune");
        client.put("ProductCode", "WEBVIEWER");
        server.clients.put(deviceId, client);
    }

    /** Runs the main thread, with background work going on, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The wait is bounded at twenty seconds, and on timeout an AssertionError makes JUnit
        // report a test failure.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs the callbacks that background work posted to the main thread, so their
            // effects are visible before the check. A condition that already holds returns after
            // one pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The next activity the app starts, as the host creates and shows it. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the app's own intent, so its extras arrive as the host would
        // pass them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent nextIntent() throws Exception {
        // A one-element array lets the anonymous callable hand back the intent, since it cannot
        // assign a local variable.
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so successive calls give
                // successive activities.
                return (intent[0] = shadowOf(app()).getNextStartedActivity()) != null;
            }
        });
        return intent[0];
    }

    /** Opens Home's popup menu from its icon and chooses the item. */
    public static void choose(HomeActivity home, int item) {
        // The icon click comes first, since home.popupMenu is read only after it.
        home.findViewById(R.id.ivmenu).performClick();
        home.popupMenu.getMenu().performIdentifierAction(item, 0);
    }

    public static Dialog dialog() {
        // The latest dialog may already be dismissed, so tests call this again only once the app
        // should have shown a new one.
        return ShadowDialog.getLatestDialog();
    }

    /** What the latest dialog shows. */
    public static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** The visible texts under the view, each followed by "|". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        // Buttons are TextViews too, so a message with one button gives, for example, Please
        // Require Internet|Ok|.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Draws the cells, numbered 1 to 9 row by row, in one touch. */
    public static void draw(MaterialLockView view, String cells) {
        if (view.getWidth() == 0) {
            // An unlaid view has no size, so it gets 300 by 300 pixels, which makes each cell 100
            // pixels wide.
            view.layout(0, 0, 300, 300);
        }
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            // Aims at each cell's centre. Cell 5 is index 4, which is column 1 and row 1, so x and
            // y are both 150 on a 300-pixel view; only digits 1 to 9 land inside the grid.
            float x = (cell % 3 + 0.5f) * view.getWidth() / 3;
            float y = (cell / 3 + 0.5f) * view.getHeight() / 3;
            // All events share one timestamp: the first is DOWN and the rest MOVE, and the last
            // cell also gets UP at the same spot. One cell gives DOWN then UP, and an empty string
            // sends nothing.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == cells.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
