package com.cb.ugc;

import static com.cb.ugc.UgcApp.dialogView;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakugcui.OpenAlbumTipDialog;
import com.cb.bakugcui.ProfileActivity;
import com.cb.bakugcui.R;
import com.db.database.dao.ProfileAlbumManager;
import com.db.database.entity.ProfileAlbum;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The album of the profile screen: the first add asks to accept the album rules, then the picker
 * (PictureSelector, its result handed back as the library hands it) adds the picture to the grid;
 * leaving the screen stores it, the next visit lists it again, and deleting removes it. A new
 * avatar picked the same way is uploaded to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void photoAddedListedStoredAndDeleted() throws IOException {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = UgcApp.signIn(host, backend);
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = UgcApp.open(host, "/ugc/profile/activity", ProfileActivity.class);
        RecyclerView grid = profile.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 1);

        grid.getChildAt(0).performClick();
        waitFor(() -> dialogView(profile, OpenAlbumTipDialog.class) != null);
        View tip = dialogView(profile, OpenAlbumTipDialog.class);
        tip.findViewById(R.id.iv_check).performClick();
        readFor(1);
        tip.findViewById(R.id.tv_confirm).performClick();
        File photo = picture(profile, "album.jpg");
        pick(profile, 41L, photo);
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        assertNotNull(grid.getChildAt(0).findViewById(R.id.delete_btn));

        profile.finish();
        waitFor(() -> stored().size() == 1);
        assertEquals(photo.getAbsolutePath(), stored().get(0).getPath());
        assertEquals(String.valueOf(user.id()), stored().get(0).getUid());
        host.close();

        ProfileActivity again = UgcApp.open(host, "/ugc/profile/activity", ProfileActivity.class);
        RecyclerView grid2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> grid2.getChildCount() == 2);
        grid2.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        waitFor(() -> stored().isEmpty() && grid2.getAdapter().getItemCount() == 1);

        readFor(1);
        again.findViewById(R.id.rl_portrait).performClick();
        pick(again, 42L, picture(again, "avatar.jpg"));
        waitFor(() -> backend.state().ugc().avatarUploads(user).size() == 1);
        assertTrue(user.avatar().contains("avatar-" + user.id()));
        host.close();
    }

    /**
     * Lets time pass on the main looper's clock, as a user takes it between taps (the gallery
     * ignores a second opening within 600 ms of the previous one, counted from boot).
     */
    private static void readFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The album rows of the stand-in user in the app database. */
    private static List<ProfileAlbum> stored() {
        return ProfileAlbumManager.getInstance().getProAlbumList();
    }

    /** A small JPEG in the app's files, as a camera roll picture would be. */
    private static File picture(Activity activity, String name) throws IOException {
        File file = new File(activity.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Takes the gallery the screen opened and answers it with one picked picture, in the result
     * form of PictureSelector.
     */
    private static void pick(Activity screen, long id, File file) {
        shadowOf(Looper.getMainLooper()).idle();
        // taken off the started activities: the test answers for the library's gallery screen
        Intent gallery = shadowOf(AppHost.application()).getNextStartedActivity();
        assertNotNull("the gallery was not opened", gallery);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = LocalMedia.create();
        media.setId(id);
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setSize(file.length());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Intent result = PictureSelector.putIntentResult(list);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
