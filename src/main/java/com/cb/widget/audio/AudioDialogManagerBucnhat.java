/*
 * Drives a recording-status dialog. showRecordingDialog builds and shows it and caches its
 * duration text, Lottie animation, icon and hint views. recording, wantToCancel and tooShort then
 * switch between the animation and a static icon with a matching hint, setDuration writes the
 * formatted elapsed time, and dimissDialog stops the animation and drops the dialog. Every update
 * method first checks that the dialog exists and is showing, so calls before showRecordingDialog
 * or after dimissDialog do nothing.
 */
package com.cb.widget.audio;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.audio.R$drawable;
import com.cb.audio.R$id;
import com.cb.audio.R$layout;
import com.cb.audio.R$string;
import com.cb.audio.R$style;
import com.library.common.utils.TimeUtil;

public class AudioDialogManagerBucnhat {

    public Context mContext;

    public Dialog mDialog;
    public TextView mDuration, recorder_cancel;
    public LottieAnimationView lottieView;
    public ImageView iv_recorder_img;

    public AudioDialogManagerBucnhat(Context mContext) {
        this.mContext = mContext;
    }

    public void showRecordingDialog() {

        // Each call creates a fresh dialog and overwrites mDialog, and the cached view fields are
        // looked up again from the new layout.
        mDialog = new Dialog(mContext, R$style.Theme_audioDialog);
        // 加载弹窗布局
        View view = LayoutInflater.from(mContext).inflate(R$layout.dialog_manager, null);
        mDialog.setContentView(view);
        mDuration = (TextView) mDialog.findViewById(R$id.tv_duration);
        lottieView = (LottieAnimationView) mDialog.findViewById(R$id.lottieView);
        recorder_cancel = (TextView) mDialog.findViewById(R$id.recorder_cancel);
        iv_recorder_img = (ImageView) mDialog.findViewById(R$id.iv_recorder_img);
        mDialog.show();
    }

    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            lottieView.setVisibility(View.VISIBLE);
            iv_recorder_img.setVisibility(View.GONE);

            recorder_cancel.setText(R$string.slide_up_cancel);

        }

    }


    public void setDuration(long time) {
        if (mDialog != null && mDialog.isShowing()) {
            // Makes the duration view visible on every update before writing the time formatted by
            // TimeUtil.getHmsTime.
            mDuration.setVisibility(View.VISIBLE);
            mDuration.setText(TimeUtil.getHmsTime(time));
        }

    }

    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {

            lottieView.setVisibility(View.GONE);
            iv_recorder_img.setVisibility(View.VISIBLE);
            iv_recorder_img.setImageResource(R$drawable.icon_audio_cancel);

            recorder_cancel.setText(R$string.release_to_cancel);

        }

    }


    public void tooShort() {

        if (mDialog != null && mDialog.isShowing()) {
            lottieView.setVisibility(View.GONE);
            iv_recorder_img.setVisibility(View.VISIBLE);
            iv_recorder_img.setImageResource(R$drawable.icon_voice_short);
            recorder_cancel.setText(R$string.recording_too_short);

        }

    }

    public void dimissDialog() {

        if (mDialog != null && mDialog.isShowing()) {
            // Stops the animation before dismissing; nulling mDialog afterwards makes later
            // updates and a repeated dismiss no-ops until the next showRecordingDialog.
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            mDialog.dismiss();
            mDialog = null;
        }

    }


}
