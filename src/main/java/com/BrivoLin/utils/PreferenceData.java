/*
 * Stores app settings and user details as key/value entries through Android SharedPreferences.
 * Almost all of it goes into one private file named by PREFERENCES_License; the what's-new flag
 * goes to the default preferences file instead. Each setter opens the file from the Context it is
 * given, writes through an editor and commits synchronously. Each getter opens the same file and
 * reads with a fallback value. The static fields mContext and sharedpreferences_License are
 * reassigned by most calls, so between calls they hold whatever the most recent call left there.
 */
package com.BrivoLin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Every member is static, so callers use the class without creating an instance, and the saved
 * values live in the preferences files rather than in objects of this class.
 */
public class PreferenceData {
    /**
     * The last Context handed to a setter or to most getters. Getters such as getFCMKey,
     * getVersionCode and getAdType read from their parameter and leave this field as it was.
     */
    public static Context mContext;
    public static final String SHARED_RATINGSCREENOPENCOUNT = "RatingScreenOpenCount";
    public static final String SHARED_ISRATEDAPP = "isRatedApp";
    /**
     * Name of the private file that nearly every method opens. Changing it points all readers and
     * writers at a different file, so values saved under the old name would no longer be found.
     */
    public static final String PREFERENCES_License = "License";
    /**
     * Key written by both setContact and setGetContact, and read by GetContact with the fallback
     * text "False".
     */
    public static final String Share_GetContact = "GetContact";
    public static final String Share_IsShowProcess = "IsShowProcess";
    public static final String SHARED_NOTIFICATION = "notificationData";
    /**
     * Reassigned by every method except saveWhatsNews and getWhatsNews before it is used. After
     * checkDataInPreference runs, it refers to a file named after that call's key rather than the
     * License file.
     */
    public static SharedPreferences sharedpreferences_License;

    public static final String Share_AlreadySync = "AlreadySync";
    /**
     * Unlike most keys here these two are not final, so assigning a new string at runtime changes
     * which entry setProductLink/getProductLink and setProductLink2/getProductLink2 address.
     */
    public static String Share_ProductLink = "ProductLink";
    public static String Share_ProductLink2 = "ProductLink2";

    public static final String Share_ProductCode = "ProductCode";
    public static final String Share_ProductName = "ProductName";
    public static final String Share_FCMKey = "FCM_KEY";
    public static final String Share_ClientId = "ClientId";
    public static final String Share_Name = "Name";
    public static final String Share_Mobile = "MobileNo";
    public static final String Share_Email = "EmailId";
    public static final String Share_IsShow = "IsShowProcess";
    public static final String Share_IsLicense = "IsLic";
    public static final String Share_VersionCode = "VersionCode";
    public static final String Share_LastUpdateDate = "LastUpdateDate";
    public static final String Share_OpenCount = "OpenCount";
    public static final String Share_City = "City";
    public static final String Share_ClientType = "ClientType";
    public static final String Share_AppType = "AppType";
    public static final String Share_Code = "Code";
    public static final String Share_AdType = "AdType";
    public static final String Share_State = "State";
    public static final String Share_FeatureCount = "FeatureCount";
    public static final String Share_Designation = "Designation";
    public static String Share_CallServiceTime = "servicetime";
    public static String Share_RandomTimeViewAd = "randomtimeviewad";
    public static final String Share_DemoDate = "DemoDate";
    public static final String Share_EmailGoogle = "Email_Google";

    /**
     * Holds the previous version code as text. It is a separate entry from Share_VersionCode,
     * which setVersionCode stores as an int.
     */
    public static final String SHARED_PREVIOUS_APP_VERSION_CODE = "previousAppVersionCode";


    /// Set for Is Process complete or not

