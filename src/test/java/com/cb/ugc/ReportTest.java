/*
 * Opens the report sheet directly, with scene 4, for the host at index 1. It moves from the sheet
 * to the report dialog, picks the reason in row 1 and confirms. Then the backend's whole report
 * list is compared with a single expected report carrying the user, scene, reason text and host
 * id.
 */
package com.cb.ugc;

import static com.cb.ugc.UgcApp.dialogView;
import static com.cb.ugc.UgcApp.text;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakugcui.PreReportDialog;
import com.cb.bakugcui.R;
import com.cb.bakugcui.ReportDialog;
import com.cb.router.provider.UGCServiceProvider;

import backend.BackendStandIn;
import backend.Host;
import backend.User;
import backend.UgcState;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Reporting a host from the report sheet: the reason chosen in the report dialog reaches the
 * stand-in with the sheet's scene and the host's id.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void chosenReasonSent() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = UgcApp.signIn(host, backend);
        Host target = backend.state().hosts().get(1);
        FragmentActivity screen = (FragmentActivity) host.top();

        UGCServiceProvider.INSTANCE.showPreReportDia(screen, 4, String.valueOf(target.id()));
        waitFor(() -> dialogView(screen, PreReportDialog.class) != null);
        dialogView(screen, PreReportDialog.class).findViewById(R.id.tv_report).performClick();
        waitFor(() -> dialogView(screen, ReportDialog.class) != null);
        View report = dialogView(screen, ReportDialog.class);
        RecyclerView reasons = report.findViewById(R.id.mRecyclerView);
        // All six reason rows must be laid out before getChildAt(1) can be used.
        waitFor(() -> reasons.getChildCount() == 6);
        // The label is checked before the click, so the reason text in the expected report is the
        // one on the tapped row.
        assertEquals("Harass me", text(reasons.getChildAt(1), R.id.report_text));
        reasons.getChildAt(1).performClick();
        report.findViewById(R.id.tv_confirm).performClick();

        // The report reaches the backend asynchronously, so the test polls until it is there.
        waitFor(() -> !backend.state().ugc().reports().isEmpty());
        // The whole list is compared, so a second report or any wrong field fails.
        assertEquals(List.of(new UgcState.Report(user.id(), 4, "Harass me", target.id())),
                backend.state().ugc().reports());
        host.close();
    }
}
