/*
 * Drives the block flow from one signed-in visitor. The report sheet is opened directly on
 * whatever screen is on top, its block entry and then the confirm dialog are tapped, and the
 * backend's blocked set is polled. Only then is the blacklist screen opened by route, so its
 * single row must come from what the backend now holds. Removing that row is checked on the
 * backend first and on the screen last.
 */
package com.cb.ugc;

import static com.cb.ugc.UgcApp.dialogView;
import static com.cb.ugc.UgcApp.text;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakugcui.BlackListActivity;
import com.cb.bakugcui.BlockTipDialog;
import com.cb.bakugcui.PreReportDialog;
import com.cb.bakugcui.R;
import com.cb.router.provider.UGCServiceProvider;

import backend.BackendStandIn;
import backend.Host;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Blocking a host from the report sheet (as the host page opens it through UGCServiceProvider)
 * puts the host on the stand-in's blacklist and on the blacklist screen; removing it there
 * unblocks it on the stand-in and empties the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Test
    public void blockedHostListedThenRemoved() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = UgcApp.signIn(host, backend);
        // Index 0 of the backend's hosts is the one blocked here.
        Host target = backend.state().hosts().get(0);
        // The cast is needed because dialogView searches this activity's support fragment manager;
        // it throws if the top screen is not a FragmentActivity.
        FragmentActivity screen = (FragmentActivity) host.top();

        UGCServiceProvider.INSTANCE.showPreReportDia(screen, 1, String.valueOf(target.id()));
        // The wait also checks the label, so the click below only happens once the sheet is built
        // and offers to add the host.
        waitFor(() -> {
            View sheet = dialogView(screen, PreReportDialog.class);
            return sheet != null && "Add to blacklist".equals(text(sheet, R.id.add_black));
        });
        dialogView(screen, PreReportDialog.class).findViewById(R.id.add_black).performClick();
        waitFor(() -> dialogView(screen, BlockTipDialog.class) != null);
        dialogView(screen, BlockTipDialog.class).findViewById(R.id.tv_confirm).performClick();
        // Polls the backend rather than the screen, so the test passes only after the block
        // request has been handled.
        waitFor(() -> backend.state().ugc().isBlocked(user, target.id()));

        BlackListActivity blacklist = UgcApp.open(host, "/black/list/activity", BlackListActivity.class);
        RecyclerView list = blacklist.findViewById(R.id.recyclerView);
        // Exactly one row is expected, so any other blocked entry for this user fails here.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(target.nickname(), text(list.getChildAt(0), R.id.tv_name));

        list.getChildAt(0).findViewById(R.id.remove_btn).performClick();
        waitFor(() -> !backend.state().ugc().isBlocked(user, target.id()));
        // Compares the whole blocked list with an empty one, not just the absence of this host.
        assertEquals(List.of(), backend.state().ugc().blocked(user));
        waitFor(() -> list.getChildCount() == 0);
        host.close();
    }
}