    public static void setIsShowProcess(Context ctx1, String _IsShowProcess) {
        // Keeps the caller's Context in the static field, then opens the store through that field.
        mContext = ctx1;
        // MODE_PRIVATE limits the file to this app. The platform hands back the same
        // SharedPreferences instance for the same name within a process, so all methods share one
        // in-memory view.
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_IsShowProcess, _IsShowProcess);
        // commit() writes to disk on the calling thread before returning, so a getter called right
        // after this sees the new value.
        editor1.commit();

    }

    public static String getPreviousAppVesionCode(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // Returns "" when nothing has been saved. The value is text, so an int written under this
        // key by other code would make getString throw ClassCastException.
        return sharedpreferences_License.getString(SHARED_PREVIOUS_APP_VERSION_CODE, "");
    }

    public static void setPreviousAppVesionCode(Context ctx1, String _Code) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(SHARED_PREVIOUS_APP_VERSION_CODE, _Code);
        editor1.commit();

    }

    // Set for email in google

    public static void setEmailGoogle(Context ctx1, String _Email) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_EmailGoogle, _Email);
        editor1.commit();
    }

    /// Get for email in google
    public static String getEmailGoogle(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _Email = sharedpreferences_License.getString(Share_EmailGoogle, "");

        return _Email;
    }

    public static void setApplicationOpenCount(Context ctx1, int _OpenCount) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        // The count is stored as its decimal text, for example 7 becomes "7", so it has to be read
        // back with getString and not getInt. setOpenCount writes the same key in the same way.
        editor1.putString(Share_OpenCount, _OpenCount + "");
        editor1.commit();
    }

    public static void setAlreadySync(Context ctx1, String AlreadySync) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_AlreadySync, AlreadySync);
        editor1.commit();
    }


    public static void setFCMKey(Context ctx1, String fCMKey) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_FCMKey, fCMKey);
        editor1.commit();
    }

    public static String getFCMKey(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // Reading without a contains() check gives the same result as the guarded getters such as
        // getClientID, because getString already returns the default for a missing key.
        String FCMKEy = sharedpreferences_License.getString(Share_FCMKey, "");

        return FCMKEy;
    }


    public static void setProductCode(Context ctx1, String productCode) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ProductCode, productCode);
        editor1.commit();
    }

    public static String getProductCode(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String productCode = sharedpreferences_License.getString(Share_ProductCode, "");

        return productCode;
    }

    public static void setProductName(Context ctx1, String productName) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ProductName, productName);
        editor1.commit();
    }

    /**
     * Writes under Share_IsShow, which is the same "IsShowProcess" entry that setIsShowProcess
     * writes.
     */
    public static void setIsShow(Context ctx1, String _IsShow) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_IsShow, _IsShow);
        editor1.commit();
    }

    public static void setIsLicense(Context ctx1, String _IsLicense) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_IsLicense, _IsLicense);
        editor1.commit();
    }


    public static void setVersionCode(Context ctx1, int _Code) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        // Stored as an int, unlike the text-valued previous version code. getVersionCode reads it
        // back with getInt.
        editor1.putInt(Share_VersionCode, _Code);
        editor1.commit();
    }

    public static void setProductLink(Context ctx1, String _Product_Link) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ProductLink, _Product_Link);
        editor1.commit();
    }

    public static String getProductLink(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _ProductLink = "";
        // The contains() guard does not change the outcome for a missing key. If the entry holds a
        // non-String value, getString throws ClassCastException whether or not the guard is there.
        if (sharedpreferences_License.contains(Share_ProductLink)) {
            _ProductLink = sharedpreferences_License.getString(Share_ProductLink, "");
        }
        return _ProductLink;
    }

    public static void setProductLink2(Context ctx1, String _Product_Link) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ProductLink2, _Product_Link);
        editor1.commit();
    }

    public static String getProductLink2(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _ProductLink2 = "";
        if (sharedpreferences_License.contains(Share_ProductLink2)) {
            _ProductLink2 = sharedpreferences_License.getString(Share_ProductLink2, "");
        }
        return _ProductLink2;
    }

    public static int getVersionCode(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // Returns 0 when no version code has been stored yet, for example before the first call to
        // setVersionCode.
        int Code = sharedpreferences_License.getInt(Share_VersionCode, 0);

        return Code;
    }


    /**
     * Returns the date text exactly as setLastUpdateDate stored it, or "" if it was never set. No
     * parsing or format check happens here.
     */
    public static String getLastUpdateDate(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _Last_Date = "";
        if (sharedpreferences_License.contains(Share_LastUpdateDate)) {
            _Last_Date = sharedpreferences_License.getString(
                    Share_LastUpdateDate, "");
        }
        return _Last_Date;
    }

    public static String getClientID(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _Client_Id = "";
        if (sharedpreferences_License.contains(Share_ClientId)) {
            _Client_Id = sharedpreferences_License.getString(Share_ClientId, "");
        }
        return _Client_Id;
    }

    public static String getName(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _Name = "";
        if (sharedpreferences_License.contains(Share_Name)) {
            _Name = sharedpreferences_License.getString(Share_Name, "");
        }
        return _Name;
    }

    public static void setName(Context ctx1, String _Name) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_Name, _Name);
        editor1.commit();
    }

    public static void setMobile(Context ctx1, String _Mobile) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_Mobile, _Mobile);
        editor1.commit();
    }

    public static String getMobile(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _Mobile = "";
        if (sharedpreferences_License.contains(Share_Mobile)) {
            _Mobile = sharedpreferences_License.getString(Share_Mobile, "");
        }
        return _Mobile;
    }

    /**
     * Writes client id, name, mobile, email and city through one editor and one commit, so all
     * five are saved together. Unlike setClientID, it stores an id of "0" or "00" unchanged.
     */
    public static void setAll(Context ctx1, String ClientID, String Name,
                              String Mobile, String Email, String City) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ClientId, ClientID);
        editor1.putString(Share_Name, Name);
        editor1.putString(Share_Mobile, Mobile);
        editor1.putString(Share_Email, Email);
        editor1.putString(Share_City, City);
        editor1.commit();
    }

    /**
     * Writes the same OpenCount key, as text, that setApplicationOpenCount writes, so whichever of
     * the two runs last wins.
     */
    public static void setOpenCount(Context ctx1, int _Count) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_OpenCount, _Count + "");
        editor1.commit();
    }

    public static void setEmail(Context ctx1, String _Email) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_Email, _Email);
        editor1.commit();
    }

    public static void setClientID(Context ctx1, String ClientID) {
        mContext = ctx1;
        // The ids "0" and "00" are saved as "", so getClientID afterwards returns "" just as if
        // none were saved. For example, "00" becomes "" while "007" is kept. A null ClientID
        // throws NullPointerException here, before anything is written.
        String str = (ClientID.equals("0") || ClientID.equals("00")) ? "" : ClientID;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ClientId, str);
        editor1.commit();
    }

    public static String getEmail(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _Email = "";
        if (sharedpreferences_License.contains(Share_Email)) {
            _Email = sharedpreferences_License.getString(Share_Email, "");
        }
        return _Email;
    }


    public static String GetContact(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // The fallback here is the text "False", not "", so an unset entry reads as "False".
        String _Contact = "False";
        if (sharedpreferences_License.contains(Share_GetContact)) {
            _Contact = sharedpreferences_License.getString(Share_GetContact, "False");
        }
        return _Contact;


    }

    /**
     * Same key and behaviour as setGetContact, so either method updates the value that GetContact
     * returns.
     */
    public static void setContact(Context ctx1, String _Contact) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_GetContact, _Contact);
        editor1.commit();
    }


    public static void setCity(Context ctx1, String _City) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_City, _City);
        editor1.commit();
    }

    public static String getCity(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _City = "";
        if (sharedpreferences_License.contains(Share_City)) {
            _City = sharedpreferences_License.getString(Share_City, "");
        }
        return _City;
    }

    public static void setLastUpdateDate(Context ctx1, String CurrentDate) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_LastUpdateDate, CurrentDate);
        editor1.commit();

    }

    public static void setGetContact(Context ctx1, String GetContact) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_GetContact, GetContact);
        editor1.commit();
    }


    /**
     * The argument is used both as the file name and as the key inside that file, so this reads a
     * separate file for each key and not the License file. For example, "GetContact" opens a file
     * named "GetContact" and looks up "GetContact" there, not the entry that setContact wrote.
     */
    public static String checkDataInPreference(Context ctx1, String keyname) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                keyname, Context.MODE_PRIVATE);

        String _Data = "";
        if (sharedpreferences_License.contains(keyname)) {
            _Data = sharedpreferences_License.getString(keyname, "");
        }
        return _Data;
    }

    public static String getIsLicense(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _IsLicense = "";
        if (sharedpreferences_License.contains(Share_IsLicense)) {
            _IsLicense = sharedpreferences_License.getString(Share_IsLicense,
                    "");
        }
        return _IsLicense;
    }

    /**
     * Interprets the stored licence text as a boolean.
     */
    public static boolean getIsLicenseCheck(Context ctx1) {
        mContext = ctx1;
        boolean isTrue = false;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String _IsLicense = "";
        if (sharedpreferences_License.contains(Share_IsLicense)) {
            _IsLicense = sharedpreferences_License.getString(Share_IsLicense,
                    "");
        }

        // Logs the raw stored value at error level under the tag "Lic" on every call.
        Log.e("Lic", "-" + _IsLicense);

        // The comparison ignores case and accepts only "true" or "1". For example, "TRUE" or "1"
        // gives true, while "yes", "0" or an unset entry ("") gives false.
        if (_IsLicense.toLowerCase().equals("true") || _IsLicense.toLowerCase().equals("1")) {
            isTrue = true;
        }

        return isTrue;
    }

    /**
     * Writes to the app's default preferences file, not the License file, and leaves the static
     * fields untouched. The parameter named mContext hides the static field of the same name
     * inside this method.
     */
    public static void saveWhatsNews(boolean flag, Context mContext) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("whatsnews", flag);
        editor.commit();
    }

    public static boolean getWhatsNews(Context mContext) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // Reads false until saveWhatsNews has stored a value.
        return pref.getBoolean("whatsnews", false);
    }

    public static boolean getIsRated(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        boolean isRated = false;
        if (sharedpreferences_License.contains(SHARED_ISRATEDAPP)) {
            // The flag is stored as a boolean by setIsRated. An unset entry reads as false,
            // meaning not yet rated.
            isRated = sharedpreferences_License.getBoolean(SHARED_ISRATEDAPP,
                    false);
        }
        return isRated;
    }

    public static void setIsRated(Context ctx1, boolean isRated) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putBoolean(SHARED_ISRATEDAPP, isRated);
        editor1.commit();
    }

    public static int getRateScreenOpenCount(Context ctx1) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        int _openCount = 0;
        if (sharedpreferences_License.contains(SHARED_RATINGSCREENOPENCOUNT)) {
            // Stored as an int by setRateScreenOpenCount. It reads 0 before the first save, so a
            // caller that increments it starts counting from 0.
            _openCount = sharedpreferences_License.getInt(
                    SHARED_RATINGSCREENOPENCOUNT, 0);
        }
        return _openCount;
    }

    public static void setRateScreenOpenCount(Context ctx1, int _OpenCount) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putInt(SHARED_RATINGSCREENOPENCOUNT, _OpenCount);
        editor1.commit();
    }

    public static void setShare_State(Context ctx1, String state) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_State, state);
        editor1.commit();
    }

    public static String getShare_State(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // Returns "" when no state has been stored.
        String state = sharedpreferences_License.getString(Share_State, "");

        return state;
    }

    public static void setShare_Designation(Context ctx1, String designation) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_Designation, designation);
        editor1.commit();
    }

    public static String getShare_Designation(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String designation = sharedpreferences_License.getString(Share_Designation, "");

        return designation;
    }


    /**
     * Pairs with getShare_ClientType, which reads this key with "" as the fallback.
     */
    public static void setIsShare_ClientType(Context ctx1, String ClientType) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_ClientType, ClientType);
        editor1.commit();
    }

    public static void setAdType(Context ctx1, String AdsType) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_AdType, AdsType);
        editor1.commit();
    }

    public static String getAdType(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // When no ad type has been stored, this returns the text "without" rather than "".
        String adType = sharedpreferences_License.getString(Share_AdType, "without");

        return adType;
    }

    public static String getShare_ClientType(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String ClientType = sharedpreferences_License.getString(Share_ClientType, "");

        return ClientType;
    }

    public static void setIsShare_Code(Context ctx1, String Code) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_Code, Code);
        editor1.commit();
    }

    public static String getShare_Code(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        String Code = sharedpreferences_License.getString(Share_Code, "");

        return Code;
    }

    public static void setIsShare_AppType(Context ctx1, String Type) {
        mContext = ctx1;
        sharedpreferences_License = mContext.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedpreferences_License.edit();
        editor1.putString(Share_AppType, Type);
        editor1.commit();
    }

    public static String getShare_AppType(Context ctx1) {
        sharedpreferences_License = ctx1.getSharedPreferences(
                PREFERENCES_License, Context.MODE_PRIVATE);

        // When no app type has been stored, this returns "NON-LIC" rather than "".
        String Type = sharedpreferences_License.getString(Share_AppType, "NON-LIC");

        return Type;
    }

}
