/*
 * Runs one AppHost through two launches against the same BackendStandIn. The first launch signs up
 * a visitor and reaches the language choice, where the test saves the first listed language; a
 * root-logger handler collects every log message so the token can be checked absent. The host is
 * then closed and the backend is set to offer a newer version. The second launch must skip
 * sign-up, go through the token request, keep the saved language, and show UpdateDialog on
 * MainActivity.
 */
package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.cb.bakfavlanui.R;
import com.cb.bakhomeui.activity.MainActivity;
import com.cb.bakhomeui.activity.SplashActivity;
import com.cb.bakhomeui.update.UpdateDialog;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;
import host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The start, in one app process: splash and visitor login, the favourite-language choice saved on
 * the stand-in, then a second start that goes past login on the stored token and, with a newer
 * version offered by the stand-in, shows the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void visitorLoginLanguageChoiceAndSecondStart() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        // A thread-safe list, so a record published on any thread can be appended while the test
        // thread later joins the list.
        List<String> logged = new CopyOnWriteArrayList<>();
        // A handler on the root logger, named by the empty string, receives records from every
        // logger that passes them up to it. Only the message text is kept; String.valueOf turns a
        // null message into "null" instead of failing.
        Logger.getLogger("").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(String.valueOf(record.getMessage()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        host.launch();
        Activity screen = host.runUntil(activity -> activity instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + screen, screen instanceof FavLanguageActivity);
        // Exactly one sign-up means the first launch created a single account. Its token and id
        // must then be the ones UserManager stored.
        assertEquals(1, backend.state().signUps().size());
        User user = backend.state().signUps().get(0);
        assertEquals(user, backend.state().userForToken(UserManager.instance().getToken()));
        assertEquals(String.valueOf(user.id()), UserManager.instance().getUid());
        // A release build writes no request or reply, so the session token never reaches the log.
        assertFalse(String.join("\n", logged).contains(UserManager.instance().getToken()));
        // The click below takes child 0 of the list as this first language. The saved code is
        // later compared with this same entry.
        assertTrue(Screens.visibleTexts(screen).contains(backend.state().languages().get(0).name()));

        FavLanguageActivity choice = (FavLanguageActivity) screen;
        RecyclerView list = choice.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        choice.findViewById(R.id.btn_save).performClick();
        // Saving finishes asynchronously. The presenter's result turning TRUE marks the end of the
        // save, so the backend and the device store are only checked after it.
        host.runUntil(activity -> Boolean.TRUE.equals(choice.getPresenter().getResult().getValue()), 10000);
        String code = backend.state().languages().get(0).code();
        assertEquals(code, user.favouriteLanguage());
        // The choice is kept on the device as well as on the backend user. The second launch
        // checks the device copy again.
        assertEquals(code, DeviceUniquelyId.getInstance().readFavoriteLanguage());
        host.close();

        // The first host is already closed, so this offer only affects the second launch.
        backend.state().setNewerVersionOffered(true);
        host.launch();
        host.runUntil(activity -> activity instanceof SplashActivity && activity.isFinishing(), 15000);
        // The frequency is counted over the whole request log, so a value of 1 means the second
        // launch sent no second socialLogin. It signed in with the stored token through
        // /v1/user/token instead.
        assertEquals(1, Collections.frequency(backend.requests(), "/v1/user/socialLogin"));
        assertTrue(backend.requests().contains("/v1/user/token"));
        assertEquals(code, DeviceUniquelyId.getInstance().readFavoriteLanguage());

        // The newer version the stand-in names opens the update dialog with its tips; updating
        // looks for the Play Store, which this device lacks.
        Activity main = host.runUntil(activity -> activity instanceof MainActivity, 15000);
        assertTrue("reached " + main, main instanceof MainActivity);
        // The update dialog opens after MainActivity exists, so the test polls for it instead of
        // expecting it at once.
        waitFor(() -> HomeApp.dialog((MainActivity) main, UpdateDialog.class) != null);
        View update = HomeApp.dialog((MainActivity) main, UpdateDialog.class).requireView();
        assertTrue(Screens.visibleTexts(update).contains("Version 9.0.0 brings clearer video calls."));
        update.findViewById(com.cb.bakhomeui.R.id.btn_update).performClick();
        assertTrue(Screens.visibleTexts(ShadowToast.getLatestToast().getView()).contains("Please install Google Play first"));
        host.close();
    }
}
