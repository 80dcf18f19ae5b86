/*
 * Wraps a LongClickProgressView in an inflated layout, styling its ring and centre and turning its
 * state callbacks into changes of the description text, icon, colours and duration label. Start
 * and finish are forwarded to an AudioFinishRecorderListener, which may be null. The child views
 * are looked up once in initView and captured by the callback object, so each callback updates
 * them in place.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.audio.R;
import com.library.common.utils.TimeUtil;

public class HaniAudioRecordView extends LinearLayout {

    public AudioFinishRecorderListener mListener;
    public LongClickProgressView longClickProgressView;

    public HaniAudioRecordView(Context context) {
        // Passes null attributes, so the two-argument constructor runs initView.
        this(context, null);
    }

    public HaniAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HaniAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.audio_record_layout_hani, this, true);
        TextView tvDesc = findViewById(R.id.tv_audio_desc);
        ImageView ivImg = findViewById(R.id.iv_audio_img);
        TextView tvDuration = findViewById(R.id.tv_time);
        longClickProgressView = findViewById(R.id.lcpv_voice_view);
        longClickProgressView.setRingColor(context.getResources().getColor(R.color.main_color));
        longClickProgressView.setCenterColor(context.getResources().getColor(R.color.main_color));
        longClickProgressView.setRingWidth(4f);
        longClickProgressView.setStartAngle(270);
        longClickProgressView.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onStart() {
                // The centre turns white while recording; initState restores the main colour.
                tvDuration.setVisibility(View.VISIBLE);
                tvDesc.setText(R.string.str_swipe_up_cancel);
                longClickProgressView.setCenterColor(context.getResources().getColor(R.color.white));
                if (mListener != null) {
                    mListener.onStart();
                }
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFinish(float time, String pathString) {
                tvDuration.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    // Time and path are passed through exactly as LongClickProgressView reports
                    // them.
                    mListener.onFinished(time, pathString);
                }
            }

            @Override
            public void onCancel() {
                // The description colour and icon go back to their defaults here, but its text is
                // reset only by recording() or initState().
                tvDuration.setVisibility(View.GONE);
                tvDesc.setTextColor(context.getResources().getColor(R.color.black4));
                ivImg.setImageResource(R.drawable.ic_voice_def_two);
            }

            @Override
            public void recording() {
                tvDesc.setText(R.string.str_swipe_up_cancel);
                tvDesc.setTextColor(context.getResources().getColor(R.color.black4));
                tvDuration.setTextColor(context.getResources().getColor(R.color.black4));
                longClickProgressView.setRingColor(context.getResources().getColor(R.color.main_color));
                ivImg.setImageResource(R.drawable.ic_voice_def_two);

            }

            @Override
            public void wantToCancel() {
                // Text, duration, ring and icon all move to the warning colour and delete icon
                // together, and recording() puts every one of them back.
                tvDesc.setText(R.string.str_let_go_cancel);
                tvDesc.setTextColor(context.getResources().getColor(R.color.color_FF2B2C));
                tvDuration.setTextColor(context.getResources().getColor(R.color.color_FF2B2C));
                longClickProgressView.setRingColor(context.getResources().getColor(R.color.color_FF2B2C));
                ivImg.setImageResource(R.drawable.ic_audio_delete);
            }

            @Override
            public void onDuration(long duration) {
                // The duration label's text comes from TimeUtil.getHmsTime applied to the reported
                // duration.
                tvDuration.setText(TimeUtil.getHmsTime(duration));
            }

            @Override
            public void initState() {
                // Returns every element changed by the other callbacks to its idle look and hides
                // the duration label.
                tvDesc.setText(R.string.press_and_speak);
                tvDesc.setTextColor(context.getResources().getColor(R.color.black4));
                tvDuration.setVisibility(View.GONE);
                ivImg.setImageResource(R.drawable.ic_voice_def_two);
                longClickProgressView.setRingColor(context.getResources().getColor(R.color.main_color));
                longClickProgressView.setCenterColor(context.getResources().getColor(R.color.main_color));
            }
        });
    }


    /**
     * 设置结束长按监听
     */
    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    /**
     * onStart fires when the progress view reports that a press has begun, and onFinished fires
     * with the time and file path from its finish callback.
     */
    public interface AudioFinishRecorderListener {
        void onStart();

        void onFinished(float second, String filePath);
    }
}
