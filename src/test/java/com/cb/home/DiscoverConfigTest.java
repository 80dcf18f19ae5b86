package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertFalse;

import com.library.common.user.UserManager;

import backend.BackendStandIn;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover switch is off until the stand-in's system config turns it on; the main screen's
 * start stores what the config says.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverConfigTest {

    @Test
    public void discoverFollowsTheSystemConfig() {
        BackendStandIn backend = AppHost.backend();
        backend.state().setDiscoverOpen(true);
        assertFalse(UserManager.instance().isShowDiscover());
        HomeApp app = HomeApp.start();
        waitFor(() -> UserManager.instance().isShowDiscover());
    }
}
