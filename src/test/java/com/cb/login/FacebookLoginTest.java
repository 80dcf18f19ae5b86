/*
 * Opens LoginActivity through RouteHelper and taps the Facebook button. The activity started for a
 * result is captured and answered with LoginManager.answer carrying an access token. The app must
 * then sign in on BackendStandIn and reach FavLanguageActivity with a user whose loginType is 2
 * and whose id is the stored uid.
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
import com.facebook.login.LoginManager;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Facebook button runs the login to the stand-in login screen's answer; its access token signs a new user in on the backend stand-in as a Facebook (type 2) login.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Test
    public void signsInWithTheStandInsAnswer() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        MineTestSupport.grantLocation();
        RouteHelper.INSTANCE.startLoginActivity();
        Activity login = host.runUntil(activity -> activity instanceof LoginActivity, 10000);
        assertTrue("reached " + login, login instanceof LoginActivity);

        login.findViewById(R.id.iv_fb_login).performClick();
        // The condition is already true. This gives the click's queued work a turn, so the started
        // sign-in request can be read next.
        MineTestSupport.waitMoving(() -> true);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen started", request);
        MineTestSupport.nextStarted();
        // Returning RESULT_OK with the answer through receiveResult delivers it to the login
        // screen as if the sign-in screen had finished.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, LoginManager.answer("fb-access-token"));

        Activity next = host.runUntil(activity -> activity instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + next, next instanceof FavLanguageActivity);
        User user = backend.state().userForToken(UserManager.instance().getToken());
        assertNotNull(user);
        // Type 2 tells this login apart from the Google (1) and visitor (3) logins checked in the
        // sibling tests.
        assertEquals(2, user.loginType());
        assertEquals(String.valueOf(user.id()), UserManager.instance().getUid());
        host.close();
    }
}
