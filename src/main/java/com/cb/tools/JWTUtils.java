package com.cb.tools;

import android.util.Base64;

import com.library.common.BuildConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the JSON Web Tokens sent as third-party token of the visitor login.
 */
public class JWTUtils {

    private static final String HMAC_SHA256 = "HmacSHA256";
    private static final int BASE64_URL = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * An HS256 JWT with the claims "sub" (subject, left out when null) and "iat" (now, in
     * seconds), signed with BuildConstant.APP_KEY.
     */
    public static String JWTGenerate(String subject) {
        try {
            JSONObject header = new JSONObject();
            header.put("alg", "HS256");
            header.put("typ", "JWT");
            JSONObject payload = new JSONObject();
            payload.put("sub", subject);
            payload.put("iat", System.currentTimeMillis() / 1000);
            String signingInput = encode(header.toString().getBytes(StandardCharsets.UTF_8))
                    + "." + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
            return signingInput + "." + encode(sign(signingInput));
        } catch (JSONException e) {
            // Only non-finite numbers are refused, and none are put.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sign(String signingInput) {
        try {
            Mac mac = Mac.getInstance(HMAC_SHA256);
            mac.init(new SecretKeySpec(BuildConstant.APP_KEY.getBytes(StandardCharsets.UTF_8), HMAC_SHA256));
            return mac.doFinal(signingInput.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            // HmacSHA256 is a JCA algorithm every Java platform must provide.
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, BASE64_URL);
    }
}
