/*
 * Opens the login screen by route, then handles each of the two policy links in turn. For each, it
 * finds the link's clickable span in the policy text and clicks it. It then checks the web
 * screen's loaded URL, that the backend serves a page containing the expected phrase, that an
 * outside link is handed off, and that the Bak interface closes the screen. Each pass waits for
 * the web screen to finish, so the next pass's runUntil reaches a new web screen.
 */
package com.cb.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.cb.bakloginui.LoginActivity;
import com.cb.bakweb.R;
import com.cb.bakweb.WebActivity;
import com.cb.bakweb.WebJavascriptInterface;
import com.cb.mine.MineTestSupport;
import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;

import backend.BackendStandIn;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The login screen's terms and privacy links open the web screen on those pages, which the
 * stand-in serves, and a link to another site opens outside them; the page's JavaScript
 * interface (Bak.closeWebView) closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void termsAndPrivacyLinksOpenStandInPages() throws Exception {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        MineTestSupport.grantLocation();
        RouteHelper.INSTANCE.startLoginActivity();
        Activity login = host.runUntil(activity -> activity instanceof LoginActivity, 10000);
        TextView policy = login.findViewById(com.cb.bakloginui.R.id.tv_policy);

        // Each row holds the link text as the login screen shows it, the URL the app builds for
        // it, and a phrase the served page must contain.
        String[][] links = {
                {login.getString(com.cb.bakloginui.R.string.terms_service), WebConstantKt.userAndVipAgreement(), "Terms of Service"},
                {login.getString(com.cb.bakloginui.R.string.privacy_policy), WebConstantKt.privacyPolicy(), "Privacy Policy"}};
        for (String[] link : links) {
            Spanned text = (Spanned) policy.getText();
            int start = text.toString().indexOf(link[0]);
            // The first clickable span covering the link text's first character is the one for
            // that link.
            ClickableSpan span = text.getSpans(start, start + 1, ClickableSpan.class)[0];
            // Calling onClick directly does what a tap on that span would.
            span.onClick(policy);
            Activity screen = host.runUntil(activity -> activity instanceof WebActivity, 10000);
            assertTrue("reached " + screen, screen instanceof WebActivity);
            WebView page = screen.findViewById(R.id.web_view);
            assertEquals(link[1], shadowOf(page).getLastLoadedUrl());
            // getPath keeps a leading slash, which substring(1) drops before the path is appended
            // to the base URL, so a path /terms becomes terms.
            assertTrue(fetch(backend.baseUrl() + URI.create(link[1]).getPath().substring(1)).contains(link[2]));

            // A link to another site opens outside, so the page that can call Bak stays the app's.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/");
            assertEquals(link[1], shadowOf(page).getLastLoadedUrl());
            assertEquals("https://example.org/", shadowOf(screen).getNextStartedActivity().getDataString());

            ((WebJavascriptInterface) shadowOf(page).getJavascriptInterface("Bak")).closeWebView();
            // Waits, as the app moves on, until the web screen is finishing.
            MineTestSupport.waitMoving(screen::isFinishing);
        }
        host.close();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Checking the status first makes a failed request report its code instead of failing on
        // the read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
