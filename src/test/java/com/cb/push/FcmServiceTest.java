/*
 * Checks through the package manager that exactly one service in the app's package answers the
 * MESSAGING_EVENT action, and that it is FcmMessageServiceImp. The test then drives an instance
 * built directly. A new token must raise the number of /v1/user/fcmcode requests by one and be
 * stored as the push token. A data message must leave the notification count unchanged.
 */
package com.cb.push;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cb.home.HomeApp;
import com.google.firebase.messaging.RemoteMessage;
import com.library.common.user.DeviceUniquelyId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The push service as the manifest declares it (the MESSAGING_EVENT service): a new token of a
 * logged-in user is stored and uploaded to /v1/user/fcmcode; a message's payload goes to
 * FcmMessageServiceImp.parseMessageData, which builds no notification.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {

    @Test
    public void newTokenIsUploadedAndAMessageRaisesNoNotification() {
        HomeApp app = HomeApp.start();
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(1, services.size());
        assertEquals(FcmMessageServiceImp.class.getName(), services.get(0).serviceInfo.name);

        FcmMessageServiceImp service = Robolectric.buildService(FcmMessageServiceImp.class).create().get();
        // Earlier uploads are counted first because HomeApp.start may already have sent one, so
        // the wait expects exactly one more.
        int uploads = Collections.frequency(app.backend.requests(), "/v1/user/fcmcode");
        service.onNewToken("token-2");
        waitFor(() -> Collections.frequency(app.backend.requests(), "/v1/user/fcmcode") == uploads + 1);
        assertEquals("token-2", DeviceUniquelyId.getInstance().getPushToken());

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counting before and after means notifications raised during start do not affect the
        // check.
        int shown = shadowOf(notifications).size();
        // The payload is JSON under payload_message, and the sender address is only needed to
        // build the RemoteMessage.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("payload_message", "{\"type\":1,\"title\":\"hi\"}").build());
        assertEquals(shown, shadowOf(notifications).size());
        assertTrue(app.backend.requests().contains("/v1/user/fcmcode"));
    }
}
