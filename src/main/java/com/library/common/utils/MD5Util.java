/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, or null if hashing fails, including for a null input.
 */
package com.library.common.utils;

import java.security.MessageDigest;

public class MD5Util {

    public static String MD5(String sourceStr){
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes("utf-8"));
            StringBuffer buf = new StringBuffer();
            byte[] bits = md.digest();
            for (int i = 0, c = bits.length; i < c; i++) {
                int a = bits[i];
                // Java bytes are signed, so adding 256 maps e.g. -1 to 255 ("ff"), and values
                // below 16 get a leading zero ("0a"), so each byte yields exactly two characters.
                if (a < 0)
                    a += 256;
                if (a < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(a));
            }
            result = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
