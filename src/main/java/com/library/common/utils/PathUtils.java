/*
 * Resolves the app's working directory and subdirectories under it, creating them on demand.
 * getRootPath() defaults to the internal files directory plus uniqueName but switches to the
 * external storage root when that is mounted and writable. getSubPath() builds on that root and
 * returns a path with a trailing slash.
 */
package com.library.common.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.library.common.App;

import java.io.File;

/**
 * 获取应用程序的工作路径
 */
public class PathUtils {

    // 请使用独有的名称
    public static String uniqueName = "/bakbak/";

    public static String getRootPath() {
        String rootPath = null;
        File file = App.getContext().getFilesDir();
        if (file != null) {
            rootPath = file.getAbsolutePath() + uniqueName;
        } else {
            // Fallback built from the package name, used only when getFilesDir() returns null.
            rootPath = "/data/data/" + App.getContext().getPackageName() + "/files" + uniqueName;
        }

        try {
            String sdcardPath = Environment.getExternalStorageState();
            if (!TextUtils.isEmpty(sdcardPath) && Environment.MEDIA_MOUNTED.equals(sdcardPath)) {
                File sdcardFile = Environment.getExternalStorageDirectory();
                if (sdcardFile != null && sdcardFile.exists() && sdcardFile.canWrite()) {
                    // External storage wins whenever it is mounted, exists and is writable, so the
                    // same install can get different roots as storage state changes.
                    rootPath = sdcardFile.getAbsolutePath() + uniqueName;
                }
            }
        } catch (Exception e) {
            Log.d("rootPath", e.getMessage());
        }

        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            // The result of mkdirs is not checked, so the path is returned whether or not creation
            // succeeded.
            rootFile.mkdirs();
        }

        return rootPath;
    }


    public static String getAudioPath() {
        return getSubPath("audio");
    }
    public static String getSubPath(String path) {
        // uniqueName already ends in "/", so this string has a double slash, e.g.
        // ".../bakbak//audio"; File collapses it, and the returned absolute path ends in "audio/".
        String subPath = getRootPath() + "/" + path;
        File file = new File(subPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/";
    }
}
