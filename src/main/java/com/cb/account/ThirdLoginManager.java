/*
 * Entry point for third-party login that hands the Google and Facebook flows to their manager
 * singletons and routes their activity results back. For Google, loginWithGoogle starts sign-in,
 * and the activity then passes the result Intent to getGoogleResultIdToken. For Facebook,
 * loginWithFacebook registers the callback before starting login, and the activity must forward
 * its result through onFbActivityResult for that callback to fire.
 */
package com.cb.account;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.cb.account.callback.FacebookLoginCallBack;
import com.google.android.gms.common.api.ApiException;
import com.library.common.App;

public class ThirdLoginManager {
    public static ThirdLoginManager getInstance() {
        // The holder class is loaded only on the first call, so the instance is created lazily and
        // once, without explicit locking.
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final ThirdLoginManager instance = new ThirdLoginManager();
    }

    public void loginWithGoogle(Activity activity) {
        // Logs out first so the cached account is cleared before signIn launches its intent.
        GoogleSdkManager.getInstance(activity).logOut(activity);
        GoogleSdkManager.getInstance(activity).signIn(activity);
    }

    public void loginWithFacebook(Activity activity, FacebookLoginCallBack facebookLoginCallBack) {
        // Logging out first clears the current session, and registering before login makes sure
        // this attempt's result reaches this attempt's callback.
        FaceBookSdkManager.getInstance(activity).logout();
        FaceBookSdkManager.getInstance(activity).registerCallback(facebookLoginCallBack);
        FaceBookSdkManager.getInstance(activity).login(activity);
    }


    public interface GoogleResultIdCallback {
        void getResultIdToken(String id);
        void getResultError(int code);
    }

    public void getGoogleResultIdToken(Intent data,GoogleResultIdCallback callback){
        try {
            String token = GoogleSdkManager.getInstance(App.getContext()).getIdToken(data);
            // The token may be null when the task gave no account; failures come instead through
            // the ApiException status code.
            if (callback != null) callback.getResultIdToken(token);
        } catch (ApiException e) {
            e.printStackTrace();
            if (callback != null) callback.getResultError(e.getStatusCode());
        }
    }

    public void onFbActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // App.getContext() lets this forward results without needing an activity.
        FaceBookSdkManager.getInstance(App.getContext()).onActivityResult(requestCode, resultCode, data);
    }

}
