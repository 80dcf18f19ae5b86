/*
 * Chooses and creates storage directories for messaging files. The root is external storage plus
 * "/im/" when it is mounted and writable, otherwise the app's internal files directory plus
 * "/im/". Subdirectories are built beneath that root.
 */
package com.cb.im;

import android.os.Environment;
import android.text.TextUtils;

import com.library.common.App;
import com.log.cblog.ZLog;

import java.io.File;

public class PathUtils {


    public static String uniqueName = "/im/";

    public static String getRootPath() {
        File f = App.getContext().getFilesDir();
        // If getFilesDir returns null, the path is built by hand from the package name.
        String rootPath = f == null ? "/data/data/" + App.getContext().getPackageName() + "/files" : f.getAbsolutePath();
        rootPath = rootPath + uniqueName;
        // Any exception while probing external storage is logged and the internal path is kept.
        try {
            String state = Environment.getExternalStorageState();
            if (!TextUtils.isEmpty(state)) {
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    f = Environment.getExternalStorageDirectory();
                    if (f != null && f.exists() && f.canWrite()) {
                        rootPath = f.getAbsolutePath() + uniqueName;
                    }
                }
            }
        } catch (Exception e) {
            ZLog.d("rootPath", e.getMessage());
        }


        File filePath = new File(rootPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        return rootPath;
    }

    public static String getImFilePath() {
        return getSubPath("ImFile");
    }

    public static String getSubPath(String sub) {
        String rootPath = getRootPath();
        // The root already ends in a slash, so this yields a double slash, which java.io.File
        // normalizes: ".../files/im//ImFile" becomes ".../files/im/ImFile".
        rootPath = rootPath + "/" + sub;
        File filePath = new File(rootPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // A trailing slash is appended so callers can append a file name directly.
        return filePath.getAbsolutePath() + "/";
    }

}
