package com.cb.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R;
import com.cb.bakhomeui.databinding.FragmentHotABinding;
import com.cb.bakhomeui.dialog.LanguageFilterPopupA;
import com.cb.bakhomeui.fragment.HotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home tab opens on the hosts of the favourite language chosen at the start (Hindi). Its
 * language filter: picking Spanish lists only the Spanish-speaking hosts;
 * Arabic, which no host speaks, shows the no-host notice over the stand-in's recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageFilterTest {

    @Test
    public void pickedLanguageListsOnlyItsHosts() {
        HomeApp app = HomeApp.start(1);
        assertEquals("hi", app.user.favouriteLanguage());
        HotFragment hot = HomeApp.fragment(app.main, HotFragment.class);
        FragmentHotABinding view = hot.getViewBinding();
        RecyclerView list = view.recyclerView;
        waitFor(() -> {
            HomeApp.layOut(list);
            return HomeApp.texts(list).equals(List.of("Priya", "Ananya", "Kavya"));
        });

        pick(app, view, "es");
        waitFor(() -> {
            HomeApp.layOut(list);
            return HomeApp.texts(list).equals(List.of("Sofia", "Lucia", "Valentina"));
        });
        assertEquals(View.GONE, view.noUserTv.getVisibility());

        pick(app, view, "ar");
        waitFor(() -> view.noUserTv.getVisibility() == View.VISIBLE);
    }

    /** Opens the filter and taps the language with that code. */
    private static void pick(HomeApp app, FragmentHotABinding view, String code) {
        view.ivFilter.performClick();
        waitFor(() -> HomeApp.dialog(app.main, LanguageFilterPopupA.class) != null);
        LanguageFilterPopupA popup = HomeApp.dialog(app.main, LanguageFilterPopupA.class);
        RecyclerView languages = popup.requireView().findViewById(R.id.recyclerView);
        HomeApp.layOut(languages);
        View item = null;
        for (int i = 0; i < languages.getChildCount(); i++) {
            if (HomeApp.texts(languages.getChildAt(i)).contains(code)) {
                item = languages.getChildAt(i);
            }
        }
        assertNotNull("no language " + code + " in the filter", item);
        item.performClick();
        waitFor(() -> HomeApp.dialog(app.main, LanguageFilterPopupA.class) == null);
    }
}
