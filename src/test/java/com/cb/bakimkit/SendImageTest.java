package com.cb.bakimkit;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.cb.bakimkit.ui.ChattingActivity;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.entity.custom.ImageMessage;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import host.AppHost;

import io.agora.rtm.RtmClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * A picture picked in the chat's gallery (PictureSelector, its result handed back in the library's
 * result form) is uploaded to the backend stand-in and reaches the host's client as an image
 * message carrying the uploaded address; a picture that cannot be read is marked failed and not
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SendImageTest {

    private final ChatHost app = new ChatHost();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void pickedPictureIsUploadedAndSentAsImageAnUnreadableOneIsNot() throws Exception {
        Activity chat = openChat();
        RtmClient hostClient = app.loginHost(app.hostId(0));

        pick(chat, new File(chat.getFilesDir(), "deleted.jpg"));
        waitFor(() -> chat.findViewById(R.id.iv_send_fail) != null && chat.findViewById(R.id.iv_send_fail).isShown());
        assertFalse(app.backend.requests().contains("/v1/message/upload"));
        assertFalse(app.backend.requests().contains("/v1/message/sendV1"));

        pick(chat, picture(chat));
        waitFor(() -> !app.receivedByHosts.isEmpty());
        assertEquals(1, app.backend.requests().stream().filter("/v1/message/upload"::equals).count());
        assertTrue(app.backend.requests().indexOf("/v1/message/upload")
                < app.backend.requests().indexOf("/v1/message/sendV1"));
        JSONObject message = new JSONObject(app.receivedByHosts.get(0));
        assertEquals(app.uid, message.getString("sender_id"));
        assertEquals(new ImageMessage().identity(), message.getInt("message_type"));
        String url = message.getString("media_url");
        assertTrue(url, url.startsWith(app.backend.baseUrl() + "uploads/1-"));
        assertEquals(1, app.receivedByHosts.size());
        hostClient.release();
    }

    /** The chat with the stand-in's first host, the user having allowed the camera and pictures. */
    private Activity openChat() throws Exception {
        app.start();
        // the user allowed the camera and the pictures at the system's prompt
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        RouteHelper.INSTANCE.startChattingActivity(app.hostId(0));
        Activity chat = app.host.runUntil(a -> a instanceof ChattingActivity, 15000);
        assertTrue(String.valueOf(chat), chat instanceof ChattingActivity);
        return chat;
    }

    /**
     * Taps the picture button and answers the gallery it opens with one picked picture, in the
     * result form of PictureSelector.
     */
    private static void pick(Activity chat, File photo) {
        // the gallery ignores an opening within 600 ms of the previous one, counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chat.findViewById(R.id.rl_message_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // taken off the started activities: the test answers for the library's gallery screen
        Intent gallery = shadowOf(AppHost.application()).getNextStartedActivity();
        assertNotNull("the gallery was not opened", gallery);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = LocalMedia.create();
        media.setId(7L);
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setSize(photo.length());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** A small JPEG in the app's files, as a camera roll picture would be. */
    private static File picture(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "beach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
