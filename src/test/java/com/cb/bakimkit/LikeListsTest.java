package com.cb.bakimkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cb.bakimkit.ui.LikeFragment;
import com.cb.bakimkit.ui.LikeMeFragment;
import com.cb.home.HomeApp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.BackendState;
import backend.User;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The likes and likes-me tabs of the messages tab: the first lists the hosts the user liked (after a
 * pull to refresh), the second the hosts who liked the user, both as the backend stand-in has
 * them, with their counts in the tab titles.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeListsTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void likesAndLikesMeListTheStandInsHosts() {
        app.start();
        BackendState state = app.backend.state();
        User user = state.user(Integer.parseInt(app.uid));
        state.toggleLike(user, state.host(2002));
        state.toggleLike(user, state.host(2004));
        FragmentActivity tab = app.openMessagesTab();
        CommonNavigator titles = (CommonNavigator) ((MagicIndicator) tab.findViewById(R.id.magic_indicator)).getNavigator();

        ((View) titles.getPagerTitleView(3)).performClick();
        Fragment likes = HomeApp.fragment(tab, LikeFragment.class);
        ((SmartRefreshLayout) likes.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        until(() -> listed(likes).containsAll(List.of("Olivia", "Priya")));
        assertEquals(2, listed(likes).stream().filter(t -> t.equals("Olivia") || t.equals("Priya")).count());
        assertEquals("Likes(2)", ((TextView) titles.getPagerTitleView(3)).getText().toString());

        ((View) titles.getPagerTitleView(4)).performClick();
        Fragment likesMe = HomeApp.fragment(tab, LikeMeFragment.class);
        until(() -> listed(likesMe).containsAll(List.of("Ananya", "Sofia", "Mia")));
        assertEquals("Likes me(3)", ((TextView) titles.getPagerTitleView(4)).getText().toString());
        assertTrue(likesMe.requireView().findViewById(R.id.tvSeeWhoLikeU).isShown());
    }

    /** The texts of the fragment's list, laid out at a phone's size. */
    private static List<String> listed(Fragment fragment) {
        View list = fragment.requireView().findViewById(R.id.recyclerView);
        HomeApp.layOut(list);
        return HomeApp.texts(list);
    }

    /** Lets the app run, its clock going on (the refresh animates), until the condition holds. */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
