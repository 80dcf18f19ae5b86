/*
 * Reads the profile title in the starting language, then opens the language screen by route and
 * finds the Portuguese row by scanning LanguageBean.createList for the "pt" code. It taps that row
 * and saves, and after a short run checks the stored app language. A new profile screen, opened
 * afterwards, must show its title and a string resource in Portuguese.
 */
package com.cb.ugc;

import static com.cb.ugc.UgcApp.text;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakfavlanui.LanguageActivity;
import com.cb.bakugcui.ProfileActivity;
import com.cb.bakugcui.R;
import com.library.common.language.MultiLanguages;
import com.net.httpworker.entity.LanguageBean;

import backend.BackendStandIn;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing Português on the app-language screen saves it, and the screens opened afterwards are
 * drawn with the Portuguese strings.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void chosenLanguageRedrawsScreens() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        UgcApp.signIn(host, backend);
        ProfileActivity before = UgcApp.open(host, "/ugc/profile/activity", ProfileActivity.class);
        assertEquals("Profile", before.toolBarTitle.getText().toString());

        LanguageActivity languages = UgcApp.open(host, "/langu/set/activity", LanguageActivity.class);
        RecyclerView list = languages.findViewById(com.cb.bakfavlanui.R.id.recyclerView);
        // The scan relies on the screen's rows being in createList order; if no entry has "pt",
        // get throws once position passes the end.
        int position = 0;
        while (!"pt".equals(LanguageBean.createList().get(position).getLanguage())) {
            position++;
        }
        // The lambdas below need an effectively final copy of the loop index.
        int row = position;
        // RecyclerView only creates holders for laid-out rows, so the row is scrolled into view
        // before its holder is looked up.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        View portuguese = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("Português", text(portuguese, com.cb.bakfavlanui.R.id.tv_language));
        portuguese.performClick();
        languages.findViewById(com.cb.bakfavlanui.R.id.btn_save).performClick();
        // The predicate never matches, so this just runs the app for 500 ms while the save
        // completes.
        host.runUntil(a -> false, 500);
        // The stored code carries a region, pt_BR, while the tapped row's code is plain pt.
        assertEquals("pt_BR", MultiLanguages.getCAppLanguage());

        // A fresh screen is opened because before was drawn with the old strings.
        ProfileActivity after = UgcApp.open(host, "/ugc/profile/activity", ProfileActivity.class);
        assertEquals("Perfil", after.toolBarTitle.getText().toString());
        assertEquals("Apelido", after.getString(R.string.nick_name));
        host.close();
    }
}
