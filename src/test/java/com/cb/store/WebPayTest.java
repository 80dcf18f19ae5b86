package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakstoreui.R;
import com.cb.bakstoreui.pay.NewWebPayActivity;
import com.cb.bakstoreui.pay.PaymentActivity;
import com.cb.pay.PayResultJSInterface;

import backend.BackendStandIn;
import backend.StoreState;
import backend.User;
import host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web pay opens the stand-in's pay page in the web pay screen; the page, which takes no money,
 * reports its order as not paid through the app's JavaScript interface, and both the page and the
 * payment page say so. The page's order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @Test
    public void pageResultReachesTheApp() throws Exception {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = StoreApp.signIn(host, backend);
        user.setDiamonds(120);

        PaymentActivity pay = StoreApp.payFor(host, backend, 0);
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        waitFor(() -> methods.findViewHolderForAdapterPosition(1) != null);
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Activity screen = host.runUntil(activity -> activity instanceof NewWebPayActivity, 10000);
        assertTrue("reached " + screen, screen instanceof NewWebPayActivity);
        NewWebPayActivity web = (NewWebPayActivity) screen;

        // The web view loads the page from the stand-in; Robolectric's web view runs no page, so
        // the page is fetched as the web view would, and its pay button's call is made on the
        // interface it calls.
        ShadowWebView view = shadowOf(web.webView);
        String url = view.getLastLoadedUrl();
        assertTrue(url, url.contains("/h5/payment/transaction") && url.contains("id=501"));
        String page = get(url);
        Matcher m = Pattern.compile("var result = (\\{.*\\});").matcher(page);
        assertTrue(page, m.find());
        JSONObject result = new JSONObject(m.group(1));
        assertEquals("unpaid", result.getString("status"));
        assertTrue(page.contains("Bak.payFail(result.order_no, JSON.stringify(result))"));
        PayResultJSInterface bak = (PayResultJSInterface) view.getJavascriptInterface("Bak");
        bak.payFail(result.getString("order_no"), result.toString());

        waitFor(() -> StoreApp.toasts().contains("Pay Failure"));
        waitFor(() -> StoreApp.toasts().contains("Payment failed: " + result));
        assertTrue(web.isFinishing());
        List<StoreState.Order> orders = backend.state().store().orders(user);
        assertEquals(1, orders.size());
        assertEquals(result.getString("order_no"), orders.get(0).orderNo());
        assertFalse(orders.get(0).paid());
        assertEquals(120, user.diamonds());
        host.close();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
