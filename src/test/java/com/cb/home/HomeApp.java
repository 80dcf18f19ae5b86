package com.cb.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.cb.bakhomeui.activity.MainActivity;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;
import host.Screens;

import java.time.Duration;
import java.util.List;

/**
 * The app started from its launcher as a new visitor: login, the favourite-language choice (the
 * first language), then the main screen with its home tab.
 */
public final class HomeApp {
    public final BackendStandIn backend;
    public final AppHost host;
    public final User user;
    public final MainActivity main;

    private HomeApp(BackendStandIn backend, AppHost host, User user, MainActivity main) {
        this.backend = backend;
        this.host = host;
        this.user = user;
        this.main = main;
    }

    public static HomeApp start() {
        return start(0);
    }

    /** As {@link #start()}, with the language at that index of the list chosen. */
    public static HomeApp start(int language) {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        MainActivity main = launchToMain(host, backend.state().languages().get(language).enName());
        return new HomeApp(backend, host, backend.state().signUps().get(0), main);
    }

    /**
     * Launches the app (its providers created) and goes on as a new visitor does: the first
     * language chosen on the favourite-language screen, then the main screen.
     */
    public static MainActivity launchToMain(AppHost host) {
        return launchToMain(host, null);
    }

    /** As {@link #launchToMain(AppHost)}, with the language of that English name chosen (null: the first). */
    private static MainActivity launchToMain(AppHost host, String language) {
        host.launch();
        Activity screen = host.runUntil(a -> a instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + screen, screen instanceof FavLanguageActivity);
        RecyclerView languages = screen.findViewById(com.cb.bakfavlanui.R.id.recyclerView);
        View row = languages.getChildAt(0);
        if (language != null) {
            layOut(languages);
            for (int i = 0; i < languages.getChildCount(); i++) {
                if (texts(languages.getChildAt(i)).contains(language)) {
                    row = languages.getChildAt(i);
                }
            }
        }
        row.performClick();
        screen.findViewById(com.cb.bakfavlanui.R.id.btn_save).performClick();
        Activity main = host.runUntil(a -> a instanceof MainActivity, 15000);
        assertTrue("reached " + main, main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** The fragment of that type shown anywhere under the activity (nested ones included), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The dialog of that type showing (tagged with its class name), or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        T shown = fragment(activity, type);
        if (shown == null || shown.getDialog() == null || !shown.getDialog().isShowing()) {
            return null;
        }
        return shown;
    }

    /** The visible texts under a view. */
    public static List<String> texts(View view) {
        return Screens.visibleTexts(view);
    }


    /**
     * Scrolls a refresh list past its end as a finger does: a drag up from the bottom and the
     * release, then the layout's animations run.
     */
    public static void pullUp(View refreshLayout) {
        layOut(refreshLayout);
        long down = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, 3000, 0));
        for (int y = 2900; y >= 1500; y -= 100) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + (3000 - y) / 10, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 160, MotionEvent.ACTION_UP, 540, 1500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lays a list out at a phone's size so that its rows exist as views. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
