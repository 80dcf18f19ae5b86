package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.fragment.BHotFragment;

import backend.BackendStandIn;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The single-column home list (the AB config says "single_list"): each card shows the host's name
 * and country; the heart likes the host on the stand-in and moves the card's count, a second tap
 * takes the like back.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeHostTest {

    @Test
    public void likeMovesTheCountOnTheStandInAndTheCard() {
        BackendStandIn backend = AppHost.backend();
        // Set before HomeApp.start, so the app started below sees this mode.
        backend.state().setHomeListMode("single_list");
        HomeApp app = HomeApp.start();
        waitFor(() -> HomeApp.fragment(app.main, BHotFragment.class) != null);
        BHotFragment hot = HomeApp.fragment(app.main, BHotFragment.class);
        RecyclerView list = hot.requireView().findViewById(R.id.recyclerView);
        // The list is laid out on each poll so its rows exist as views.
        waitFor(() -> {
            HomeApp.layOut(list);
            return list.getChildCount() > 0 && HomeApp.texts(list.getChildAt(0)).contains("Emma");
        });
        View card = list.getChildAt(0);
        assertTrue(HomeApp.texts(card).contains("United States"));
        TextView count = card.findViewById(R.id.like_num_tv);
        assertEquals("120", count.getText().toString());

        card.findViewById(R.id.like_btn).performClick();
        waitFor(() -> backend.state().host(2001).likeCount() == 121);
        assertTrue(app.user.likes(2001));
        waitFor(() -> {
            HomeApp.layOut(list);
            // The row is looked up again through getChildAt(0) on each poll instead of reusing the
            // card view.
            return "121".equals(((TextView) list.getChildAt(0).findViewById(R.id.like_num_tv)).getText().toString());
        });

        list.getChildAt(0).findViewById(R.id.like_btn).performClick();
        waitFor(() -> backend.state().host(2001).likeCount() == 120);
        waitFor(() -> {
            HomeApp.layOut(list);
            return "120".equals(((TextView) list.getChildAt(0).findViewById(R.id.like_num_tv)).getText().toString());
        });
    }
}
