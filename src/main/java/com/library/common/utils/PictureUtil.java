/*
 * Reads a whole file into memory and returns it as a base64 data URI typed image/png whatever the
 * file holds, or null on an I/O error.
 */
package com.library.common.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PictureUtil {
    /**
     * 读取图片文件并转成Base64的data URI
     */
    public static String ImageToBase64(String imagePath) {

        byte[] appicon = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(imagePath);
            // The buffer is sized by available(), which for a local file is its remaining length,
            // and filled with a single read call.
            appicon = new byte[inputStream.available()];
            inputStream.read(appicon);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // NO_WRAP keeps the base64 on one line, so the URI has no embedded line breaks.
        return String.format("data:image/png;base64,%s", Base64.encodeToString(appicon, Base64.NO_WRAP));
    }
}
