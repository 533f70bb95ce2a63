/*
 * Opens HomeActivity's pattern dialogs from the nav_password menu item and draws on their
 * MaterialLockView with Screens.draw. With no saved pattern, the item starts setting one, and
 * txt_continue enables only after a second draw that matches the first. With a pattern saved, the
 * item offers Off and Change, and both ask for the current pattern first. The pattern is saved in
 * PasswordPrefs under Password as its cell digits, and any HomeActivity created while one is saved
 * holds its page behind a lock dialog.
 */
package com.mivalor;

import static com.mivalor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.amnix.materiallockview.MaterialLockView;
import com.BrivoLin.utils.PreferenceData;
import com.dialog.AskUserDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pattern lock, drawn on the pattern view as a user draws it. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        reset();
        PreferenceData.setPreviousAppVesionCode(app(), "1");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Dialog openFromMenu() {
        choose(home, R.id.nav_password);
        return dialog();
    }

    private void draw(Dialog lock, String cells) {
        Screens.draw((MaterialLockView) lock.findViewById(R.id.pattern), cells);
    }

    /**
     * Two equal draws are what enable txt_continue, so this click saves the pattern.
     */
    private void setPattern(String cells) {
        Dialog lock = openFromMenu();
        draw(lock, cells);
        draw(lock, cells);
        lock.findViewById(R.id.txt_continue).performClick();
    }

    private boolean pageLoaded(HomeActivity activity) {
        // Robolectric records the last loadDataWithBaseURL call, and the record stays null until
        // the app loads its page that way.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null;
    }

    @Test
    public void settingAPatternNeedsAMatchingSecondDraw() throws Exception {
        Dialog lock = openFromMenu();
        android.widget.TextView next = lock.findViewById(R.id.txt_continue);
        draw(lock, "1478");
        assertEquals(app().getString(R.string.Confirm), next.getText().toString());
        assertFalse(next.isEnabled());
        // performClick reaches the listener even while the view is disabled, so this checks the
        // app's own prompt for the missing confirmation.
        next.performClick();
        assertEquals("Draw Confirm Pattern|OK|", dialogText());
        // A second draw that differs from the first leaves the button disabled.
        draw(lock, "1475");
        assertFalse(next.isEnabled());
        draw(lock, "1478");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("Your Application pattern is set.|OK|", dialogText());
        assertFalse(lock.isShowing());
        assertTrue(home.passwordcheck());
    }

    @Test
    public void lockedStartWaitsForTheRightPattern() throws Exception {
        setPattern("3579");
        HomeActivity locked = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog lock = dialog();
        assertTrue(texts(lock.getWindow().getDecorView()).startsWith("Draw pattern for confirmation"));
        assertFalse(shadowOf(lock).isCancelable());
        // Gives background work time to run, so a page loaded despite the lock would show up here.
        Thread.sleep(500);
        assertFalse(pageLoaded(locked));
        // A prefix of the right pattern counts as wrong.
        draw(lock, "357");
        assertEquals("Your pattern is Wrong.|OK|", dialogText());
        draw(lock, "3579");
        assertFalse(lock.isShowing());
        waitFor(() -> pageLoaded(locked));
    }

    @Test
    public void changeAsksForTheOldPatternFirst() throws Exception {
        setPattern("123");
        openFromMenu();
        AskUserDialog options = (AskUserDialog) dialog();
        assertEquals("Please Select Option For Pattern|Off|Change|", texts(options.getWindow().getDecorView()));
        // Here btn1Positive is the Change choice and btn2Nagative the Off one, whatever their
        // order on screen.
        options.btn1Positive.performClick();
        Dialog old = dialog();
        draw(old, "321");
        assertEquals("Your have entered wrong pattern.|OK|", dialogText());
        draw(old, "123");
        assertFalse(old.isShowing());
        // After the right old pattern, the dialog for the new one is the latest.
        Dialog fresh = dialog();
        draw(fresh, "987");
        draw(fresh, "987");
        fresh.findViewById(R.id.txt_continue).performClick();
        assertEquals("987", app().getSharedPreferences("PasswordPrefs", 0).getString("Password", ""));
    }

    @Test
    public void closingTheNewPatternAfterTheOldOneKeepsTheLock() throws Exception {
        setPattern("123");
        openFromMenu();
        ((AskUserDialog) dialog()).btn1Positive.performClick();
        draw(dialog(), "123");
        // Closing the new-pattern dialog must leave the old pattern saved and the lock on.
        dialog().findViewById(R.id.txt_close).performClick();
        assertTrue(home.passwordcheck());
        assertEquals("123", app().getSharedPreferences("PasswordPrefs", 0).getString("Password", ""));
    }

    @Test
    public void offClearsThePatternWithTheCurrentOne() throws Exception {
        setPattern("159");
        openFromMenu();
        ((AskUserDialog) dialog()).btn2Nagative.performClick();
        Dialog current = dialog();
        draw(current, "159");
        assertFalse(current.isShowing());
        assertFalse(home.passwordcheck());
        // With the pattern off, a fresh HomeActivity loads its page with no lock dialog.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> pageLoaded(next));
    }
}
