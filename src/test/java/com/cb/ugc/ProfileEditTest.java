/*
 * Edits one user's profile in order: gender through its dialog, birthday through the date-picker
 * dialog, then the nickname in the editor screen. After each edit the test checks both the
 * backend's record and the profile's text views. The host is then closed and relaunched. The test
 * waits for a new user info request before reopening the profile, so the age shown there comes
 * from reloaded data.
 */
package com.cb.ugc;

import static com.cb.ugc.UgcApp.dialogView;
import static com.cb.ugc.UgcApp.text;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cb.bakhomeui.activity.MainActivity;
import com.cb.bakugcui.EditProfileActivity;
import com.cb.bakugcui.GenderDialog;
import com.cb.bakugcui.ProfileActivity;
import com.cb.bakugcui.R;
import com.ycuwq.datepicker.date.DatePicker;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Year;
import java.util.Collections;

/**
 * The profile screen as the me tab opens it: gender (dialog) and birthday (date picker) are saved
 * on the stand-in and shown; the nickname editor refuses a blank name without a request, saves a
 * real one, and the profile shows it with the saved gender and age on return. The birthday's age
 * still shows after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void genderBirthdayAndNicknameSavedAndShown() {
        BackendStandIn backend = AppHost.backend();
        AppHost host = new AppHost().createProviders();
        User user = UgcApp.signIn(host, backend);
        ProfileActivity profile = UgcApp.open(host, "/ugc/profile/activity", ProfileActivity.class);
        // Reading from the decor view lets text() find the profile's views anywhere in the window.
        View screen = profile.getWindow().getDecorView();
        assertEquals(user.nickname(), text(screen, R.id.tv_nick_name));

        profile.findViewById(R.id.rl_gender).performClick();
        waitFor(() -> dialogView(profile, GenderDialog.class) != null);
        View gender = dialogView(profile, GenderDialog.class);
        gender.findViewById(R.id.iv_checked_female).performClick();
        gender.findViewById(R.id.tv_confirm).performClick();
        // Polls the backend user until the new gender is stored; only then is the label read.
        waitFor(() -> user.gender() == 2);
        assertEquals("Girl", text(screen, R.id.tv_gender));

        profile.findViewById(R.id.rl_age).performClick();
        // The birthday picker is a plain Dialog, not a DialogFragment, so dialogView cannot find
        // it; the latest shown dialog is taken instead.
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.datePicker1)).setDate(2000, 3, 7);
        birthday.findViewById(R.id.tv_confirm).performClick();
        // The expected age counts the birth year itself, so it is the difference of years plus
        // one, whatever the month and day.
        String age = String.valueOf(Year.now().getValue() - 2000 + 1);
        // The stored birthday is zero-padded, and setDate's month argument 3 comes back as 03.
        waitFor(() -> "2000-03-07".equals(backend.state().ugc().birthday(user))
                && age.equals(text(screen, R.id.tv_age)));

        profile.findViewById(R.id.rl_nick_name).performClick();
        EditProfileActivity edit = (EditProfileActivity) host.runUntil(a -> a instanceof EditProfileActivity, 10000);
        EditText nick = edit.findViewById(R.id.et_nick);
        assertEquals(user.nickname(), nick.getText().toString());
        // Update requests are counted before the blank attempt, so the later comparison proves
        // that attempt sent none.
        int updates = Collections.frequency(backend.requests(), "/v1/user/update");
        // A name of only spaces is used as the blank case.
        nick.setText("   ");
        edit.findViewById(R.id.tv_save).performClick();
        // The 500 ms run gives a request or a finish time to happen before the checks.
        host.runUntil(a -> false, 500);
        assertFalse(edit.isFinishing());
        assertEquals(updates, Collections.frequency(backend.requests(), "/v1/user/update"));

        nick.setText("Nova");
        edit.findViewById(R.id.tv_save).performClick();
        // Returning to profile means the editor has finished after the save.
        host.runUntil(a -> a == profile, 10000);
        assertEquals("Nova", user.nickname());
        assertEquals("Nova", text(screen, R.id.tv_nick_name));
        assertEquals(age, text(screen, R.id.tv_age));
        assertEquals("Girl", text(screen, R.id.tv_gender));
        host.close();

        // After a restart the main screen reloads the user from the stand-in: the saved birthday's age stays.
        int infos = Collections.frequency(backend.requests(), "/v1/user/info");
        // launch starts the app again after the close above.
        host.launch();
        host.runUntil(a -> a instanceof MainActivity, 15000);
        // infos was counted before the launch, so this waits for a new user info request made
        // after the restart.
        waitFor(() -> Collections.frequency(backend.requests(), "/v1/user/info") > infos);
        // The extra run lets the reloaded user be applied before the profile is opened.
        host.runUntil(a -> false, 500);
        ProfileActivity restarted = UgcApp.open(host, "/ugc/profile/activity", ProfileActivity.class);
        assertEquals(age, text(restarted.getWindow().getDecorView(), R.id.tv_age));
        host.close();
    }
}
