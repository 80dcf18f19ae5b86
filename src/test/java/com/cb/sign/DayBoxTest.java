/*
 * Tests the day box against the backend, fetching its config and showing the box the way the hot
 * list does. boxConfig issues the config request through UserRepo and blocks until the success
 * callback stores a value. showBox passes the seconds left to the sign service and counts the
 * box's refresh callbacks in a shared counter. box looks up the shown dialog among the decor
 * view's direct children. The test shows a ready box, checks its hosts and coin credit, closes it,
 * then shows the next, waiting box.
 */
package com.cb.sign;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.baksignui.DayBoxAnchorAdapter;
import com.cb.baksignui.DayBoxDialog;
import com.cb.baksignui.R;
import com.cb.router.provider.SignServiceProvider;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.DayBoxConfig;
import com.net.httpworker.repository.UserRepo;

import host.AppHost;
import signgift.StartedApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The day box as the hot list opens it (its config, then the sign service's box in the window's
 * decor view): ready at once for a new user, it opens with its coins and hosts; then the config
 * counts down to the next box, which shows as waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class DayBoxTest {

    @AfterClass
    public static void tearDown() {
        // Runs once after every test in the class, so the backend stays up between the class's
        // tests.
        AppHost.stopBackend();
    }

    private static DayBoxConfig boxConfig() {
        AtomicReference<DayBoxConfig> config = new AtomicReference<>();
        UserRepo.INSTANCE.getDayBoxConfig(new BaseObserver<DayBoxConfig>() {
            @Override
            public void onSuccess(BaseResponse<DayBoxConfig> data) {
                config.set(data.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request becomes an AssertionError rather than a config that stays null.
                throw new AssertionError(e);
            }
        });
        // Blocks until onSuccess has stored a non-null config; a response whose data is null never
        // satisfies this wait.
        waitFor(() -> config.get() != null);
        return config.get();
    }

    /** Shows the box the way HotFragment.showDayBoxDialog does. */
    private static void showBox(ViewGroup decor, DayBoxConfig config, AtomicInteger refreshes) {
        long left = config.getNext_seconds();
        // Zero or fewer seconds left marks the box as ready, so a next_seconds of 0 opens it at
        // once, while 64000 opens it waiting with that countdown.
        SignServiceProvider.INSTANCE.showDayBoxDialog(decor, left <= 0, left,
                config.getTotal_seconds(), config.getSign_turntable_config(),
                refreshes::incrementAndGet);
    }

    /**
     * Searches only the decor view's direct children and returns the first DayBoxDialog found, or
     * null when none is shown.
     */
    private static DayBoxDialog box(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof DayBoxDialog) {
                return (DayBoxDialog) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void opensWhenReadyAndListsHosts() {
        StartedApp app = StartedApp.start();
        int coins = app.user.diamonds();
        ViewGroup decor = (ViewGroup) app.screen.getWindow().getDecorView();
        AtomicInteger refreshes = new AtomicInteger();

        DayBoxConfig config = boxConfig();
        assertEquals(0L, (long) config.getNext_seconds());
        showBox(decor, config, refreshes);
        // One refresh callback is the signal that the ready box has loaded its content.
        waitFor(() -> refreshes.get() == 1);
        DayBoxDialog box = box(decor);
        RecyclerView hosts = box.findViewById(R.id.recycler_view);
        DayBoxAnchorAdapter adapter = (DayBoxAnchorAdapter) hosts.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(2001, adapter.getList().get(0).getId());
        assertEquals("20", ((TextView) box.findViewById(R.id.coin_num_tv)).getText().toString());
        assertEquals(coins + 20, app.user.diamonds());

        box.findViewById(R.id.close_btn).performClick();
        // Closing removes the box from the decor view, which is why the lookup now finds nothing.
        assertNull(box(decor));

        // the next box waits for its countdown
        config = boxConfig();
        // More than 64000 seconds is about 17.8 hours, so the countdown checked below reads 17 or
        // 18 hours.
        assertTrue(config.getNext_seconds() > 64000);
        showBox(decor, config, refreshes);
        View waiting = box(decor).findViewById(R.id.left_time_tv);
        assertTrue(((TextView) waiting).getText().toString().matches("1[78]:\\d\\d:\\d\\d"));
        // A waiting box has no host list.
        assertNull(box(decor).findViewById(R.id.recycler_view));
        SignServiceProvider.INSTANCE.dismissDayBoxDialog();
        // Dismissing the waiting box adds no coins beyond the first box's 20.
        assertEquals(coins + 20, app.user.diamonds());
    }
}
