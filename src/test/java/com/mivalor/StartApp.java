/*
 * Builds each activity from the intent that started it, so extras pass along as on a device. The
 * walk ends when nothing new starts within three seconds, or when the app sends an intent this run
 * cannot build. Each screen is printed once its wait is over.
 */
package com.mivalor;

import static com.mivalor.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test (the default test run leaves it out; the README runs it): the host's part.
 * With the stand-in servers running, it launches the launcher activity, follows each activity the
 * app starts and prints each screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        reset();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so the loop ends unless the activity starts another one within the wait.
            intent = null;
            // Polls for up to three seconds, 50 ms apart, idling the main looper so background
            // results can start the next screen.
            for (long end = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app()).getNextStartedActivity();
            }
            print(activity);
            // An implicit intent, or one for another package, cannot be built here. This check
            // runs before the next pass, so Class.forName only ever sees this package's
            // activities.
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName()))) {
                System.out.println("App hands on to another app: " + intent);
                intent = null;
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + texts(activity.getWindow().getDecorView()));
        WebView page = activity.findViewById(R.id.webView);
        if (page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null) {
            // Whitespace is collapsed so the page's HTML prints on one line.
            System.out.println("   page: " + shadowOf(page).getLastLoadDataWithBaseURL().data.replaceAll("\\s+", " "));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed are left out.
            if (dialog.isShowing()) {
                System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }
}
