package com.cb.sign;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.baksignui.R;
import com.cb.baksignui.SignNewUserDialog;
import com.cb.baksignui.SignSuccessDialog;
import com.cb.router.provider.SignServiceProvider;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.SignInConfig;
import com.net.httpworker.model.CommonModel;

import host.AppHost;
import signgift.StartedApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Daily sign-in as a new user meets it: the sign-in config offers the dialog, checking in takes
 * today's prize on the stand-in and shows the success dialog, and the same day the dialog has no
 * prize left to take while a direct second check-in is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @AfterClass
    public static void tearDown() {
        AppHost.stopBackend();
    }

    private static SignInConfig signConfig() {
        AtomicReference<SignInConfig> config = new AtomicReference<>();
        new CommonModel(null).getSignConfig(new BaseObserver<SignInConfig>() {
            @Override
            public void onSuccess(BaseResponse<SignInConfig> data) {
                config.set(data.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> config.get() != null);
        return config.get();
    }

    @Test
    public void checksInOnceADay() {
        StartedApp app = StartedApp.start();
        int coins = app.user.diamonds();
        assertTrue("the home screen's config offers the sign-in", signConfig().getCheckin());

        SignServiceProvider.INSTANCE.showSignDialog(app.screen, true);
        waitFor(() -> app.dialog(SignNewUserDialog.class) != null);
        SignNewUserDialog dialog = app.dialog(SignNewUserDialog.class);
        RecyclerView prizes = dialog.getDialog().findViewById(R.id.prize_recycler);
        waitFor(() -> prizes.getAdapter().getItemCount() == 7);
        assertTrue(StartedApp.texts(dialog).contains("Day 1"));

        dialog.getDialog().findViewById(R.id.sign_btn).performClick();
        waitFor(() -> app.dialog(SignSuccessDialog.class) != null);
        assertEquals(Collections.singletonList(java.time.LocalDate.now(java.time.ZoneOffset.UTC)),
                app.user.checkInDays());
        assertEquals(coins + 10, app.user.diamonds());
        assertTrue(StartedApp.texts(app.dialog(SignSuccessDialog.class)).contains("+10 coins"));
        assertFalse(signConfig().getCheckin());

        // the same day: the dialog has no prize left to take
        app.dialog(SignSuccessDialog.class).getDialog().findViewById(R.id.btn_close).performClick();
        SignServiceProvider.INSTANCE.showSignDialog(app.screen, false);
        waitFor(() -> app.dialog(SignNewUserDialog.class) != null
                && ((TextView) app.dialog(SignNewUserDialog.class).getDialog().findViewById(R.id.sign_btn))
                        .getText().toString().equals(app.screen.getString(R.string.signed_in)));

        // and a check-in sent anyway is refused
        SignInPresenter presenter = new ViewModelProvider(app.dialog(SignNewUserDialog.class))
                .get(SignInPresenter.class);
        presenter.signIn("1");
        waitFor(() -> presenter.getSignInResult().getValue() != null);
        assertFalse(presenter.getSignInResult().getValue());
        assertEquals(coins + 10, app.user.diamonds());
        assertEquals(1, app.user.checkInDays().size());
    }
}
