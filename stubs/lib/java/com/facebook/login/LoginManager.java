// Stand-in for the Facebook Login SDK (facebook-login): its login screen and Graph API are not
// reachable here.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Starts the Facebook login screen for a result (request code 64206, as the SDK uses) and turns
 * the result into the registered callback's call: an access token is a success, an error text an
 * error, anything else (the user backed out) a cancel. {@link #answer} builds the screen's
 * answer when the user logs in.
 */
public final class LoginManager {
    /** The request code of the login screen. */
    public static final int REQUEST_CODE = 0xface;
    /** The action of the login screen's intent. */
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String EXTRA_ERROR = "error";

    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken current;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            if (resultCode == Activity.RESULT_OK && token != null) {
                current = new AccessToken(token);
                callback.onSuccess(new LoginResult(current));
            } else if (error != null) {
                callback.onError(new FacebookException(error));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        current = null;
    }

    /** The login screen's answer when the user logs in and is granted {@code accessToken}. */
    public static Intent answer(String accessToken) {
        return new Intent().putExtra(EXTRA_ACCESS_TOKEN, accessToken);
    }
}
