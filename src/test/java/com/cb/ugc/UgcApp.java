package com.cb.ugc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cb.home.HomeApp;
import com.cb.router.RouteHelper;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

/** Steps the profile tests share: a visitor start to the main screen, opening a route, reading a shown dialog. */
final class UgcApp {

    private UgcApp() {
    }

    /**
     * Starts the app as a new visitor (login on the stand-in, the first language chosen) up to
     * the main screen and returns that user.
     */
    static User signIn(AppHost host, BackendStandIn backend) {
        HomeApp.launchToMain(host);
        return backend.state().signUps().get(0);
    }

    /** Opens a route as the app's entries do and returns the screen once it is on top. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(AppHost host, String path, Class<T> type) {
        RouteHelper.INSTANCE.startActivity(path, new android.os.Bundle());
        Activity screen = host.runUntil(type::isInstance, 10000);
        assertTrue("reached " + screen, type.isInstance(screen));
        return (T) screen;
    }

    /** The content of the dialog fragment shown under its class name, or null. */
    static View dialogView(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName());
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
