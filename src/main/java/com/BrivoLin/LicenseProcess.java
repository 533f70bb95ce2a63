/*
 * Each public method builds an ordered form, hands it to call(), and gets the parsed JSON back in
 * an Answer that runs on the main thread. Answers store the client in PreferenceData and choose
 * the next screen through openNextScreen. Global.sImei is shared state: getDeviceDetail1 fills it
 * and checkLicense reads it when no id is passed in. URLString.WebURL is also shared and is filled
 * by the first call, so later calls skip that extra fetch.
 */
package com.BrivoLin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.BrivoLin.interfaces.ClickInterface;
import com.BrivoLin.model.DeviceDetailModel;
import com.BrivoLin.utils.GetPhoneDetails;
import com.BrivoLin.utils.Global;
import com.BrivoLin.utils.PreferenceData;
import com.BrivoLin.utils.URLString;
import com.dialog.AskUserDialog;
import com.mivalor.HomeActivity;
import com.mivalor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Talks to the licence service. Its base address is read once from the file at
 * URLString.updateUrl into URLString.WebURL; each call posts form fields to WebURL followed by the
 * method name and gets a JSON object back. The work runs off the main thread behind a progress
 * dialog, and any failure ends in an error dialog.
 */
public class LicenseProcess {

    /**
     * Handles the service's answer on the main thread.
     */
    private interface Answer {
        /**
         * May throw when a key is missing or has the wrong type; call() turns that into the
         * server-error dialog.
         */
        void onAnswer(JSONObject json) throws JSONException;
    }

    /**
     * Sends the device id with the product, version code and date. A registered device gets its
     * details stored and goes on to nextScreen; an unknown one goes to the sign-up form. With
     * finishActivity the calling screen closes when it hands on.
     */
    public static void checkLicense(final Activity activity, String imei, final String nextScreen, String date, int versionCode, final boolean finishActivity) {
        // With no id passed, the cached id is reused or resolved now; if no source yields one,
        // sImei is empty and DeviceId goes out empty.
        if (imei == null || imei.isEmpty()) {
            getDeviceDetail1(activity);
            imei = Global.sImei;
        }
        // LinkedHashMap keeps insertion order, so the form fields are sent in the order they are
        // put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("DeviceId", imei);
        params.put("ProductCode", activity.getString(R.string.productcode));
        params.put("VersionCode", String.valueOf(versionCode));
        params.put("Date", date);
        call(activity, URLString.strCheckLic, params, new Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                // getBoolean throws when Registered is absent, so neither branch runs and the
                // caller is not finished; the error dialog shows instead.
                if (json.getBoolean("Registered")) {
                    storeClient(activity, json);
                    openNextScreen(activity, nextScreen, json);
                } else {
                    // The sign-up form is prefilled from whatever PreferenceData already holds,
                    // which may be nothing on a first run.
                    Intent intent = new Intent(activity, RegisterActivity.class);
                    intent.putExtra("name", PreferenceData.getName(activity));
                    intent.putExtra("mobile", PreferenceData.getMobile(activity));
                    intent.putExtra("city", PreferenceData.getCity(activity));
                    intent.putExtra("email", PreferenceData.getEmail(activity));
                    activity.startActivity(intent);
                }
                // Runs after either branch, so the caller closes whether it handed on to the next
                // screen or to sign-up.
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Sends the sign-up form with the device and account details. The answer gives the client id;
     * the client is then stored and goes on to Home like a registered device, and the form closes.
     */
    public static void CallSignup(final Activity activity, String name, String clientType, String clientCode, String mobile,
                                  String city, String email, String imei, String device, String fcmKey, String productCode,
                                  String versionCode, String googleEmails, String registerDetail, String state, String designation) {
        // A null argument is sent as an empty value, because fetch replaces null with an empty
        // string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Name", name);
        params.put("ClientType", clientType);
        params.put("ClientCode", clientCode);
        params.put("Mobile", mobile);
        params.put("City", city);
        params.put("Email", email);
        params.put("DeviceId", imei);
        params.put("Device", device);
        params.put("FcmKey", fcmKey);
        params.put("ProductCode", productCode);
        params.put("VersionCode", versionCode);
        params.put("GoogleEmails", googleEmails);
        params.put("RegisterDetail", registerDetail);
        params.put("State", state);
        params.put("Designation", designation);
        call(activity, URLString.strClientSignUp, params, new Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                storeClient(activity, json);
                // The target is always Home, so openNextScreen takes the licence or ad-gate route
                // and never the client info one.
                openNextScreen(activity, HomeActivity.class.getName(), json);
                // The form closes only after the next screen has been started.
                activity.finish();
            }
        });
    }

