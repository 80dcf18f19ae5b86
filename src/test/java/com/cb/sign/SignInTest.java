package com.cb.sign;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.baksignui.R;
import com.cb.baksignui.SignNewUserDialog;
import com.cb.baksignui.SignSuccessDialog;
import com.cb.bakhomeui.activity.MainActivity;
import com.cb.home.HomeApp;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.model.CommonModel;

import host.AppHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Daily sign-in as a new user meets it: the main screen's home tab offers the sign-in dialog,
 * checking in records today on the stand-in, takes today's prize and shows the success dialog, a
 * second check-in the same day is refused, and the next start that day offers no dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @AfterClass
    public static void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void homeOffersTheSignInOnceADay() {
        HomeApp app = HomeApp.start();
        waitFor(() -> HomeApp.dialog(app.main, SignNewUserDialog.class) != null);
        SignNewUserDialog dialog = HomeApp.dialog(app.main, SignNewUserDialog.class);
        RecyclerView prizes = dialog.getDialog().findViewById(R.id.prize_recycler);
        waitFor(() -> prizes.getAdapter().getItemCount() == 7);
        assertTrue(HomeApp.texts(prizes).contains("Day 1"));
        int coins = app.user.diamonds();

        dialog.getDialog().findViewById(R.id.sign_btn).performClick();
        waitFor(() -> HomeApp.dialog(app.main, SignSuccessDialog.class) != null);
        assertEquals(Collections.singletonList(LocalDate.now(ZoneOffset.UTC)), app.user.checkInDays());
        assertEquals(coins + 10, app.user.diamonds());
        SignSuccessDialog success = HomeApp.dialog(app.main, SignSuccessDialog.class);
        assertTrue(HomeApp.texts(success.getDialog().getWindow().getDecorView()).contains("+10 coins"));
        assertNull(HomeApp.dialog(app.main, SignNewUserDialog.class));

        // a second check-in the same day, sent as the dialog sends it, is refused
        AtomicReference<Boolean> second = new AtomicReference<>();
        new CommonModel(null).signIn(1, new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                second.set(data != null && data.isSuccess());
            }

            @Override
            public void onFailure(Throwable e) {
                second.set(false);
            }
        });
        waitFor(() -> second.get() != null);
        assertFalse(second.get());
        assertEquals(coins + 10, app.user.diamonds());
        assertEquals(1, app.user.checkInDays().size());

        // the next start the same day offers no dialog
        app.host.close();
        app.host.launch();
        Activity main = app.host.runUntil(a -> a instanceof MainActivity, 15000);
        assertTrue("reached " + main, main instanceof MainActivity);
        waitFor(() -> Collections.frequency(app.backend.requests(), "/v1/index/show") == 2);
        app.host.runUntil(a -> false, 1000);
        assertNull(HomeApp.dialog((MainActivity) main, SignNewUserDialog.class));
    }
}
