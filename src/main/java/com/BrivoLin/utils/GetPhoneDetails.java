/*
 * Static lookups that LicenseProcess combines. The IMEI, MAC address and Android ID are tried in
 * that order to get a device id, and Build fields make up the device description. The date helpers
 * format, parse and shift dates with one shared pattern, so a string written by one can be read by
 * another.
 */
package com.BrivoLin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Device identity and the dates that the licence check sends and stores, all as yyyy-MM-dd.
 */
public class GetPhoneDetails {

    /**
     * Every use pairs it with Locale.US, so the digits stay ASCII whatever the device language is.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Throws SecurityException where the app may not read the device id; callers catch it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Can be null on devices without telephony; LicenseProcess then moves on to the MAC
        // address.
        return telephonyManager.getDeviceId();
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Newer Android releases return a fixed placeholder here, which LicenseProcess treats as
        // no value.
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDEVICE() {
        return Build.DEVICE;
    }

    public static String getMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static int getAPILEVEL() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDateYMD() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    public static String getCurrentDateYMD() {
        // Gives the same value as getDateYMD.
        return getDateYMD();
    }

    /**
     * The given date moved by the given days, months and years, any of which may be negative.
     */
    public static String DateAdd(String date, int days, int months, int years) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            // An unreadable date is an error here, unlike in daysDiff, which treats it as too old.
            throw new IllegalArgumentException(date, e);
        }
        // Days, then months, then years are added in that order, which matters at month ends: day
        // 31 plus one month gives the last day of a shorter next month, because Calendar clamps
        // the day.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.YEAR, years);
        return format.format(calendar.getTime());
    }
}
