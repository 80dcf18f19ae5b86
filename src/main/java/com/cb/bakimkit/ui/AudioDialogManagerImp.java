/*
 * Drives the voice-recording overlay dialog. showRecordingDialog builds and shows it and caches
 * its views. recording, wantToCancel and tooShort switch between the Lottie animation and a status
 * icon with matching hint text, setDuration shows the elapsed time, and dimissDialog stops the
 * animation and drops the dialog.
 */
package com.cb.bakimkit.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakimkit.R;
import com.cb.widget.audio.AudioDialogManager;
import com.library.common.utils.TimeUtil;

public class AudioDialogManagerImp extends AudioDialogManager {
    public TextView mDuration;
    public LottieAnimationView lottieView;
    public ImageView iv_recorder_img;
    public TextView recorder_cancel;
    public Dialog mDialog;

    public AudioDialogManagerImp(@NonNull Context context) {
        super(context);
    }

    @Override
    public void showRecordingDialog() {
        // A new Dialog is built on every call, and the cached view fields are replaced with this
        // dialog's views.
        mDialog = new Dialog(getMContext(), R.style.Theme_audioDialog);
        View diaLogView = LayoutInflater.from(getMContext()).inflate(R.layout.dialog_audio_manager, null);
        mDialog.setContentView(diaLogView);
        mDuration = mDialog.findViewById(R.id.tv_duration);
        lottieView = mDialog.findViewById(R.id.lottieView);
        recorder_cancel = mDialog.findViewById(R.id.recorder_cancel);
        iv_recorder_img = mDialog.findViewById(R.id.iv_recorder_img);
        mDialog.show();
    }

    @Override
    public void recording() {
        // Each state method does nothing unless the dialog is showing, so calls made before
        // showRecordingDialog or after dismissal are ignored.
        if (mDialog != null && mDialog.isShowing()) {
            lottieView.setVisibility(View.VISIBLE);
            iv_recorder_img.setVisibility(View.GONE);
            recorder_cancel.setText(R.string.slide_up_cancel);
        }
    }


    @Override
    public void setDuration(long duration) {
        if (mDialog != null && mDialog.isShowing()) {
            mDuration.setVisibility(View.VISIBLE);
            mDuration.setText(TimeUtil.getHmsTime(duration));
        }
    }

    @Override
    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            // Swaps the animation for the cancel icon; recording() swaps them back if the user
            // slides into range again.
            lottieView.setVisibility(View.GONE);
            iv_recorder_img.setVisibility(View.VISIBLE);
            iv_recorder_img.setImageResource(R.drawable.icon_chat_audio_cancel);
            recorder_cancel.setText(R.string.release_to_cancel);
        }
    }

    @Override
    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            lottieView.setVisibility(View.GONE);
            iv_recorder_img.setVisibility(View.VISIBLE);
            iv_recorder_img.setImageResource(R.drawable.icon_chat_audio_short);
            recorder_cancel.setText(R.string.recording_too_short);
        }
    }

    @Override
    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // The animation is stopped before dismissal. Nulling mDialog then makes every later
            // state call a no-op until the dialog is shown again.
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            mDialog.dismiss();
            mDialog = null;
        }
    }


}
