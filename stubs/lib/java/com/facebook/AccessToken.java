// Stand-in for the Facebook Login SDK (facebook-login): its login screen and Graph API are not
// reachable here.
package com.facebook;

/** The user access token a login grants. */
public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
