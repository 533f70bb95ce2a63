/*
 * Holds shared static strings for server calls (endpoint names, an update address and a base URL)
 * along with copies of preference key names.
 */
package com.BrivoLin.utils;

public class URLString {
    public static ConnectionDetector cn;
    /**
     * Starts as "" and is not final, so other code is expected to assign the base URL at runtime.
     */
    public static String WebURL = "";
    public static final String updateUrl = "http://updates.example/SERVERURL2.TXT";
    public static int usableOfflineApp = 50;
    public static final String strAddUrl = "storeA_GetRendomWebsite";
    public static final String strClientSignUp = "storeA_ClientSignUp";
    public static final String strCheckDetailsOnServer = "storeA_CheckDetailsOnServer";
    public static final String strVersionCode = "storeA_GetVersionCode";
    public static final String strCheckLic = "storeA_CheckLic";
    public static final String strGetAdMinute = "storeA_GetAdMinute";
    public static final String ClientContact = "storeA_ClientContact";

    /**
     * These strings match PreferenceData's keys, so a constant from either class addresses the
     * same stored entry.
     */
    public static final String Share_GetContact = "GetContact";
    public static final String Share_AlreadySync = "AlreadySync";
    public static String Share_ProductLink = "ProductLink";
    public static String Share_ProductLink2 = "ProductLink2";
}
