package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakbaseres.RotatePagerFooter;
import com.cb.bakhomeui.databinding.FragmentHotABinding;
import com.cb.bakhomeui.fragment.HotFragment;
import com.cb.bakhomeui.R;

import backend.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The main screen after the first start: the bottom tabs, the home tab listing the hosts of the
 * chosen language with their flags; pulling to refresh reloads page 1 in the stand-in's current
 * order, scrolling past the end shows the next page.
 * Needs "/im/chat/fragment" and "/mine/fragment" only once those modules are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabListsHostsRefreshesAndPages() {
        HomeEndpoints.defaultPageSize = 2;
        HomeApp app = HomeApp.start();
        assertEquals(View.VISIBLE, app.main.findViewById(R.id.rl_home).getVisibility());
        assertEquals(View.VISIBLE, app.main.findViewById(R.id.rl_message).getVisibility());
        assertEquals(View.VISIBLE, app.main.findViewById(R.id.rl_mine).getVisibility());

        HotFragment hot = HomeApp.fragment(app.main, HotFragment.class);
        FragmentHotABinding view = hot.getViewBinding();
        RecyclerView list = view.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        HomeApp.layOut(list);
        // English was chosen: Emma (online), Mia (busy) on page 1; Olivia (offline) on page 2.
        assertEquals(List.of("Emma", "Mia"), HomeApp.texts(list));
        assertTrue(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_country)).getDrawable() != null);

        // Olivia comes online: a pull to refresh shows her before Mia.
        app.backend.state().host(2002).setOnline(1);
        hot.onRefresh(view.refreshLayout);
        waitFor(() -> {
            HomeApp.layOut(list);
            return HomeApp.texts(list).equals(List.of("Emma", "Olivia"));
        });

        // Scrolling past the end shows the app's footer, asks for page 2 and shows its host.
        assertTrue(view.refreshLayout.getRefreshFooter() instanceof RotatePagerFooter);
        int asked = Collections.frequency(app.backend.requests(), "/v1/anchor/list/v3");
        HomeApp.pullUp(view.refreshLayout);
        waitFor(() -> Collections.frequency(app.backend.requests(), "/v1/anchor/list/v3") == asked + 1);
        waitFor(() -> {
            HomeApp.layOut(list);
            return HomeApp.texts(list).equals(List.of("Emma", "Olivia", "Mia"));
        });
    }
}
