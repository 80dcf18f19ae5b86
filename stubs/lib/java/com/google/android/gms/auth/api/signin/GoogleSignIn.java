// Stand-in for Google Sign-In (play-services-auth): Google's account picker needs Play services,
// which do not run here.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

/**
 * Entry point of the sign-in. The account picker's answer is an intent: {@link #answer} builds
 * the one it returns when the user picks an account; a result intent without an account (the
 * user backed out) reads as status 12501, SIGN_IN_CANCELLED.
 */
public final class GoogleSignIn {
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_ID_TOKEN = "idToken";
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The picker's result for the account {@code email} chosen on {@code request} (the intent of
     * getSignInIntent): an id token naming the account and the server client id it is for.
     */
    public static Intent answer(Intent request, String email) {
        String audience = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        String claims = "{\"iss\":\"accounts.google.com\",\"aud\":\"" + audience + "\",\"email\":\"" + email + "\"}";
        String token = "google." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, token);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID_TOKEN) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_ID_TOKEN)));
    }
}
