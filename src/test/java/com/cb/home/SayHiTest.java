/*
 * Starts the home app as a new user and waits for NewUserDialog. Its host list must hold three
 * names in a fixed order; tapping say-hi must then record greetings to three host ids on the
 * backend, close the dialog, and leave the say-hi endpoint in the request log.
 */
package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.dialog.NewUserDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A new user's home tab opens the say-hi dialog with online hosts, the chosen language's first;
 * "say hi" greets the hosts it lists on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SayHiTest {

    @Test
    public void sayHiGreetsTheListedHosts() {
        HomeApp app = HomeApp.start();
        // The dialog is shown some time after start, so the test polls for it before looking it
        // up.
        waitFor(() -> HomeApp.dialog(app.main, NewUserDialog.class) != null);
        NewUserDialog dialog = HomeApp.dialog(app.main, NewUserDialog.class);
        RecyclerView hosts = dialog.requireView().findViewById(R.id.rv_anchor);
        // The list is laid out before its texts are read, since RecyclerView creates its rows only
        // in a layout pass.
        HomeApp.layOut(hosts);
        List<String> names = HomeApp.texts(hosts);
        assertEquals(List.of("Emma", "Priya", "Ananya"), names);

        dialog.requireView().findViewById(R.id.tv_say_hi).performClick();
        // Greetings reach the backend user asynchronously. Waiting for all three keeps the list
        // comparison below from running while they are still arriving.
        waitFor(() -> app.user.greetedHosts().size() == 3);
        // List equality checks the order as well as the members, so the ids must come in the same
        // order as the names above.
        assertEquals(List.of(2001, 2004, 2005), app.user.greetedHosts());
        assertNull(HomeApp.dialog(app.main, NewUserDialog.class));
        assertTrue(app.backend.requests().contains("/v1/anchor/index/say_hi_do"));
    }
}
