/*
 * Startup screen that decides whether to run a licence check or open HomeActivity directly. It
 * first reads the app's version code and joins the device's account emails into
 * Global.getAllGoogleEmail. When online, getDeviceDetail fills Global.sImei with a device
 * identifier, resets the open count and calls LicenseProcess.checkLicense. When offline, the age
 * of the last update date stored in PreferenceData decides what happens. At 30 days or more, or
 * with no stored client ID, the user is asked for a connection and the screen closes if there is
 * still none; otherwise HomeActivity opens.
 */
package com.BrivoLin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.BrivoLin.interfaces.ClickInterface;
import com.BrivoLin.utils.ConnectionDetector;
import com.BrivoLin.utils.GetPhoneDetails;
import com.BrivoLin.utils.Global;
import com.BrivoLin.utils.PreferenceData;
import com.dialog.AskUserDialog;
import com.mivalor.HomeActivity;
import com.mivalor.R;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    ConnectionDetector connectionDetector;
    AskUserDialog askUserDialog;
    /**
     * Stays 0 if the package lookup fails; it is passed to every checkLicense call.
     */
    int verCode = 0;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        connectionDetector = new ConnectionDetector(this);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs before any branch, so later screens and the licence calls can read the joined email
        // list from Global.
        getEmail();

        if (connectionDetector.isNetworkAvailable()) {
            getDeviceDetail();
        } else {
            String currentDate = GetPhoneDetails.getDateYMD();
            // For example, a last update 31 days ago takes the branch below, while 29 days falls
            // through to the client ID check.
            long days = LicenseProcess.daysDiff(PreferenceData.getLastUpdateDate(this), currentDate);
            if (days >= 30) {
                // Checks the connection again, since it may have come up after the first check.
                if (connectionDetector.isNetworkAvailable()) {
                    LicenseProcess.checkLicense(this, Global.sImei, HomeActivity.class.getName(), "", verCode, false);
                } else {
                    // OK retries the licence check if a connection is now available; Cancel, or OK
                    // with still no connection, dismisses the dialog and closes the app screen.
                    askUserDialog = new AskUserDialog(MainActivity.this, "Please Require Internet", "Ok", "", new ClickInterface() {
                        @Override
                        public void OK() {
                            if (connectionDetector.isNetworkAvailable()) {
                                LicenseProcess.checkLicense(MainActivity.this, Global.sImei, HomeActivity.class.getName(), "", verCode, false);
                            } else {
                                askUserDialog.dismiss();
                                finish();
                            }
                        }

                        @Override
                        public void Cancel() {
                            askUserDialog.dismiss();
                            finish();
                        }
                    });
                    askUserDialog.show();
                }
            } else {

                // With no stored client ID the app cannot open Home offline, so it asks for a
                // connection with the same dialog as above.
                if (PreferenceData.getClientID(this).equalsIgnoreCase("")) {
                    askUserDialog = new AskUserDialog(MainActivity.this, "Please Require Internet", "Ok", "", new ClickInterface() {
                        @Override
                        public void OK() {
                            if (connectionDetector.isNetworkAvailable()) {
                                LicenseProcess.checkLicense(MainActivity.this, Global.sImei, HomeActivity.class.getName(), "", verCode, false);
                            } else {
                                askUserDialog.dismiss();
                                finish();
                            }
                        }

                        @Override
                        public void Cancel() {
                            askUserDialog.dismiss();
                            finish();
                        }
                    });
                    askUserDialog.show();
                } else {
                    // Offline, within 30 days and with a stored client ID: the licence check is
                    // skipped and Home opens; finish removes this screen from the back stack.
                    Intent intentHome = new Intent(this, HomeActivity.class);
                    startActivity(intentHome);
                    finish();
                }

            }
        }


    }

    /**
     * Joins the emails with commas: ["a", "b"] becomes "a,b,", and the substring drops the
     * trailing comma to give "a,b". A null or empty list leaves an empty string.
     */
    private void getEmail() {
        List<String> list = Global.getEmailList(this);
        if (list != null) {
            if (list.size() > 0) {
                Global.getAllGoogleEmail = "";
                for (int i = 0; i < list.size(); i++) {
                    String str = list.get(i);
                    Global.getAllGoogleEmail = Global.getAllGoogleEmail + str + ",";
                }
                Global.getAllGoogleEmail = Global.getAllGoogleEmail.substring(0, Global.getAllGoogleEmail.length() - 1);
            } else {
                Global.getAllGoogleEmail = "";
            }
        } else {
            Global.getAllGoogleEmail = "";
        }

    }

    /**
     * Resolves Global.sImei only while it is empty or the literal "null", so a value found earlier
     * in the process is reused. The fallback order is IMEI, then MAC address, then Android ID, and
     * each step runs only if the previous one gave nothing usable.
     */
    public void getDeviceDetail() {
        if (Global.sImei == null) {
            Global.sImei = "";
        }
        if (Global.sImei.equals("") || Global.sImei.equals("null")) {
            try {
                // Prefixing "" turns a null IMEI into the string "null", which the next test
                // catches.
                Global.sImei = "" + GetPhoneDetails.getIMEI(getApplicationContext());
                if (Global.sImei.equals("") || Global.sImei.equals("null")) {
                    Global.sImei = GetPhoneDetails.getMacAddress(getApplicationContext());
                }
            } catch (Exception err) {
                err.printStackTrace();
            }

            if (Global.sImei == null) {
                Global.sImei = "";
            }
            // This fixed MAC value is treated like a missing one, so such devices fall back to the
            // Android ID.
            if (Global.sImei.equals("") || Global.sImei.equals("null") || Global.sImei.equals("02:00:00:00:00:00")) {
                Global.sImei = GetPhoneDetails.getAndroidId(getApplicationContext());
            }
            if (Global.sImei == null) {
                Global.sImei = "";
            }


            // sDevice is rebuilt only together with the identifier; if sImei was already set,
            // sDevice keeps its earlier value.
            Global.sDevice = "Device: " + GetPhoneDetails.getDEVICE() + "  Manufacturer: " + GetPhoneDetails.getMANUFACTURER() + "  Api Level: " + GetPhoneDetails.getAPILEVEL();
        }

        // The stored open count is reset to 0 before every online licence check.
        PreferenceData.setApplicationOpenCount(MainActivity.this, 0);
        LicenseProcess.checkLicense(this, Global.sImei, HomeActivity.class.getName(), "", verCode, true);
    }
}
