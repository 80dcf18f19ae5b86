package signgift;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;
import host.Screens;

import java.util.List;

/**
 * The app started from its launcher with the backend stand-in, its new visitor logged in, on the
 * first screen the app's own flow reaches; dialogs of the sign, gift and program modules open on
 * that screen.
 */
public final class StartedApp {
    public final BackendStandIn backend;
    public final AppHost host;
    public final FragmentActivity screen;
    public final User user;

    private StartedApp(BackendStandIn backend, AppHost host, FragmentActivity screen, User user) {
        this.backend = backend;
        this.host = host;
        this.screen = screen;
        this.user = user;
    }

    public static StartedApp start() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        host.launch();
        FragmentActivity screen = (FragmentActivity) host.runUntil(
                activity -> !backend.state().signUps().isEmpty() && !activity.isFinishing()
                        && activity instanceof FragmentActivity
                        && !activity.getClass().getSimpleName().startsWith("Splash"), 15000);
        return new StartedApp(backend, host, screen, backend.state().signUps().get(0));
    }

    /** The dialog of that type shown on the screen (tagged with its class name), or null. */
    public <T extends DialogFragment> T dialog(Class<T> type) {
        DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName());
        if (shown == null || shown.getDialog() == null || !shown.getDialog().isShowing()) {
            return null;
        }
        return type.cast(shown);
    }

    /** The visible texts of a dialog's window. */
    public static List<String> texts(DialogFragment fragment) {
        return Screens.visibleTexts(fragment.getDialog().getWindow().getDecorView());
    }

    /** The visible texts under a view. */
    public static List<String> texts(View view) {
        return Screens.visibleTexts(view);
    }

}
