package com.cb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.cb.bakfavlanui.R;
import com.cb.bakhomeui.activity.SplashActivity;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;
import host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start, in one app process: splash and visitor login, the favourite-language choice saved on
 * the stand-in, then a second start that goes past login on the stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void visitorLoginLanguageChoiceAndSecondStart() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();

        host.launch();
        Activity screen = host.runUntil(activity -> activity instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + screen, screen instanceof FavLanguageActivity);
        assertEquals(1, backend.state().signUps().size());
        User user = backend.state().signUps().get(0);
        assertEquals(user, backend.state().userForToken(UserManager.instance().getToken()));
        assertEquals(String.valueOf(user.id()), UserManager.instance().getUid());
        assertTrue(Screens.visibleTexts(screen).contains(backend.state().languages().get(0).name()));

        FavLanguageActivity choice = (FavLanguageActivity) screen;
        RecyclerView list = choice.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        choice.findViewById(R.id.btn_save).performClick();
        host.runUntil(activity -> Boolean.TRUE.equals(choice.getPresenter().getResult().getValue()), 10000);
        String code = backend.state().languages().get(0).code();
        assertEquals(code, user.favouriteLanguage());
        assertEquals(code, DeviceUniquelyId.getInstance().readFavoriteLanguage());
        host.close();

        host.launch();
        host.runUntil(activity -> activity instanceof SplashActivity && activity.isFinishing(), 15000);
        assertEquals(1, Collections.frequency(backend.requests(), "/v1/user/socialLogin"));
        assertTrue(backend.requests().contains("/v1/user/token"));
        assertEquals(code, DeviceUniquelyId.getInstance().readFavoriteLanguage());
        host.close();
    }
}
