package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.entity.custom.AudioMessage;

import host.AppHost;

import io.agora.rtm.RtmClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Holding the chat's record button for a second and a half and letting go records a voice
 * message (the microphone as {@link RecordingMediaRecorder} gives it), uploads it to the backend
 * stand-in and sends it to the host's client with its duration; the chat shows it. A recording
 * under a second is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingMediaRecorder.class)
public class SendVoiceTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void heldRecordButtonSendsVoiceMessageAShortPressDoesNot() throws Exception {
        Activity chat = openRecorder();
        RtmClient hostClient = app.loginHost(app.hostId(0));
        View record = chat.findViewById(R.id.press_audio_view);

        touch(record, MotionEvent.ACTION_DOWN);
        app.host.runUntil(a -> false, 300);
        touch(record, MotionEvent.ACTION_UP);
        app.host.runUntil(a -> false, 1000);
        assertFalse(app.backend.requests().contains("/v1/message/upload"));
        assertFalse(app.backend.requests().contains("/v1/message/sendV1"));

        touch(record, MotionEvent.ACTION_DOWN);
        app.host.runUntil(a -> false, 1500);
        touch(record, MotionEvent.ACTION_UP);
        waitFor(() -> !app.receivedByHosts.isEmpty());
        JSONObject message = new JSONObject(app.receivedByHosts.get(0));
        assertEquals(new AudioMessage().identity(), message.getInt("message_type"));
        long seconds = message.getLong("audio_duration");
        assertTrue(String.valueOf(seconds), seconds >= 1);
        assertTrue(message.getString("media_url"),
                message.getString("media_url").startsWith(app.backend.baseUrl() + "uploads/1-"));
        assertTrue(app.backend.requests().indexOf("/v1/message/upload")
                < app.backend.requests().indexOf("/v1/message/sendV1"));
        waitFor(() -> ChatHost.texts(chat).contains(seconds + "s''"));
        assertEquals(1, app.receivedByHosts.size());
        hostClient.release();
    }

    /** The chat with the stand-in's first host, its recorder opened with the microphone button. */
    private Activity openRecorder() {
        app.start();
        // the user allowed the microphone and the audio files at the system's prompt
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO);
        RouteHelper.INSTANCE.startChattingActivity(app.hostId(0));
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity, 15000);
        assertTrue(String.valueOf(chat), chat instanceof ChattingActivity);
        chat.findViewById(R.id.iv_audio_img).performClick();
        waitFor(() -> chat.findViewById(R.id.ll_message_recorder).getVisibility() == View.VISIBLE);
        return chat;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10f, 10f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
