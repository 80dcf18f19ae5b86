package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.activity.RankActivity;
import com.cb.bakhomeui.fragment.HotFragment;
import com.cb.bakhomeui.fragment.RankFragment;

import backend.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The rank button opens the rank screen; the charm list orders hosts by the income the stand-in
 * recorded for the week, and for the month after switching.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Test
    public void weekAndMonthFollowRecordedIncome() {
        HomeApp app = HomeApp.start();
        // Mia earns most this week.
        app.backend.state().host(2003).addIncome(Period.WEEK, 10000);
        HotFragment hot = HomeApp.fragment(app.main, HotFragment.class);
        hot.getViewBinding().rankBtn.performClick();
        Activity screen = app.host.runUntil(a -> a instanceof RankActivity, 10000);
        assertTrue("reached " + screen, screen instanceof RankActivity);
        RankFragment charm = charm((RankActivity) screen);
        RecyclerView list = charm.requireView().findViewById(R.id.rank_recycler_view);

        waitShowing(list, "Mia", "Priya", "Emma", "Sofia", "Olivia", "Lucia", "Ananya", "Valentina");
        // Let the refresh header finish its closing animation before the next refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        charm.requireView().findViewById(R.id.month_btn).performClick();
        waitShowing(list, "Olivia", "Priya", "Emma", "Sofia", "Lucia", "Ananya", "Valentina", "Mia");
    }

    private static RankFragment charm(RankActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment && f.requireArguments().getInt("rank_type") == 1) {
                return (RankFragment) f;
            }
        }
        throw new AssertionError("no charm list");
    }

    private static void waitShowing(RecyclerView list, String... names) {
        try {
            waitFor(() -> shows(list, names));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + HomeApp.texts(list), e);
        }
    }

    /** The first three in the header (any order), then the rest in the list in this order. */
    private static boolean shows(RecyclerView list, String... names) {
        HomeApp.layOut(list);
        List<String> texts = HomeApp.texts(list);
        for (int i = 0; i < 3; i++) {
            if (!texts.contains(names[i])) {
                return false;
            }
        }
        int last = -1;
        for (int i = 3; i < names.length; i++) {
            int at = texts.lastIndexOf(names[i]);
            if (at <= last) {
                return false;
            }
            last = at;
        }
        return true;
    }
}
