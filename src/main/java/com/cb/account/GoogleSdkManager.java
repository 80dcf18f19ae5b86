/*
 * Wraps Google Sign-In in a lazily created, process-wide instance whose client is configured once
 * from the application context. signIn starts the sign-in activity with request code 9001. The
 * caller's onActivityResult then hands the returned Intent to getIdToken, which pulls the
 * account's ID token out of it. logOut signs the client out.
 */
package com.cb.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.library.common.BuildConstant;

public class GoogleSdkManager {
    public static GoogleSdkManager mInstance;
    public GoogleSignInClient mGoogleSignInClient;

    public final String getGoogleLoginServerKey() {
        return BuildConstant.GOOGLE_KEY;
    }

    public static GoogleSdkManager getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new GoogleSdkManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * The same BuildConstant.GOOGLE_KEY serves as the server client ID for both the server auth
     * code and the ID token request.
     */
    public GoogleSdkManager(Context context) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getGoogleLoginServerKey())
                .requestIdToken(getGoogleLoginServerKey())
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    public void logOut(@NonNull Activity activity) {
        if (mGoogleSignInClient != null) {
            // Sign-out runs asynchronously and the activity-bound listener only logs, so callers
            // get no completion signal.
            mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Log.d("Inkwell", "GoogleSdkManager signOut ");
                }
            });
        }

    }

    public String getIdToken(Intent data) throws ApiException {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // getResult throws ApiException when sign-in did not succeed, so the caller gets a status
        // code instead of a token.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        if (account != null) {
            return account.getIdToken();
        }
        // A null return means the task produced no account.
        return null;
    }

    public void signIn(Activity activity) {
        if (mGoogleSignInClient != null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // 9001 is the request code the activity receives in onActivityResult for this sign-in.
            activity.startActivityForResult(signInIntent, 9001);
        }
    }
}
