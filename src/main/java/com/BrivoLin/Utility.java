/*
 * Builds one-button AskUserDialog messages, sends share intents for the product link or the
 * installed APK files, and copies streams for LicenseProcess.fetch and for the APK copies. The
 * shared link is the one LicenseProcess.getVersionCode stored.
 */
package com.BrivoLin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.BrivoLin.interfaces.ClickInterface;
import com.BrivoLin.utils.PreferenceData;
import com.dialog.AskUserDialog;
import com.mivalor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message dialogs and the two ways of sharing the app.
 */
public class Utility {

    public static void showNetworkDilaog(Activity activity) {
        // Uses the same one-button dialog as server errors, with the no-internet text.
        showResponseErrorDilaog(activity, activity.getString(R.string.no_internet));
    }

    /**
     * Shows the message with one OK button, which closes it.
     */
    public static void showResponseErrorDilaog(Activity activity, String message) {
        final AskUserDialog[] dialog = new AskUserDialog[1];
        // The empty second label is what makes AskUserDialog hide its second button, as
        // DialogsTest checks; both callbacks only close the dialog.
        dialog[0] = new AskUserDialog(activity, message, activity.getString(R.string.ok), "", new ClickInterface() {
            @Override
            public void OK() {
                dialog[0].dismiss();
            }

            @Override
            public void Cancel() {
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }

    /**
     * Shares the app's store link: the product link from the server, else the store page of this
     * package.
     */
    public static void ShareApp(Activity activity) {
        String link = PreferenceData.getProductLink(activity);
        // An empty link means none has been stored yet.
        if (link.isEmpty()) {
            link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.nav_share_link)));
    }

    /**
     * Copies the installed APK file(s) of the package into the cache and returns content URIs for
     * them, served by the FileProvider declared in the manifest. An empty list if that fails.
     */
    public static ArrayList<Uri> shareAPK(Context context, String packageName) {
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            List<String> paths = new ArrayList<>();
            paths.add(info.sourceDir);
            // splitSourceDirs exists from API 21 and is null for an app without splits, so the
            // list then holds only the base APK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && info.splitSourceDirs != null) {
                Collections.addAll(paths, info.splitSourceDirs);
            }
            File dir = new File(context.getCacheDir(), "apk");
            // The return value is ignored; an existing folder is reused and the files in it are
            // overwritten.
            dir.mkdirs();
            for (int i = 0; i < paths.size(); i++) {
                // The base APK is named after the package, while split files keep their own names,
                // so the copies don't collide.
                File copy = new File(dir, i == 0 ? packageName + ".apk" : new File(paths.get(i)).getName());
                copy(new FileInputStream(paths.get(i)), new FileOutputStream(copy));
                // The authority must match the FileProvider entry in the manifest, or
                // getUriForFile throws and the loop stops there.
                uris.add(FileProvider.getUriForFile(context, packageName + ".fileprovider", copy));
            }
        } catch (Exception e) {
            // The URIs made before the failure are still returned, so the list can be partial as
            // well as empty.
            e.printStackTrace();
        }
        return uris;
    }

    /**
     * Copies the stream to the end and closes both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Loops until read signals the end of the stream by returning -1.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Because both streams are closed here, callers pass fresh streams and must not use
            // them afterwards.
            in.close();
            out.close();
        }
    }
}
