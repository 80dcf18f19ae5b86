package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.library.common.user.CommonDataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The do-not-disturb switch of the messages tab's more-functions dialog: turning it on asks for
 * confirmation first and then switches it on the backend stand-in; turning it off switches at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DoNotDisturbTest {

    private static final String SWITCH = "/v1/message/switch/operation";

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void onAfterConfirmingOffAtOnce() {
        app.start();
        FragmentActivity tab = app.openMessagesTab();

        tab.findViewById(R.id.clear_history_btn).performClick();
        waitFor(() -> inShownDialog(R.id.iv_top_switch) != null);
        Dialog more = ShadowDialog.getLatestDialog();
        View shownSwitch = more.findViewById(R.id.image_switch);
        waitFor(() -> app.backend.requests().contains("/v1/message/switch/list"));
        inShownDialog(R.id.iv_top_switch).performClick();
        waitFor(() -> inShownDialog(R.id.confirm_btn) != null);
        assertFalse(app.backend.requests().contains(SWITCH));
        inShownDialog(R.id.confirm_btn).performClick();
        waitFor(() -> CommonDataStore.Companion.get().getDisturbStatus());
        assertTrue(shownSwitch.isSelected());
        assertEquals(1, switches());
        // the dialog closes half a second after showing the new state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(more.isShowing());

        tab.findViewById(R.id.clear_history_btn).performClick();
        waitFor(() -> inShownDialog(R.id.iv_top_switch) != null);
        Dialog moreAgain = ShadowDialog.getLatestDialog();
        View shownAgain = moreAgain.findViewById(R.id.image_switch);
        waitFor(shownAgain::isSelected);
        inShownDialog(R.id.iv_top_switch).performClick();
        waitFor(() -> !CommonDataStore.Companion.get().getDisturbStatus());
        assertEquals(2, switches());
        assertFalse(shownAgain.isSelected());
        // no confirmation asked this time
        assertTrue(ShadowDialog.getLatestDialog() == moreAgain);
    }

    private int switches() {
        return (int) app.backend.requests().stream().filter(SWITCH::equals).count();
    }

    /** The view with that id in the dialog last shown, while it shows; else null. */
    private static View inShownDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }
}
