/*
 * Wraps the Facebook login SDK in a lazily created, process-wide instance built from the
 * application context. The constructor initializes the SDK and creates the CallbackManager.
 * registerCallback attaches a FacebookLoginCallBack to LoginManager through that manager, and
 * login opens the login flow. The hosting activity must forward its result through
 * onActivityResult so that the outcome reaches the registered callback.
 */
package com.cb.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.cb.account.callback.FacebookLoginCallBack;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FaceBookSdkManager {
    public static FaceBookSdkManager mInstance;
    public CallbackManager callbackManager;

    public static FaceBookSdkManager getInstance(Context context) {
        if (null == mInstance) {
            // Only the application context is passed on, so the activity handed in is not held by
            // this instance.
            mInstance = new FaceBookSdkManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public FaceBookSdkManager(Context context) {
        FacebookSdk.sdkInitialize(context);
        callbackManager = CallbackManager.Factory.create();
    }

    public final CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The CallbackManager dispatches the result to the callback that registerCallback
        // attached; if this call is skipped, none of the FacebookCallback methods run.
        getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    public void registerCallback(final FacebookLoginCallBack callBack) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("morgan", "onSuccess");

                // Only the token string is handed on; if the result carries no access token, the
                // callback is not called at all.
                AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    if (callBack != null)
                        callBack.onSuccess(accessToken.getToken());
                }
            }

            @Override
            public void onCancel() {
                if (callBack != null)
                    callBack.onCancel();
            }

            @Override
            public void onError(FacebookException exception) {
                // Only the exception message is forwarded, and it may be null.
                String errorMsg = exception.getMessage();
                if (callBack != null)
                    callBack.onError(errorMsg);
            }
        });
    }

    public void login(Activity context) {
        // Only the public_profile read permission is requested.
        LoginManager.getInstance().logInWithReadPermissions(context,
                Arrays.asList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

}
