/*
 * Static fields with no locking, read and written from the screens and from
 * LicenseProcess.getDeviceDetail1. sImei starts empty so that the first lookup resolves the id,
 * and mInterstitialAd stays null until it is assigned, which showAdd allows for.
 */
package com.BrivoLin.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens for the life of the process: the device id and description that
 * the licence calls send, the device's Google accounts, and the interstitial kept by the ad gate.
 */
public class Global {

    public static String sImei = "";
    public static String sDevice = "";
    public static String getAllGoogleEmail = "";
    public static InterstitialAd mInterstitialAd;

    public static List<String> getEmailList(Context context) {
        List<String> list = new ArrayList<>();
        // Returns an empty list when no Google accounts are visible to the app.
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            list.add(account.name);
        }
        return list;
    }

    public static boolean isEmailValid(String email) {
        // The whole string must match the pattern, not just part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * This build's version code, or 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            // Returning 0 on failure makes isUpdateApp treat any stored server code above 0 as
            // newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shows the ad gate's interstitial when one is loaded, and never in a licensed copy.
     */
    public static void showAdd(Activity activity) {
        // All three checks must pass: a missing ad, one still loading, or a licensed copy shows
        // nothing, and no new ad is loaded here.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !PreferenceData.getIsLicenseCheck(activity)) {
            mInterstitialAd.show();
        }
    }
}
