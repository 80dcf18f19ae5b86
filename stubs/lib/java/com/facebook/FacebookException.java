// Stand-in for the Facebook Login SDK (facebook-login): its login screen and Graph API are not
// reachable here.
package com.facebook;

/** A failed Facebook operation; the message says why. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
