/*
 * Shows a downloaded and trimmed web page in a WebView, behind an optional drawn-pattern lock,
 * with a popup menu for pattern settings, help, sharing, about, language and license checks.
 * onCreate applies the saved locale, configures the WebView, banner, ad and toolbar, then loads
 * the lock state through passwordcheck: if the lock is enabled it opens a non-cancelable pattern
 * dialog, and a correct pattern starts LoadData; otherwise LoadData starts at once when a network
 * is available. LoadData fetches the page with Jsoup off the main thread, removes every id-bearing
 * div except "app", and loads the result while a progress dialog and a 30-second CountDownTimer
 * run. The lock pattern and the language live in the "PasswordPrefs" and "CommonPrefs"
 * SharedPreferences files, and SystemPassWord, PasswordStatus and passflag carry that state
 * between the dialogs.
 */
package com.mivalor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrivoLin.Back_Dialog;
import com.BrivoLin.ClientInfoActivity;
import com.BrivoLin.DisplaySmartBanner;
import com.BrivoLin.LicenseProcess;
import com.BrivoLin.Utility;
import com.BrivoLin.interfaces.ClickInterface;
import com.BrivoLin.interfaces.OnClickWIthOneButton;
import com.BrivoLin.model.DeviceDetailModel;
import com.BrivoLin.utils.ConnectionDetector;
import com.BrivoLin.utils.GetPhoneDetails;
import com.BrivoLin.utils.Global;
import com.BrivoLin.utils.PreferenceData;
import com.BrivoLin.utils.WhatsNewsDialog;
import com.amnix.materiallockview.MaterialLockView;
import com.dialog.AskUserDialog;
import com.dialog.CustomDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements View.OnClickListener so the menu icon set up in onCreate opens the popup menu through
 * onClick and showPopup.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener
{
    private static final int CLICK_ON_WEBVIEW = 1;
    private static final int CLICK_ON_URL = 2;
    public static int oldAppVersion = 0;
    public static int currentAppVersionCode = 0;
    /**
     * Rebuilt on every showDialogForLanguage call; the list click handler reads it by row
     * position, so its order must match the adapter's rows.
     */
    ArrayList<Lang> LanguageList;
    ImageView MenuIcon;
    ConnectionDetector connection;
    ConnectionDetector connectionDetector;
    DisplaySmartBanner displaySmartBanner;
    Elements ele;
    Handler handler;
    NavigationView navigationView;
    PopupMenu popupMenu;
    RelativeLayout rel;
    String primeDiv = "app";
    String html = new String();
    Document doc = null;
    /**
     * Stored pattern string as last read by passwordcheck; empty means no pattern is stored.
     * ChangeForPassword empties it in memory so the set-new-pattern branch in
     * showDialogForPassword can run.
     */
    private String SystemPassWord = "";
    /**
     * First drawing in the set-new-pattern flow; showDialogForPassword resets it and
     * ConfirmPassword each time it opens.
     */
    private String FirstPassword = "";
    /**
     * Second drawing, filled only when it matches FirstPassword; the continue button saves it.
     */
    private String ConfirmPassword = "";
    /**
     * Enabled flag read from preferences by passwordcheck; onCreate uses it to decide whether the
     * lock dialog comes before loading.
     */
    private boolean PasswordStatus = false;
    /**
     * True only for the lock dialog opened at launch, so a correct pattern there starts LoadData;
     * menu paths set it false so unlocking from the menu does not reload the page.
     */
    private boolean passflag = false;
    /**
     * Replaced by each pattern dialog; the listeners go through this field, so they act on the
     * view of the dialog built last.
     */
    private MaterialLockView materialLockView;
    private WebView webView;
    /**
     * Shared by LoadData, its timers and the page-finished callback. Each LoadData run replaces it
     * in onPreExecute, and the timers and callbacks dismiss whatever dialog the field holds at
     * that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Every timer started by LoadData is added here so onDestroy can cancel it; entries are never
     * removed, so the list grows by one per load.
     */
    private final List<CountDownTimer> loadTimers = new ArrayList<CountDownTimer>();
    /**
     * Installed versionCode; stays 0 if the package lookup fails. Used by the what's-new check and
     * the license check.
     */
    int Ver_Code = 0;
    /**
     * Button labels picked in showPopup; the OK and Cancel handlers branch on these exact strings,
     * so labels and logic must change together.
     */
    String PatternButton = "";
    String PatternCancelButton = "";
    /**
     * Page fetched by LoadData, also passed as the base URL so relative links and resources in the
     * loaded HTML resolve against that site.
     */
    private String url = "https://web.whatsapp.com/en";
    /**
     * Kept in a field so the anonymous ClickInterface callbacks can dismiss it; the popup menu and
     * the refresh action both reuse it.
     */
    AskUserDialog askUserDialog = null;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the saved language's resources.
        loadLocale();
        setContentView(R.layout.activity_home);
        rel = (RelativeLayout) findViewById(R.id.footer);
        MenuIcon = (ImageView) findViewById(R.id.ivmenu);
        connectionDetector = new ConnectionDetector(this);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript and DOM storage are on for the page's scripts, while file-URL pages get no
        // access to other files or origins.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // Places the smart banner inside the footer layout found above.
        displaySmartBanner = new DisplaySmartBanner(HomeActivity.this, rel);
        displaySmartBanner.setLayoutForSmartBanner();
        handler = new Handler();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The version lookup needs the network, so it is skipped offline.
        if (connectionDetector.isNetworkAvailable()) {
            getVersionDetail();
        }
        try {
            // Reads the installed versionCode; on NameNotFoundException the trace is printed and
            // Ver_Code keeps 0.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Ver_Code = pInfo.versionCode;

        }

        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MenuIcon.setOnClickListener(this);
        if (LicenseProcess.isUpdateApp(HomeActivity.this)) {
            LicenseProcess.UpdateApp(HomeActivity.this);
        }
        // Loads SystemPassWord and PasswordStatus from preferences; the branch below depends on
        // both, so this call must come first.
        passwordcheck();
        if (PasswordStatus) {
            passflag = true;
            // Forced, non-changeable mode: the dialog cannot be cancelled and page loading waits
            // for a correct pattern, because passflag is true.
            showDialogForPassword(true, false);
        }
        else {
            passflag = false;
            if (connectionDetector.isNetworkAvailable()) {
                new LoadData().execute();
            }
            else {
                Utility.showNetworkDilaog(HomeActivity.this);
            }
        }
        // Compares the stored previous version code, kept as a string, with the current one; for
        // example stored "5" and Ver_Code 6 differ, so the what's-new dialog opens.
        if (!PreferenceData.getPreviousAppVesionCode(this).equalsIgnoreCase(String.valueOf(Ver_Code))) {
            WhatsNewsDialog whatsNewsDialog = new WhatsNewsDialog(HomeActivity.this);
            whatsNewsDialog.show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The back key never closes the activity directly; it always goes through the exit dialog.
        OpenExitDialog();
    }

    @Override
    public void onClick(View v)
    {
        showPopup(v);
    }

    /**
     * Inflates a fresh menu on every tap, so the version title and the pattern labels reflect the
     * state at that moment.
     */
    public void showPopup(View v)
    {
        popupMenu = new PopupMenu(this, v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
        setmenutitle(popupMenu);
        popupMenu.show();
        // Also reloads SystemPassWord from preferences, so the branch in the click handler sees a
        // pattern saved or cleared since the last tap.
        if (passwordcheck()) {
            PatternButton = "Change";
            PatternCancelButton = "Off";
        }
        else {
            PatternButton = "Set";
            PatternCancelButton = "Cancel";
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            public boolean onMenuItemClick(MenuItem item)
            {
                int id = item.getItemId();

                if (id == R.id.nav_password) {
                    // With no stored pattern the menu goes straight to the set-new-pattern flow
                    // (forced and changeable).
                    if (SystemPassWord.trim().equalsIgnoreCase("")) {
                        showDialogForPassword(true, true);
                    }
                    else {
                        askUserDialog = new AskUserDialog(HomeActivity.this, "Please Select Option For Pattern", PatternButton, PatternCancelButton, new ClickInterface()
                        {
                            @Override
                            public void OK()
                            {
                                askUserDialog.dismiss();
                                // "Change" first verifies the old pattern in ChangeForPassword
                                // before a new one may be drawn.
                                if (PatternButton.equalsIgnoreCase("Change")) {
                                    passflag = false;
                                    ChangeForPassword(true);
                                }
                                else {
                                    passflag = false;
                                    showDialogForPassword(true, true);
                                }
                            }

                            @Override
                            public void Cancel()
                            {
                                if (PatternCancelButton.equalsIgnoreCase("Cancel")) {
                                    askUserDialog.dismiss();
                                }
                                else if (PatternCancelButton.equalsIgnoreCase("Off")) {
                                    // "Off" opens the non-forced verify dialog; a correct pattern
                                    // there saves an empty pattern with the flag false, which
                                    // disables the lock.
                                    askUserDialog.dismiss();
                                    passflag = false;
                                    showDialogForPassword(false, false);
                                }
                            }
                        });
                        askUserDialog.show();
                    }
                }
                else if (id == R.id.nav_help) {
                    // An ad is shown through Global.showAdd before most actions; the language
                    // choice goes without it.
                    Global.showAdd(HomeActivity.this);
                    showDialogForHelp();
                }
                else if (id == R.id.nav_share_apk) {
                    if (connectionDetector.isNetworkAvailable()) {
                        Global.showAdd(HomeActivity.this);
                        shareApplication(HomeActivity.this);
                    }
                    else {
                        Utility.showNetworkDilaog(HomeActivity.this);
                    }
                }
                else if (id == R.id.nav_share_link) {
                    if (connectionDetector.isNetworkAvailable()) {
                        Global.showAdd(HomeActivity.this);
                        Utility.ShareApp(HomeActivity.this);
                    }
                    else {
                        Utility.showNetworkDilaog(HomeActivity.this);
                    }


                }

                else if (id == R.id.nav_about_us) {
                    Global.showAdd(HomeActivity.this);
                    showDialogForContactUs();
                }
                else if (id == R.id.nav_language) {
                    showDialogForLanguage();
                }
                else if (id == R.id.nav_Version) {

                    if (connectionDetector.isNetworkAvailable()) {
                        // Reads the IMEI from the first device-detail entry, so the list must not
                        // be empty; the date passed is the current date changed by DateAdd with
                        // the arguments -1, 0, 0.
                        List<DeviceDetailModel> listDeviceDetail = LicenseProcess.getDeviceDetail(HomeActivity.this);
                        String date = GetPhoneDetails.DateAdd(GetPhoneDetails.getCurrentDateYMD(), -1, 0, 0);
                        LicenseProcess.checkLicense(HomeActivity.this, listDeviceDetail.get(0).imei, ClientInfoActivity.class.getName(), date, Ver_Code, false);
                    }
                    else {


                        // Offline, a one-button CustomDialog gets its texts through the "title",
                        // "message", "positive" and "negative" bundle keys; its button only
                        // dismisses it.
                        final CustomDialog dialog = new CustomDialog();
                        dialog.setOnClickWIthOneButton(new OnClickWIthOneButton()
                        {
                            @Override
                            public void onClick()
                            {
                                dialog.dismiss();
                            }
                        });

                        Bundle args = new Bundle();
                        args.putString("title", getResources().getString(R.string.app_name));
                        args.putString("message", getResources().getString(R.string.no_internet));
                        args.putString("positive", getResources().getString(R.string.ok));
                        args.putString("negative", getResources().getString(R.string.cancel));
                        dialog.setArguments(args);

                        FragmentManager manager = getSupportFragmentManager();
                        dialog.show(manager, "");
                    }
                }
                // Returns true for every item so the popup treats each click as handled.
                return true;
            }
        });
    }

    private void getVersionDetail()
    {
        // Delegates the remote version lookup to LicenseProcess; called only when a network is
        // available.
        LicenseProcess.getVersionCode(HomeActivity.this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Pushes the new configuration into the base context's resources before the superclass
        // sees it; changeLang calls this directly so a locale change reaches those resources.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            if (connectionDetector.isNetworkAvailable()) {
                // Asks before reloading; "Yes" starts a new LoadData, which makes a new progress
                // dialog and adds one more timer.
                askUserDialog = new AskUserDialog(HomeActivity.this, "Do You Want to Refresh ? ", "Yes", "No", new ClickInterface()
                {
                    @Override
                    public void OK()
                    {
                        askUserDialog.dismiss();
                        Global.showAdd(HomeActivity.this);
                        new LoadData().execute();

                    }

                    @Override
                    public void Cancel()
                    {
                        Global.showAdd(HomeActivity.this);
                        askUserDialog.dismiss();
                    }
                });
                askUserDialog.show();
            }
            else {

                Utility.showNetworkDilaog(HomeActivity.this);
            }
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void OpenExitDialog()
    {
        // Back_Dialog decides what happens on exit; this method only shows it.
        Back_Dialog back_Dialog = new Back_Dialog(HomeActivity.this);
        back_Dialog.show();
    }

    public void showDialogForLanguage()
    {

        // Each entry pairs a display name with the code passed to changeLang; the code is used
        // whole as the Locale language, so "pt_br" becomes new Locale("pt_br").
        LanguageList = new ArrayList<Lang>();
        LanguageList.add(new Lang("Azərbaycanca", "az"));
        LanguageList.add(new Lang("Bahasa Indonesia", "id"));
        LanguageList.add(new Lang("Bahasa Melayu", "ms"));
        LanguageList.add(new Lang("Català", "ca"));
        LanguageList.add(new Lang("Česky", "cs"));
        LanguageList.add(new Lang("Dansk", "da"));
        LanguageList.add(new Lang("Deutsch", "de"));
        LanguageList.add(new Lang("Eesti", "et"));
        LanguageList.add(new Lang("English", "en"));
        LanguageList.add(new Lang("Español", "es"));
        LanguageList.add(new Lang("Français", "fr"));
        LanguageList.add(new Lang("Hrvatski", "hr"));
        LanguageList.add(new Lang("Italiano", "it"));
        LanguageList.add(new Lang("Kiswahili", "sw"));
        LanguageList.add(new Lang("Latviešu", "lv"));
        LanguageList.add(new Lang("Lietuviškai", "lt"));
        LanguageList.add(new Lang("Magyar", "hu"));
        LanguageList.add(new Lang("Nederlands", "nl"));
        LanguageList.add(new Lang("Norsk", "nb"));
        LanguageList.add(new Lang("Oʻzbekcha", "uz"));
        LanguageList.add(new Lang("Pilipino", "fil"));
        LanguageList.add(new Lang("Polski", "pl"));
        LanguageList.add(new Lang("Português (BR)", "pt_br"));
        LanguageList.add(new Lang("Português (PT)", "pt_pt"));
        LanguageList.add(new Lang("Română", "ro"));
        LanguageList.add(new Lang("Shqip", "sq"));
        LanguageList.add(new Lang("Slovenčina", "sk"));
        LanguageList.add(new Lang("Slovenščina", "sl"));
        LanguageList.add(new Lang("Suomi", "fi"));
        LanguageList.add(new Lang("Svensk", "sv"));
        LanguageList.add(new Lang("Tiếng Việt", "vi"));
        LanguageList.add(new Lang("Türkçe", "tr"));
        LanguageList.add(new Lang("Ελληνικά", "el"));
        LanguageList.add(new Lang("Български", "bg"));
        LanguageList.add(new Lang("Қазақша", "kk"));
        LanguageList.add(new Lang("Македонски", "mk"));
        LanguageList.add(new Lang("Pусский", "ru"));
        LanguageList.add(new Lang("Српски", "sr"));
        LanguageList.add(new Lang("Українська", "uk"));
        LanguageList.add(new Lang("বাংলা", "bn"));
        LanguageList.add(new Lang("हिंदी", "hi"));
        LanguageList.add(new Lang("ગુજરાતી", "gu"));
        LanguageList.add(new Lang("ಕನ್ನಡ", "kn"));
        LanguageList.add(new Lang("मराठी", "mr"));
        LanguageList.add(new Lang("தமிழ்", "ta"));
        LanguageList.add(new Lang("తెలుగు", "te"));
        LanguageList.add(new Lang("മലയാളം", "ml"));
        LanguageList.add(new Lang("ภาษาไทย", "th"));
        LanguageList.add(new Lang("简体中文", "zh_cn"));
        LanguageList.add(new Lang("繁體中文", "zh_tw"));
        LanguageList.add(new Lang("日本語", "ja"));
        LanguageList.add(new Lang("한국어", "ko"));


        String Lname = "";
        for (Locale l : Locale.getAvailableLocales()) {
            if (!l.getDisplayCountry().equalsIgnoreCase("") && !Lname.equalsIgnoreCase(l.getDisplayLanguage(l))) {
                Lname = l.getDisplayLanguage(l);
            }

        }

        final Dialog d = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        d.setContentView(R.layout.language_list);
        ListView lst = (ListView) d.findViewById(R.id.langlist);
        getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
        // Resource id 0 is passed because CustomAdapter.getView inflates its own row layout.
        CustomAdapter ca = new CustomAdapter(HomeActivity.this, 0, LanguageList);
        lst.setAdapter(ca);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Saves and applies the locale, then recreates the activity so every view inflates
                // again in the new language; the dialog is dismissed afterwards.
                changeLang(LanguageList.get(position).getLanId(), HomeActivity.this);
                HomeActivity.this.recreate();
                d.dismiss();

            }
        });

        d.show();

    }

    /**
     * Shows the static contact layout in a full-screen translucent dialog; nothing inside it is
     * wired here.
     */
    public void showDialogForContactUs()
    {
        final Dialog d = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        d.setContentView(R.layout.contact_us);

        getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
        d.show();


    }

    public void showDialogForHelp()
    {

        final Dialog d = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        d.setContentView(R.layout.help);
        final Button playvideo = (Button) d.findViewById(R.id.btn_playvideo);
        getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
        playvideo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (connectionDetector.isNetworkAvailable()) {
                    // Opens the help video URL from resources with an ACTION_VIEW intent and the
                    // "force_fullscreen" extra, only when a network is available.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.VideoURL)));
                    intent.putExtra("force_fullscreen", true);
                    startActivity(intent);
                }
                else {
                    Utility.showNetworkDilaog(HomeActivity.this);
                }


            }
        });
        d.show();
    }

    /**
     * Returns -1 when the package lookup fails, unlike Ver_Code, which keeps 0 in that case.
     */
    private int getCurrentAppVersionCode()
    {
        int versionCode = -1;

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onDestroy()
    {
        // Else a page-load timer would later close the dialog of this destroyed activity.
        for (CountDownTimer loadTimer : loadTimers) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The two flags pick a mode: (true, false) verifies the stored pattern at launch and cannot be
     * cancelled; (true, true) sets a new pattern by drawing it twice; (false, false) verifies the
     * stored pattern and then turns the lock off.
     */
    public void showDialogForPassword(final boolean forced, final boolean changeble)
    {
        // Cleared so every dialog starts the set flow from its first drawing.
        FirstPassword = "";
        ConfirmPassword = "";
        final Dialog d = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        d.setContentView(R.layout.password_box);
        TextView txt_header = (TextView) d.findViewById(R.id.txt_header);
        materialLockView = (MaterialLockView) d.findViewById(R.id.pattern);
        final TextView txt_continue = (TextView) d.findViewById(R.id.txt_continue);
        TextView textVersion = (TextView) d.findViewById(R.id.textVer);
        TextView txt_close = (TextView) d.findViewById(R.id.txt_close);
        if (forced && !changeble) {
            txt_header.setText("Draw pattern for confirmation");
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
        }
        getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
        // While verifying an existing pattern, continue and close are hidden, so a correct pattern
        // is the only way this view closes itself.
        if (SystemPassWord.trim().length() > 0 && changeble != true) {
            txt_continue.setVisibility(View.GONE);
            txt_close.setVisibility(View.GONE);
        }
        txt_continue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saving needs a confirmed second drawing; without one the user is prompted to
                // draw the confirmation.
                int len = ConfirmPassword.trim().length();
                if (len > 0) {
                    // Saves the confirmed pattern with the lock enabled.
                    savepassword(ConfirmPassword, true);
                    d.dismiss();
                    Utility.showResponseErrorDilaog(HomeActivity.this, "Your Application pattern is set.");
                }
                else {
                    Utility.showResponseErrorDilaog(HomeActivity.this, "Draw Confirm Pattern");
                }
            }
        });
        txt_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                d.dismiss();
            }
        });

        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener()
        {
            @Override
            public void onPatternCleared()
            {
                materialLockView.clearPattern();
                materialLockView.clearAnimation();
                super.onPatternCleared();
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern)
            {
                // First drawing of a new pattern: it is kept, the continue button turns into a
                // disabled "Confirm", and the grid clears for the second drawing.
                if (SystemPassWord.trim().length() == 0 && FirstPassword.trim().length() == 0 && changeble) {
                    FirstPassword = SimplePattern;
                    txt_continue.setEnabled(false);
                    txt_continue.setText(getResources().getString(R.string.Confirm));
                    onPatternCleared();
                }
                else {
                    // Second drawing: a case-insensitive match with FirstPassword enables
                    // continue; a mismatch shows the wrong state and clears the grid but keeps
                    // FirstPassword, so only the confirmation is redrawn.
                    if (SystemPassWord.trim().length() == 0 && FirstPassword.trim().length() > 0 && ConfirmPassword.trim().length() == 0) {
                        txt_continue.setVisibility(View.VISIBLE);
                        if (SimplePattern.equalsIgnoreCase(FirstPassword)) {
                            ConfirmPassword = SimplePattern;
                            txt_continue.setEnabled(true);
                        }
                        else {
                            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                            onPatternCleared();
                            txt_continue.setEnabled(false);
                        }
                    }
                    // Verify mode needs an exact match with the stored pattern; a wrong one shows
                    // an error and clears the grid, and the dialog stays open.
                    if (SystemPassWord.trim().length() > 0) {
                        if (!SimplePattern.equals(SystemPassWord)) {
                            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                            Utility.showResponseErrorDilaog(HomeActivity.this, "Your pattern is Wrong.");
                            onPatternCleared();
                        }
                        else {
                            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                            // Only the non-forced (turn-off) mode clears the stored pattern; in
                            // the forced modes a correct pattern just unlocks.
                            if (!forced) {
                                savepassword("", false);
                            }
                            d.dismiss();
                            // passflag is true only for the launch lock, so the page loads after
                            // that unlock and not after unlocking from the menu.
                            if (passflag) {
                                if (connectionDetector.isNetworkAvailable()) {
                                    new LoadData().execute();
                                }
                                else {
                                    Utility.showNetworkDilaog(HomeActivity.this);
                                }
                            }
                        }
                    }
                    super.onPatternDetected(pattern, SimplePattern);
                }
            }
        });

        // Forced dialogs always show; otherwise the dialog shows only when a pattern is stored,
        // and with none it is built but never displayed.
        if (forced == true) {
            d.show();
        }
        else if (SystemPassWord.trim().length() > 0) {
            d.show();
        }

    }

    /**
     * Cancelable verify dialog for the old pattern, with continue and close hidden; a match hands
     * over to the set-new-pattern flow.
     */
    public void ChangeForPassword(boolean show)
    {
        final Dialog d = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        d.setContentView(R.layout.password_box);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        materialLockView = (MaterialLockView) d.findViewById(R.id.pattern);
        TextView txt_continue = (TextView) d.findViewById(R.id.txt_continue);
        TextView txt_header = (TextView) d.findViewById(R.id.txt_header);
        TextView txt_close = (TextView) d.findViewById(R.id.txt_close);
        getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
        txt_continue.setVisibility(View.GONE);
        txt_close.setVisibility(View.GONE);
        txt_header.setText("Draw old pattern for confirmation");
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener()
        {
            @Override
            public void onPatternCleared()
            {
                materialLockView.clearPattern();
                materialLockView.clearAnimation();
                super.onPatternCleared();
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern)
            {

                // The old pattern matched. Only the held pattern is cleared before the set dialog
                // opens, because the new-pattern flow in showDialogForPassword starts only when
                // SystemPassWord is empty; the stored one stays until a new one is saved.
                if (SystemPassWord.trim().equalsIgnoreCase(SimplePattern)) {
                    d.dismiss();
                    SystemPassWord = "";
                    showDialogForPassword(true, true);
                }
                else {
                    // A wrong old pattern shows the error and clears the grid, and the dialog
                    // stays open for another try.
                    materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    Utility.showResponseErrorDilaog(HomeActivity.this, "Your have entered wrong pattern.");
                    onPatternCleared();
                }
                super.onPatternDetected(pattern, SimplePattern);
            }
        });

        d.show();

    }

    public void changeLang(String lang, Context context)
    {
        // An empty code means no language was saved, so the current configuration is left
        // untouched; this is the path on first launch.
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        // Saves first so loadLocale applies the same language after the activity is recreated.
        saveLocale(lang);
        Locale myLocale = new Locale(lang);
        // Sets the JVM default and the resource configuration, so both Locale-based formatting and
        // string lookups follow the choice.
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        onConfigurationChanged(conf);
        res.updateConfiguration(conf, dm);

    }

    public void loadLocale()
    {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE);
        // Reads the "Language" key from "CommonPrefs"; the default "" makes changeLang return
        // early and keeps the system language.
        String language = prefs.getString(langPref, "");
        changeLang(language, this);
    }

    public void saveLocale(String lang)
    {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously, so the value is on disk before the recreate that follows in
        // the list handler.
        editor.commit();
    }

    /**
     * Writes pattern and flag in one commit; ("", false) is how the lock is turned off and
     * (pattern, true) how it is turned on.
     */
    public void savepassword(String pass, boolean enable)
    {
        String passwordPref = "Password";
        String enableordisablePref = "enableordisable";
        SharedPreferences prefs = getSharedPreferences("PasswordPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(passwordPref, pass);
        editor.putBoolean(enableordisablePref, enable);
        editor.commit();


    }

    /**
     * Besides returning the enabled flag, it refreshes the SystemPassWord and PasswordStatus
     * fields from the same preferences file.
     */
    public boolean passwordcheck()
    {
        String passwordPref = "Password";
        String enableordisablePref = "enableordisable";
        SharedPreferences prefs = getSharedPreferences("PasswordPrefs", Context.MODE_PRIVATE);
        SystemPassWord = prefs.getString(passwordPref, "");
        PasswordStatus = prefs.getBoolean(enableordisablePref, false);
        return PasswordStatus;

    }

    /**
     * Sets the version menu title to "V.-" plus versionName, followed by "(Licence Copy)" when the
     * license check is recorded and by "(Licence Demo)" otherwise; the licensed case also resets
     * the open count to 0.
     */
    public void setmenutitle(PopupMenu popupMenu)
    {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (PreferenceData.getIsLicenseCheck(getApplicationContext())) {
            popupMenu.getMenu().findItem(R.id.nav_Version).setTitle("V.-" + pInfo.versionName + "(Licence Copy)");
            PreferenceData.setOpenCount(getApplicationContext(), 0);
        }
        else {
            popupMenu.getMenu().findItem(R.id.nav_Version).setTitle("V.-" + pInfo.versionName + "(Licence Demo)");

        }

    }

    /**
     * Builds the shareable APK URIs off the main thread under a progress dialog, then offers them
     * through an ACTION_SEND_MULTIPLE chooser that grants read access to the receiving app.
     */
    public void shareApplication(final Context context)
    {
        class ShareApkAsync extends AsyncTask<String, String, String>
        {
            ProgressDialog progressDialog;
            ArrayList<Uri> arrayListapkFilepath;

            @Override
            protected void onPreExecute()
            {
                progressDialog = new ProgressDialog(HomeActivity.this);
                progressDialog.setMessage("Preparing Apk....");
                progressDialog.show();
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(String... params)
            {
                // Utility.shareAPK produces the URI list that onPostExecute later attaches as
                // EXTRA_STREAM.
                arrayListapkFilepath = Utility.shareAPK(context, context.getPackageName());
                return null;
            }

            @Override
            protected void onPostExecute(String s)
            {
                progressDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("application/vnd.android.package-archive");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListapkFilepath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share Apk Files Via"));
                super.onPostExecute(s);
            }
        }
        ShareApkAsync shareApkAsync = new ShareApkAsync();
        shareApkAsync.execute();
    }

    /**
     * Shows each Lang by its display name, inflating a fresh row view for every position.
     */
    public class CustomAdapter extends ArrayAdapter<Lang>
    {
        TextView txtLang;
        ArrayList<Lang> Lan;

        public CustomAdapter(@NonNull Context context, @LayoutRes int resource, ArrayList<Lang> Lan)
        {
            super(context, resource, Lan);
            this.Lan = Lan;
        }

        @Override
        public
        @NonNull
        View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
        {
            View view = getLayoutInflater().inflate(R.layout.customadapter, parent, false);
            txtLang = (TextView) view.findViewById(R.id.txt_language);
            txtLang.setText(Lan.get(position).getLanName());
            return view;
        }
    }

    /**
     * Fetches the page and trims it before it is shown; it has its own doc, ele, primeDiv and html
     * fields, which hide the activity's fields of the same names.
     */
    private class LoadData extends AsyncTask<Void, Void, Void>
    {
        Document doc = null;
        Elements ele;
        String primeDiv = "app";
        String html = new String();

        @Override
        protected Void doInBackground(Void... params)
        {

            try {
                // A blocking Jsoup GET, so it must stay in doInBackground; an IOException is
                // printed and leaves doc null.
                doc = Jsoup.connect(url).get();
                Elements alldivs = doc.select("div");
                ArrayList<String> list = new ArrayList<String>();

                // Ids are collected first and removed in a second pass, so removals never change
                // the collection being iterated.
                for (Element e : alldivs) {
                    if (!e.id().equals("")) {
                        list.add(e.id());
                    }
                }

                // Remove every div with an id except the main app container
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).equals(primeDiv)) {

                        // Selects by exact id and removes each such div, children included, from
                        // doc; only the div with id "app" and divs without an id stay.
                        doc.select("div[id=" + list.get(i) + "]").remove();
                    }
                }

                html = alldivs.outerHtml();

                html = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />" + html;

            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            try {
                // Loads the trimmed document, not a new request, with url as base so relative
                // paths resolve against the site; onPageFinished then dismisses the current
                // progress dialog.
                webView.loadDataWithBaseURL(url, doc.html(), "text/html", "utf-8", null);
                webView.setWebViewClient(new WebViewClient()
                {
                    public void onPageFinished(WebView view, String url)
                    {
                        progressDialog.dismiss();

                    }
                });
            }
            catch (Exception e) {
                // When loading throws, for example with doc still null after a failed fetch, the
                // dialog is dismissed with an error only if the device is offline; otherwise the
                // timer's onFinish closes it.
                if (!connectionDetector.isNetworkAvailable()) {
                    progressDialog.dismiss();
                    Utility.showResponseErrorDilaog(HomeActivity.this, "Please Check Your Connection");
                }

            }
        }

        @Override
        protected void onPreExecute()
        {
            // A new non-cancelable dialog for each run; it replaces the shared field the timers
            // and the page callback dismiss.
            progressDialog = new ProgressDialog(HomeActivity.this);
            progressDialog.setMessage("Loading....");
            progressDialog.setCancelable(false);
            // Runs for 30 s with 1 s ticks, independent of the task. onFinish closes the dialog
            // even if the page never finished, and the timer keeps running after an earlier
            // dismiss, until the activity is destroyed. The tick test works in whole seconds:
            // millisUntilFinished 20400 gives 20400 / 1000 = 20 and 30 - 20 = 10, so the tick that
            // lands in the 20-second window posts progress.
            loadTimers.add(new CountDownTimer(30 * 1000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Switch to the longer loading message once 20 seconds remain
                    if (30 - millisUntilFinished / 1000 == 10) {
                        publishProgress();
                    }
                }

                @Override
                public void onFinish()
                {
                    // Closes the dialog after 30 seconds whether or not the page finished loading.
                    progressDialog.dismiss();
                }
            }.start());

            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            super.onProgressUpdate(values);
            // Runs on the main thread after publishProgress in onTick and swaps in the longer
            // loading message from resources.
            progressDialog.setMessage(getResources().getString(R.string.Loadingmsg));
        }
    }
}