    /**
     * Asks for the newest version code and the product link, and stores both.
     */
    public static void getVersionCode(final Activity activity) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ProductCode", activity.getString(R.string.productcode));
        call(activity, URLString.strVersionCode, params, new Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                // If ProductLink is missing, the new version code is already stored but the old
                // link is kept, and the error dialog shows.
                PreferenceData.setVersionCode(activity, json.getInt("VersionCode"));
                PreferenceData.setProductLink(activity, json.getString("ProductLink"));
            }
        });
    }

    public static boolean isUpdateApp(Activity activity) {
        // Compares against the code stored by getVersionCode, so a newer release is only noticed
        // after that request has answered, for example at the next start.
        return PreferenceData.getVersionCode(activity) > Global.getVersionCode(activity);
    }

    /**
     * Offers the update; OK opens the product link.
     */
    public static void UpdateApp(final Activity activity) {
        // The one-slot array lets the anonymous callbacks reach the dialog before its constructor
        // has returned.
        final AskUserDialog[] dialog = new AskUserDialog[1];
        dialog[0] = new AskUserDialog(activity, activity.getString(R.string.update_message), activity.getString(R.string.update),
                activity.getString(R.string.cancel), new ClickInterface() {
            @Override
            public void OK() {
                dialog[0].dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceData.getProductLink(activity))));
            }

            @Override
            public void Cancel() {
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }

    /**
     * The list always holds exactly one element, even when the resolved id is empty.
     */
    public static List<DeviceDetailModel> getDeviceDetail(Context context) {
        getDeviceDetail1(context);
        DeviceDetailModel model = new DeviceDetailModel();
        model.imei = Global.sImei;
        List<DeviceDetailModel> list = new ArrayList<>();
        list.add(model);
        return list;
    }

    /**
     * When no device id is held yet, resolves it as the launch screen does: the IMEI, else the
     * MAC address unless Android withholds it, else the Android ID.
     */
    public static void getDeviceDetail1(Context context) {
        // A cached id wins; the empty default and the literal text "null" both count as unset.
        if (Global.sImei != null && !Global.sImei.equals("") && !Global.sImei.equals("null")) {
            return;
        }
        String id = null;
        // Only the IMEI and MAC lookups are guarded, so a SecurityException or any other failure
        // falls through to the Android ID.
        try {
            id = GetPhoneDetails.getIMEI(context);
            if (id == null || id.isEmpty()) {
                id = GetPhoneDetails.getMacAddress(context);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Also reached when the try block failed, since id is still null then.
        if (id == null || id.isEmpty() || id.equals("02:00:00:00:00:00")) {
            id = GetPhoneDetails.getAndroidId(context);
        }
        // An empty string is stored instead of null, so the check at the top sees it as unset and
        // the next call tries every source again.
        Global.sImei = id == null ? "" : id;
        // Rebuilt only when the id is resolved afresh; on a cache hit the earlier description
        // stays.
        Global.sDevice = "Device: " + GetPhoneDetails.getDEVICE() + "  Manufacturer: " + GetPhoneDetails.getMANUFACTURER() + "  Api Level: " + GetPhoneDetails.getAPILEVEL();
    }

    /**
     * Whole days from one yyyy-MM-dd date to another. A date that is empty or can't be read counts
     * as too old.
     */
    public static long daysDiff(String fromDate, String toDate) {
        SimpleDateFormat format = new SimpleDateFormat(GetPhoneDetails.DATE_FORMAT, Locale.US);
        try {
            // Dividing by the milliseconds in a day and rounding absorbs a clock change: a span of
            // 23 or 25 hours still gives 1. The result is negative when toDate is earlier than
            // fromDate.
            return Math.round((format.parse(toDate).getTime() - format.parse(fromDate).getTime()) / 86400000.0);
        } catch (ParseException e) {
            // Long.MAX_VALUE makes any "older than N days" comparison true.
            return Long.MAX_VALUE;
        }
    }

    /**
     * Keys are read in order and each setter runs as it goes, so a missing later key throws after
     * the earlier values have already been stored.
     */
    private static void storeClient(Activity activity, JSONObject json) throws JSONException {
        PreferenceData.setAll(activity, json.getString("ClientId"), json.getString("Name"), json.getString("Mobile"),
                json.getString("Email"), json.getString("City"));
        PreferenceData.setIsLicense(activity, json.getString("IsLic"));
        PreferenceData.setProductName(activity, json.getString("ProductName"));
        // Today's date is written in the same pattern that daysDiff parses.
        PreferenceData.setLastUpdateDate(activity, GetPhoneDetails.getDateYMD());
    }

    /**
     * Home opens through the ad gate unless the copy is licensed; the client info screen gets the
     * stored details.
     */
    private static void openNextScreen(Activity activity, String nextScreen, JSONObject json) throws JSONException {
        Intent intent;
        // Compared by class name, so callers pass a class's getName(); any other string leads to
        // Home or the ad gate.
        if (nextScreen.equals(ClientInfoActivity.class.getName())) {
            intent = new Intent(activity, ClientInfoActivity.class);
            intent.putExtra("name", PreferenceData.getName(activity));
            intent.putExtra("mobile", PreferenceData.getMobile(activity));
            intent.putExtra("city", PreferenceData.getCity(activity));
            intent.putExtra("clientId", PreferenceData.getClientID(activity));
            intent.putExtra("version", versionName(activity));
            intent.putExtra("productName", json.getString("ProductName"));
        } else if (PreferenceData.getIsLicenseCheck(activity)) {
            intent = new Intent(activity, HomeActivity.class);
        } else {
            intent = new Intent(activity, ActivityAddShow.class);
            // The requested target travels to the ad gate as the moveToScreen extra.
            intent.putExtra("moveToScreen", nextScreen);
        }
        activity.startActivity(intent);
    }

    /**
     * Returns an empty string instead of failing when the package can't be found.
     */
    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static void call(final Activity activity, final String method, final Map<String, String> params, final Answer answer) {
        new AsyncTask<Void, Void, JSONObject>() {
            // Kept as a field of the task so onPostExecute dismisses the same dialog that
            // onPreExecute showed.
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getString(R.string.loading));
                // Not cancelable, so the user waits until the request ends; the timeouts in fetch
                // bound each fetch.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected JSONObject doInBackground(Void... voids) {
                try {
                    // A blank WebURL triggers the lookup. If that lookup throws, WebURL stays
                    // empty and the next call tries again.
                    if (URLString.WebURL.trim().isEmpty()) {
                        // Passing null params makes fetch send a plain GET with no body.
                        URLString.WebURL = fetch(URLString.updateUrl, null).trim();
                    }
                    // The method name is joined to WebURL by plain string concatenation.
                    return new JSONObject(fetch(URLString.WebURL + method, params));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Network, HTTP-status and parse failures all become null, which onPostExecute
                    // reports as one error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                // Dismissed before the answer runs, so it never covers a screen that the answer
                // opens.
                progressDialog.dismiss();
                try {
                    if (json == null) {
                        // A missing answer is raised as a JSONException so it shares the catch
                        // below with a malformed one.
                        throw new JSONException("no answer from " + method);
                    }
                    answer.onAnswer(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showResponseErrorDilaog(activity, activity.getString(R.string.server_error));
                }
            }
        }.execute();
    }

    /**
     * GETs the address, or POSTs the params as a form when there are any, and returns the body.
     */
    private static String fetch(String address, Map<String, String> params) throws IOException {
        // openConnection does not connect yet; the connection is made at getOutputStream or
        // getResponseCode.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Both timeouts are 15000 ms, so a server that never replies makes one fetch fail after
        // about 15 s for the connect and 15 s per stalled read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (params != null) {
                // Example: {Name=A B, City=X&Y} becomes Name=A+B&City=X%26Y, because URLEncoder
                // turns a space into + and & into %26.
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A separator goes before every pair except the first.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    String value = param.getValue() == null ? "" : param.getValue();
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
                // setDoOutput makes HttpURLConnection send a POST instead of a GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 throws, and call() turns that into the error dialog.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(address + " answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Utility.copy reads to the end and closes both streams.
            Utility.copy(connection.getInputStream(), body);
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every failure, so the connection is always released.
            connection.disconnect();
        }
    }
}
