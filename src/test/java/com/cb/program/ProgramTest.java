/*
 * Exercises the program list dialog through ProgramProvider against the backend that StartedApp
 * brings up. In chat mode the dialog fetches the host's programs itself. In call mode, programs
 * fetched by programsOf are passed in together with a ProgramBuyResultCallback that records each
 * outcome as a string. Helpers read the row texts of the dialog's recycler and click a named row's
 * pay button. Each test starts its own app, and the backend is stopped only once, after the whole
 * class.
 */
package com.cb.program;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakprogramkit.ProgramListDialog;
import com.cb.bakprogramkit.R;
import com.cb.bakprogramkit.UnlockProDialog;
import com.cb.bakstoreui.coin.PopupPayActivity;
import com.cb.router.provider.ProgramProvider;
import com.cb.router.service.program.ProgramBuyResultCallback;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.ProgramList;
import com.net.httpworker.repository.ProgramRepo;

import host.AppHost;
import signgift.StartedApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The host's program list: in a chat it loads the host's programs itself; in a call (the list
 * loaded by the call as CallPresenter does) too few coins take the charge path. Ordering in a
 * call with enough coins: com.cb.call.ProgramInCallTest. A host's locked program counts down in
 * the list, explains when it unlocks, and once unlocked is ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {
    /**
     * The host id is parsed to an int by programsOf, so it must stay numeric.
     */
    private static final String HOST = "2001";
    /** Olivia, whose own program (data.json) stays locked for 5 s after the user lists it. */
    private static final String LOCKED_HOST = "2002";

    /**
     * Runs once after all tests, so the backend is not reset between them.
     */
    @AfterClass
    public static void tearDown() {
        AppHost.stopBackend();
    }

    /**
     * Rows are the flattened texts of every laid-out item, so one program contributes several
     * entries. In chat each program shows up as its name followed by Call.
     */
    private static List<String> rows(StartedApp app) {
        RecyclerView list = app.dialog(ProgramListDialog.class).getDialog().findViewById(R.id.program_recycler);
        return StartedApp.texts(list);
    }

    /** The host's programs, loaded the way the call screen's presenter loads them. */
    private static List<ProgramList> programsOf(String host) {
        // The repository answers through a callback, so the list is parked in an AtomicReference
        // and polled. On failure the callback throws AssertionError.
        AtomicReference<List<ProgramList>> list = new AtomicReference<>();
        ProgramRepo.INSTANCE.getProgramList(Integer.parseInt(host), new BaseObserver<ProgramList>() {
            @Override
            public void onSuccess(BaseResponse<ProgramList> data) {
                list.set(data.getData().getList());
            }

            @Override
            public void onFailure(Throwable e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> list.get() != null);
        return list.get();
    }

    /**
     * Outcomes are plain strings, "ordered <name> from <anchorId>" or "failed <error>", so a test
     * can compare the whole sequence at once.
     */
    private static ProgramBuyResultCallback recording(List<String> outcomes) {
        return new ProgramBuyResultCallback() {
            @Override
            public void onBuySuccess(String anchorId, ProgramList program) {
                outcomes.add("ordered " + program.getProgramName() + " from " + anchorId);
            }

            @Override
            public void onBuyFailure(String error) {
                outcomes.add("failed " + error);
            }
        };
    }

    /** Orders the program named name from the open list. */
    private static void order(StartedApp app, String name) {
        // Only laid-out children are searched, so a program outside the visible rows counts as
        // absent and ends in the AssertionError that lists the rows.
        RecyclerView list = app.dialog(ProgramListDialog.class).getDialog().findViewById(R.id.program_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.program_tv)).getText().toString().equals(name)) {
                row.findViewById(R.id.place_pay_btn).performClick();
                return;
            }
        }
        throw new AssertionError("no program " + name + " in " + rows(app));
    }

    @Test
    public void chatListsTheHostsPrograms() {
        StartedApp app = StartedApp.start();
        // No program list or callback is passed here, so the six entries that arrive come from the
        // dialog's own fetch: three programs, each followed by Call.
        ProgramProvider.INSTANCE.showProgramDialog(app.screen, HOST, null, true, null);
        waitFor(() -> app.dialog(ProgramListDialog.class) != null && rows(app).size() == 6);
        assertEquals(List.of("Sing a song", "Call", "Dance for you", "Call", "Coffee chat", "Call"),
                rows(app));
    }

    @Test
    public void tooFewCoinsTakeTheChargePath() {
        StartedApp app = StartedApp.start();
        // The user has 30 coins, and the test waits for a row showing 40, so ordering must divert
        // to PopupPayActivity.
        app.user.setDiamonds(30);
        List<String> outcomes = new CopyOnWriteArrayList<>();

        ProgramProvider.INSTANCE.showProgramDialogInCall(app.screen, HOST, programsOf(HOST),
                "channel-1", false, recording(outcomes));
        waitFor(() -> app.dialog(ProgramListDialog.class) != null && rows(app).contains("40"));
        order(app, "Coffee chat");
        // Waits up to 10 s for the pay screen. The callback must stay silent and the balance must
        // stay at 30.
        Activity pay = app.host.runUntil(a -> a instanceof PopupPayActivity, 10000);
        assertTrue("reached " + pay, pay instanceof PopupPayActivity);
        assertTrue(outcomes.isEmpty());
        assertEquals(30, app.user.diamonds());
    }

    @Test
    public void lockedProgramCountsDownAndUnlocks() {
        StartedApp app = StartedApp.start();
        // 500 coins cover the 70 charged once the program unlocks, so the final balance is 500 -
        // 70 = 430.
        app.user.setDiamonds(500);
        List<String> outcomes = new CopyOnWriteArrayList<>();

        ProgramProvider.INSTANCE.showProgramDialogInCall(app.screen, LOCKED_HOST, programsOf(LOCKED_HOST),
                "channel-1", false, recording(outcomes));
        // While locked, the row shows a countdown from 00:05 down to 00:01 in place of its price,
        // so 70 must be absent.
        waitFor(() -> app.dialog(ProgramListDialog.class) != null
                && rows(app).stream().anyMatch(t -> t.matches("00:0[1-5]")));
        assertTrue(rows(app).contains("Private dance"));
        assertFalse(rows(app).contains("70"));
        // Ordering the locked program shows UnlockProDialog with "Unlocks in", and clicking tv_ok
        // still records no outcome.
        order(app, "Private dance");
        waitFor(() -> app.dialog(UnlockProDialog.class) != null);
        assertTrue(StartedApp.texts(app.dialog(UnlockProDialog.class)).contains("Unlocks in"));
        app.dialog(UnlockProDialog.class).getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(outcomes.isEmpty());

        // After the 5 s lock the price 70 replaces the countdown. The second order succeeds with
        // the locked host's id as the anchor id.
        waitFor(() -> rows(app).contains("70"));
        order(app, "Private dance");
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("ordered Private dance from " + LOCKED_HOST), outcomes);
        assertEquals(430, app.user.diamonds());
    }
}
