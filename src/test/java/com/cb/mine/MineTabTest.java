/*
 * Walks the me tab from a started HomeApp. The test seeds the user's diamonds and free cards,
 * switches to MineFragment through the bottom bar and waits for the profile to bind. It then
 * checks the header texts and clicks each entry, reading the intent each one starts through
 * nextStarted. Customer service is followed into a real WebActivity to see the URL it loads, and
 * the account entry is checked through the dialog fragment it shows. Entries are clicked one at a
 * time because open() pops only the next started intent.
 */
package com.cb.mine;

import static com.cb.mine.MineTestSupport.nextStarted;
import static com.cb.mine.MineTestSupport.waitMoving;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cb.bakfavlanui.LanguageActivity;
import com.cb.bakmineui.MineFragment;
import com.cb.bakmineui.R;
import com.cb.bakmineui.activity.AboutActivity;
import com.cb.bakmineui.activity.CallLogsActivity;
import com.cb.bakmineui.activity.LevelActivity;
import com.cb.bakmineui.activity.SettingActivity;
import com.cb.bakstoreui.vip.VipPurchaseActivity;
import com.cb.bakweb.WebActivity;
import com.cb.home.HomeApp;
import com.library.common.WebConstantKt;

import backend.BackendStandIn;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The me tab, opened from the main screen's bottom bar (route /mine/fragment): the stand-in's name, id, coins,
 * chat cards and level progress; each entry opens its screen; the account entry shows the stand-in's password.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void showsStandInUserAndOpensEntries() {
        HomeApp app = HomeApp.start();
        BackendStandIn backend = app.backend;
        User user = app.user;
        // The values are set before the tab opens, so the bound header should read 1234 coins and
        // 2 cards, with rl_my_cards visible.
        user.setDiamonds(1234);
        user.setFreeCards(2);

        FragmentActivity main = app.main;
        main.findViewById(com.cb.bakhomeui.R.id.rl_mine).performClick();
        // The fragment may not exist until the click's transaction runs, so it is looked up again
        // on every poll and must also be resumed before its view is read.
        waitMoving(() -> HomeApp.fragment(main, MineFragment.class) != null
                && HomeApp.fragment(main, MineFragment.class).isResumed());
        View root = HomeApp.fragment(main, MineFragment.class).requireView();
        // The nickname appearing marks the profile as bound, and the other header fields are read
        // after it without waiting.
        waitMoving(() -> user.nickname().equals(text(root, R.id.tv_user_name)));

        assertEquals("ID: " + user.id(), text(root, R.id.tv_user_id));
        assertEquals("1234", text(root, R.id.tv_coins));
        assertEquals("2", text(root, R.id.tv_card_num));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_my_cards).getVisibility());
        // level 0 with the stand-in's 40 experience of the 100 that level 1 needs
        assertEquals("40/100", text(root, R.id.tv_level_percent));

        // Each open() clicks, idles the looper once and pops one started intent. A click that
        // starts nothing fails on assertNotNull.
        assertEquals(CallLogsActivity.class.getName(), open(root, R.id.rl_call_logs).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(root, R.id.rl_about).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(root, R.id.rl_setting).getComponent().getClassName());
        assertEquals(LevelActivity.class.getName(), open(root, R.id.cl_level).getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), open(root, R.id.rl_language).getComponent().getClassName());
        assertEquals(VipPurchaseActivity.class.getName(), open(root, R.id.rl_vip).getComponent().getClassName());
        // Security center opens WebActivity with its address in the webUrl extra, which must equal
        // WebConstantKt.securityCenter().
        Intent security = open(root, R.id.rl_security_center);
        assertEquals(WebActivity.class.getName(), security.getComponent().getClassName());
        assertEquals(WebConstantKt.securityCenter(), security.getStringExtra("webUrl"));

        // Customer service with no stored link: the web screen asks the stand-in for it.
        WebActivity service = Robolectric.buildActivity(WebActivity.class, open(root, R.id.rl_customer_service)).setup().get();
        WebView page = service.findViewById(com.cb.bakweb.R.id.web_view);
        // WebView loading is asynchronous, so the test polls the shadow's last loaded URL. The
        // expected value is the backend's baseUrl followed by pages/service.html.
        waitMoving(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(backend.baseUrl() + "pages/service.html", shadowOf(page).getLastLoadedUrl());

        // The account entry shows the id and the password the stand-in gave.
        root.findViewById(R.id.rl_account_info).performClick();
        // The password exists only once the backend has handed it out, so the stored password and
        // the dialog text are polled together.
        waitMoving(() -> backend.state().mine().knownPassword(user) != null
                && ("Password: " + backend.state().mine().knownPassword(user)).equals(dialogText(main, R.id.tv_user_pwd)));
        // dialogText returns null when no matching dialog is showing, which makes this assertion
        // fail instead of throwing.
        assertEquals("User ID: " + user.id(), dialogText(main, R.id.tv_user_id));
        app.host.close();
    }

    /**
     * waitMoving(() -> true) returns after a single 50 ms idle step, which is enough to run the
     * click's posted work. getNextStartedActivity consumes the intent, so each entry's intent must
     * be read before the next click.
     */
    private static Intent open(View root, int id) {
        root.findViewById(id).performClick();
        waitMoving(() -> true);
        Intent next = nextStarted();
        assertNotNull("nothing opened", next);
        return next;
    }

    /**
     * The found view is cast, so an id that is not a TextView throws ClassCastException and an id
     * that is not found throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Scans the activity's top-level fragments for a DialogFragment whose view holds the id. The
     * first match wins, and null comes back when there is none.
     */
    private static String dialogText(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null
                    && f.getView().findViewById(id) != null) {
                return text(f.getView(), id);
            }
        }
        return null;
    }
}
