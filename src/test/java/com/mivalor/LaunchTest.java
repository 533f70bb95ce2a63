/*
 * Runs MainActivity's launch against the local licence server that reset() prepares before each
 * test, and follows every activity the app starts through nextIntent or next. Online, an unknown
 * device goes to sign-up, while a registered one goes to ActivityAddShow with a moveToScreen extra
 * naming HomeActivity, and that gate then opens Home. Offline, the stored client id and last
 * update date decide the outcome: 29 days old still opens Home, and 30 days asks for internet.
 */
package com.mivalor;

import static com.mivalor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.BrivoLin.ActivityAddShow;
import com.BrivoLin.LicenseProcess;
import com.BrivoLin.MainActivity;
import com.BrivoLin.RegisterActivity;
import com.BrivoLin.utils.GetPhoneDetails;
import com.BrivoLin.utils.Global;
import com.BrivoLin.utils.PreferenceData;
import com.BrivoLin.utils.URLString;
import com.dialog.AskUserDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch screen's licence check, offline use and the ad gate. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private MainActivity launch() {
        // setup() runs create, start and resume, so the launch logic has run before the test looks
        // at what was started or finished.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void unknownDeviceOnlineOpensSignUp() throws Exception {
        MainActivity main = launch();
        next(RegisterActivity.class);
        // No READ_PHONE_STATE is granted here, so the expected id is the ANDROID_ID that reset()
        // wrote.
        assertEquals("android-7", Global.sImei);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deviceIdIsTheImeiWhenThePhoneGivesIt() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission and a telephony device id, that id is expected instead. Registering
        // the same id lets the licence check pass, so the app goes to the gate rather than to
        // sign-up.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        registered("356938035643809");
        launch();
        next(ActivityAddShow.class);
        assertEquals("356938035643809", Global.sImei);
    }

    @Test
    public void registeredDeviceGoesThroughTheAdGateToHome() throws Exception {
        registered("android-7");
        launch();
        Intent gate = nextIntent();
        assertEquals(HomeActivity.class.getName(), gate.getStringExtra("moveToScreen"));
        // The gate is built from the intent the app sent, so its moveToScreen extra reaches it as
        // it would on a device.
        Robolectric.buildActivity(ActivityAddShow.class, gate).setup();
        Intent home = nextIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Together the two flags clear the task, so Back from Home cannot return to the launch
        // screen or the gate.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        // 77 is the ClientId that registered() stores, so a passed check copies the server's id
        // into preferences and stamps today as the last update.
        assertEquals("77", PreferenceData.getClientID(app()));
        assertEquals(GetPhoneDetails.getDateYMD(), PreferenceData.getLastUpdateDate(app()));
        assertFalse(PreferenceData.getIsLicenseCheck(app()));
    }

    @Test
    public void backOnTheAdGateOpensHome() throws Exception {
        Intent gate = new Intent(app(), ActivityAddShow.class).putExtra("moveToScreen", HomeActivity.class.getName());
        ActivityAddShow activity = Robolectric.buildActivity(ActivityAddShow.class, gate).setup().get();
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineRecentlyUpdatedClientOpensHome() throws Exception {
        online(false);
        PreferenceData.setClientID(app(), "77");
        // 29 days is the oldest date still accepted offline; the 30-day case below is refused.
        PreferenceData.setLastUpdateDate(app(), GetPhoneDetails.DateAdd(GetPhoneDetails.getDateYMD(), -29, 0, 0));
        launch();
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void offlineWithoutSignUpAsksForInternetAndOkClosesWhileOffline() throws Exception {
        online(false);
        PreferenceData.setLastUpdateDate(app(), GetPhoneDetails.getDateYMD());
        MainActivity main = launch();
        // The string joins the message and the button label, each followed by a bar, as texts()
        // builds it.
        assertEquals("Please Require Internet|Ok|", dialogText());
        ((AskUserDialog) dialog()).btn1Positive.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineAfterThirtyDaysRetriesWhenOnlineAgain() throws Exception {
        online(false);
        registered("android-7");
        PreferenceData.setClientID(app(), "77");
        PreferenceData.setLastUpdateDate(app(), GetPhoneDetails.DateAdd(GetPhoneDetails.getDateYMD(), -30, 0, 0));
        launch();
        assertTrue(dialogText().startsWith("Please Require Internet"));
        // Going online before Ok lets the retry reach the server, which knows this device, so the
        // app moves on to the ad gate.
        online(true);
        ((AskUserDialog) dialog()).btn1Positive.performClick();
        assertEquals(ActivityAddShow.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void noServerShowsAnErrorInsteadOfCrashing() throws Exception {
        // Points the app at a local port where the test expects no server to answer.
        URLString.WebURL = "http://localhost:9/";
        launch();
        // The error shows only after background work ends, so the test idles the main looper until
        // the dialog appears.
        waitFor(() -> dialog() instanceof AskUserDialog);
        assertTrue(dialogText().contains(app().getString(R.string.server_error)));
    }

    @Test
    public void dateRules() {
        assertEquals(30, LicenseProcess.daysDiff("2026-02-27", "2026-03-29"));
        // An empty first date gives Long.MAX_VALUE, which is larger than any day limit.
        assertEquals(Long.MAX_VALUE, LicenseProcess.daysDiff("", "2026-03-29"));
        // In DateAdd, the second argument shifts by days and rolls back across a month boundary,
        // and the third shifts by months and keeps the day of the month.
        assertEquals("2026-02-28", GetPhoneDetails.DateAdd("2026-03-01", -1, 0, 0));
        assertEquals("2027-01-31", GetPhoneDetails.DateAdd("2026-12-31", 0, 1, 0));
    }
}
