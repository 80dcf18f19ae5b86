// Stand-in for the Facebook Login SDK (facebook-login): its login screen and Graph API are not
// reachable here.
package com.facebook;

/** Outcome of a Facebook operation. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
