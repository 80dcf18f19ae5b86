/*
 * Opens LoginActivity through RouteHelper and taps the Google button. The activity started for a
 * result is answered with a GoogleSignIn.answer built from that same request intent. The app must
 * then sign a new user in on BackendStandIn and reach FavLanguageActivity; the user found by the
 * stored token must have loginType 1 and match the stored uid.
 */
package com.cb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.cb.bakloginui.LoginActivity;
import com.cb.bakloginui.R;
import com.cb.mine.MineTestSupport;
import com.cb.router.RouteHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Google button runs the sign-in to the stand-in account picker's answer; its id token signs a new user in on the backend stand-in as a Google (type 1) login.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    @Test
    public void signsInWithTheStandInsAnswer() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        MineTestSupport.grantLocation();
        RouteHelper.INSTANCE.startLoginActivity();
        Activity login = host.runUntil(activity -> activity instanceof LoginActivity, 10000);
        assertTrue("reached " + login, login instanceof LoginActivity);

        login.findViewById(R.id.iv_google_login).performClick();
        // The condition is already true, so this only lets the click's queued work run before the
        // request started for a result is read.
        MineTestSupport.waitMoving(() -> true);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen started", request);
        MineTestSupport.nextStarted();
        // The answer is built from the captured request intent, so it is returned to the same
        // request the button made.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, GoogleSignIn.answer(request.intent, "ana@example.com"));

        Activity next = host.runUntil(activity -> activity instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + next, next instanceof FavLanguageActivity);
        User user = backend.state().userForToken(UserManager.instance().getToken());
        assertNotNull(user);
        // Type 1 marks a Google login on the backend user, as opposed to 2 for Facebook and 3 for
        // a visitor.
        assertEquals(1, user.loginType());
        assertEquals(String.valueOf(user.id()), UserManager.instance().getUid());
        host.close();
    }
}
