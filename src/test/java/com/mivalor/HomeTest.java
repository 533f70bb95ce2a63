/*
 * Robolectric tests that start HomeActivity, drive its menu, dialogs and web view, and check the
 * dialogs shown, the intents started and the preferences stored. reset(), app() and the other
 * helpers come from Screens, and the fields of server are the values the tests expect to get back.
 * Tests wait for the background requests with waitFor and for posted work by idling the main
 * looper.
 */
package com.mivalor;

import static com.mivalor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.BrivoLin.Back_Dialog;
import com.BrivoLin.ClientInfoActivity;
import com.BrivoLin.utils.PreferenceData;
import com.dialog.AskUserDialog;
import com.dialog.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;

/** Home's page, refresh, popup menu extras and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by startHome and reassigned on each start or recreation, so page() always reads the
     * latest screen.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        reset();
        // Stored as "1" to match the build's version code, so the What's New dialog stays away in
        // every test except the one that clears it.
        PreferenceData.setPreviousAppVesionCode(app(), "1");
    }

    private ShadowWebView page() {
        return shadowOf((WebView) home.findViewById(R.id.webView));
    }

    private HomeActivity startHome() {
        // setup() runs the full create, start and resume lifecycle.
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void pageKeepsOnlyTheAppDivAndTheLoadingDialogClosesWhenItFinishes() throws Exception {
        startHome();
        // The page arrives asynchronously, so the test polls until loadDataWithBaseURL has been
        // called.
        waitFor(() -> page().getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = page().getLastLoadDataWithBaseURL();
        assertEquals("https://web.whatsapp.com/en", loaded.baseUrl);
        // Only the app div of the fetched page is kept: its content stays, and the header and
        // footer are dropped.
        assertTrue(loaded.data.contains("<div id=\"app\">"));
        assertTrue(loaded.data.contains("Web page /en"));
        assertTrue(loaded.data.contains("Notes without an id"));
        assertFalse(loaded.data.contains("landing-header"));
        assertFalse(loaded.data.contains("Footer"));
        // The loading dialog must still be open here, because onPageFinished is only called by
        // hand below.
        ProgressDialog loading = (ProgressDialog) dialogShowing("Loading....");
        page().getWebViewClient().onPageFinished((WebView) home.findViewById(R.id.webView), loaded.baseUrl);
        assertFalse(loading.isShowing());
        // Robolectric's default screen height falls in DisplaySmartBanner's 50 dp band.
        assertEquals(Math.round(50 * app().getResources().getDisplayMetrics().density),
                home.findViewById(R.id.footer).getLayoutParams().height);
    }

    /** The shown dialog that has the text. */
    private android.app.Dialog dialogShowing(String text) {
        // Searches every dialog shown so far and returns the first one that is still showing with
        // matching text, so dismissed dialogs are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    @Test
    public void loadingDialogSaysMoreAfterTenSeconds() throws Exception {
        startHome();
        // Advancing the main looper clock by ten seconds fires the delayed change of message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        dialogShowing(app().getString(R.string.Loadingmsg));
    }

    @Test
    public void offlineHomeShowsTheNetworkDialogAndFetchesNothing() throws Exception {
        online(false);
        startHome();
        dialogShowing(app().getString(R.string.no_internet));
        // Offline, no page is loaded at all.
        assertNull(page().getLastLoadDataWithBaseURL());
    }

    @Test
    public void refreshAsksFirstThenYesLoadsAgainAndNoCloses() throws Exception {
        startHome();
        waitFor(() -> page().getLastLoadDataWithBaseURL() != null);
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        AskUserDialog ask = (AskUserDialog) dialog();
        // Checks the exact text and button order: the message, then No, then Yes.
        assertEquals("Do You Want to Refresh ? |No|Yes|", texts(ask.getWindow().getDecorView()));
        ask.btn2Nagative.performClick();
        assertFalse(ask.isShowing());
        // The current load is captured before Yes, so the wait below can spot a new one by
        // reference.
        ShadowWebView.LoadDataWithBaseURL first = page().getLastLoadDataWithBaseURL();
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        ((AskUserDialog) dialog()).btn1Positive.performClick();
        // != compares objects, so a new load record means the page was fetched again.
        waitFor(() -> page().getLastLoadDataWithBaseURL() != first);
    }

    @Test
    public void offlineMenuItemsShowTheNetworkDialog() throws Exception {
        startHome();
        // Going offline after the start leaves the first page load alone; each item checks
        // connectivity when it is chosen.
        online(false);
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        dialogShowing(app().getString(R.string.no_internet)).dismiss();
        // Each network dialog is dismissed before the next item is tried, so dialogShowing finds
        // the new one.
        for (int item : new int[]{R.id.nav_share_apk, R.id.nav_share_link}) {
            choose(home, item);
            dialogShowing(app().getString(R.string.no_internet)).dismiss();
        }
        choose(home, R.id.nav_help);
        dialog().findViewById(R.id.btn_playvideo).performClick();
        dialogShowing(app().getString(R.string.no_internet));
        // No intent was started, so the video did not open while offline.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void popupVersionTitleSaysLicenceDemo() throws Exception {
        startHome();
        home.findViewById(R.id.ivmenu).performClick();
        assertEquals("V.-1.0(Licence Demo)", home.popupMenu.getMenu().findItem(R.id.nav_Version).getTitle().toString());
    }

    @Test
    public void helpDialogPlaysTheVideo() throws Exception {
        startHome();
        choose(home, R.id.nav_help);
        assertTrue(dialogText().contains(app().getString(R.string.help_text)));
        dialog().findViewById(R.id.btn_playvideo).performClick();
        Intent video = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse(app().getString(R.string.VideoURL)), video.getData());
    }

    @Test
    public void shareApkOffersTheInstalledApk() throws Exception {
        startHome();
        choose(home, R.id.nav_share_apk);
        Intent chooser = nextIntent();
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> apks = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly one URI, so the test build has no split APKs.
        assertEquals(1, apks.size());
        assertEquals("content", apks.get(0).getScheme());
        // Opening the stream shows that the FileProvider authority resolves to the copied file.
        assertNotNull(app().getContentResolver().openInputStream(apks.get(0)));
    }

    @Test
    public void shareLinkSendsTheProductLink() throws Exception {
        startHome();
        // The link is stored by the background version request, so the test waits until it is no
        // longer empty.
        waitFor(() -> !PreferenceData.getProductLink(app()).isEmpty());
        choose(home, R.id.nav_share_link);
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(server.productLink, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutUsOpensTheContactDialog() throws Exception {
        startHome();
        choose(home, R.id.nav_about_us);
        assertTrue(dialogText().contains(app().getString(R.string.contact_title)));
    }

    @Test
    public void backOpensTheExitDialogWithTheOtherApps() throws Exception {
        startHome();
        home.onBackPressed();
        Back_Dialog exit = (Back_Dialog) dialog();
        ListView apps = exit.findViewById(R.id.list_item);
        // The other-apps list has six rows, and the sixth starts with the DoData text.
        assertEquals(6, apps.getAdapter().getCount());
        assertTrue(texts(apps.getAdapter().getView(5, null, apps)).startsWith(app().getString(R.string.DoData)));
        // Clicking the row at position 1 opens that app's link in a view intent.
        apps.performItemClick(null, 1, 1);
        assertEquals(Uri.parse(app().getString(R.string.LifeCellPremiumCalculatorUrl)), shadowOf(app()).getNextStartedActivity().getData());
        exit.findViewById(R.id.back).performClick();
        assertFalse(exit.isShowing());
        // The back control closes only the dialog, not Home.
        assertFalse(home.isFinishing());
    }

    @Test
    public void newerVersionAtTheServerIsOfferedAtTheNextStart() throws Exception {
        server.versionCode = 2;
        startHome();
        // The first start only stores the newer code; the offer appears on the second start,
        // because isUpdateApp reads the stored value.
        waitFor(() -> PreferenceData.getVersionCode(app()) == 2);
        startHome();
        AskUserDialog update = (AskUserDialog) dialogShowing(app().getString(R.string.update_message));
        // OK on the update dialog opens the stored product link.
        update.btn1Positive.performClick();
        assertEquals(Uri.parse(server.productLink), shadowOf(app()).getNextStartedActivity().getData());
    }

    @Test
    public void whatsNewShowsOncePerVersion() throws Exception {
        // An empty previous code counts as the dialog not having been shown yet.
        PreferenceData.setPreviousAppVesionCode(app(), "");
        startHome();
        ((AlertDialog) dialogShowing(app().getString(R.string.whats_new_detail))).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismiss listener run before the stored code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", PreferenceData.getPreviousAppVesionCode(app()));
        // Clearing the record leaves only the dialogs of the second start to check.
        ShadowDialog.reset();
        startHome();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(d.getWindow().getDecorView()).contains(app().getString(R.string.whats_new_detail)));
        }
    }

    @Test
    public void versionItemChecksTheLicenceAndShowsTheClientInfo() throws Exception {
        registered("android-7");
        startHome();
        choose(home, R.id.nav_Version);
        ClientInfoActivity info = next(ClientInfoActivity.class);
        // The whole screen text in layout order, built from the stored client and the licence
        // answer.
        assertEquals("Web Viewer|Name:| Asha|Mobile:| 9876543210|City:| Pune|Client ID:| 77|Version:|1.0 (Demo)|Product:| WEBVIEWER|Exit|", texts(info.findViewById(android.R.id.content)));
        info.findViewById(R.id.txtExit).performClick();
        // The exit control finishes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void versionItemOfflineShowsAOneButtonDialog() throws Exception {
        startHome();
        online(false);
        choose(home, R.id.nav_Version);
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog notice = (CustomDialog) home.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(app().getString(R.string.app_name) + "|" + app().getString(R.string.no_internet) + "|OK|", texts(notice.getView()));
        notice.getView().findViewById(R.id.txtPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK the fragment is removed, not just hidden.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void offlineVersionDialogStillClosesAfterTheScreenIsRecreated() throws Exception {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        online(false);
        choose(screen.get(), R.id.nav_Version);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the restored dialog must still close on OK.
        home = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog notice = (CustomDialog) home.getSupportFragmentManager().findFragmentByTag("");
        notice.getView().findViewById(R.id.txtPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void chosenLanguageIsSavedAppliedAndRestored() throws Exception {
        startHome();
        choose(home, R.id.nav_language);
        ListView languages = dialog().findViewById(R.id.langlist);
        // The row at position 6 is Deutsch.
        assertEquals("Deutsch|", texts(languages.getAdapter().getView(6, null, languages)));
        languages.performItemClick(null, 6, 6);
        // The choice is saved under Language in CommonPrefs.
        assertEquals("de", app().getSharedPreferences("CommonPrefs", 0).getString("Language", ""));
        assertEquals("de", home.getResources().getConfiguration().locale.getLanguage());
        // Resetting the JVM default locale shows that the restarted screen reads the saved choice,
        // not a leftover default.
        java.util.Locale.setDefault(java.util.Locale.US);
        HomeActivity restarted = startHome();
        assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());
    }
}
