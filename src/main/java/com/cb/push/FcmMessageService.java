/*
 * Base Firebase messaging service that logs each data message, drops uninstall-tracking ones, and
 * hands a non-empty payload_message string to the subclass's parseMessageData. New tokens are
 * logged and passed to sendTokenToServer. The gson field is created in onCreate, which runs before
 * messages are delivered, and onMessageReceived depends on it for logging.
 */
package com.cb.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.log.cblog.ZLog;

import java.util.Map;

public abstract class FcmMessageService extends FirebaseMessagingService {

    public Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        gson = new Gson();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if (message == null) {
            return;
        }

        Map<String, String> map = message.getData();
        if (map == null) {
            return;
        }

        ZLog.d("fcm_message", gson.toJson(map));

        //卸载追踪消息，不处理
        if (map.containsKey("af-uinstall-tracking")) {

            return;
        }

        String payload_message = map.get("payload_message");

        if (TextUtils.isEmpty(payload_message)) {
            return;
        }
        parseMessageData(payload_message);
    }

    public abstract void parseMessageData(String payload_message);

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        ZLog.d("fcm_token", "" + s);
        sendTokenToServer(s);
    }

    public abstract void sendTokenToServer(String s);
}
