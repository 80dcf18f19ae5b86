/*
 * signUp signs a user in first. SettingActivity is then built and its logout clicked, and the app
 * must land on LoginActivity with UserManager logged out. Tapping the visible visitor login then
 * signs a new user in on BackendStandIn with loginType 3 and opens FavLanguageActivity.
 */
package com.cb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.cb.bakloginui.LoginActivity;
import com.cb.bakloginui.R;
import com.cb.bakmineui.activity.SettingActivity;
import com.cb.mine.MineTestSupport;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Logging out in the settings returns to the login screen; its visitor login signs a visitor in
 * on the stand-in (type 3) and goes on to the next screen (the language choice).
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutVisitorLoginTest {

    @Test
    public void logoutThenVisitorLogin() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        MineTestSupport.signUp(host);

        MineTestSupport.grantLocation();
        // The settings screen is built directly with Robolectric instead of being navigated to.
        // setup() takes it through create, start and resume, so its logout view can be clicked.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.cb.bakmineui.R.id.logout).performClick();
        Activity screen = host.runUntil(activity -> activity instanceof LoginActivity, 10000);
        assertTrue("reached " + screen, screen instanceof LoginActivity);
        // Reaching the login screen alone is not enough; the stored session must be gone too.
        assertFalse(UserManager.instance().isLogin());

        View visitor = screen.findViewById(R.id.iv_visitor_login);
        assertEquals(View.VISIBLE, visitor.getVisibility());
        visitor.performClick();
        screen = host.runUntil(activity -> activity instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + screen, screen instanceof FavLanguageActivity);
        User signedIn = backend.state().userForToken(UserManager.instance().getToken());
        assertNotNull(signedIn);
        assertEquals(3, signedIn.loginType());
        // The count covers the whole run, the sign-up included. That makes it 2 rather than 1.
        assertEquals(2, Collections.frequency(backend.requests(), "/v1/user/socialLogin"));
        host.close();
    }
}
