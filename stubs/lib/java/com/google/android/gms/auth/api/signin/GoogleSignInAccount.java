// Stand-in for Google Sign-In (play-services-auth): Google's account picker needs Play services,
// which do not run here.
package com.google.android.gms.auth.api.signin;

/** The signed-in account: its e-mail and the id token issued for the app's server. */
public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
