/*
 * Turns a press-and-hold on the press_audio_view child into a voice recording. Touch down starts
 * AudioManager and enters the recording state; AudioManager's wellPrepared posts to a main-thread
 * Handler, which starts a background loop adding 0.1 s to mTime every 100 ms and posting duration
 * updates to the dialog. Dragging past the view's sides or more than 50 px above or below it
 * switches to want-to-cancel. Lifting the finger then reports the file and seconds to the
 * listener, or deletes the file as too short or cancelled. setDialogManager must run before
 * touches arrive.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cb.audio.R$id;
import com.cb.audio.R$string;
import com.library.common.BuildConstant;
import com.library.common.handler.ZThreadPool;

/**
 * @describe 音频输入组合控件
 */
public class AudioRecordView extends LinearLayout implements AudioManager.AudioStageListener {

    /**
     * Starts at STATE_NORMAL's value; changeState ignores a request for the current state, so UI
     * updates run only on transitions.
     */
    public int mCurrentState = 1;

    private static final int STATE_NORMAL = 1;  //默认状态
    private static final int STATE_RECORDING = 2;   //录制状态
    private static final int STATE_WANT_TO_CANCEL = 3;   //取消状态
    private static final int DISTANCE_CANCEL_Y = 50;    //取消时上下滑动区域大小


    /**
     * volatile because the timer thread reads it while the main thread sets and clears it; it also
     * keeps a second ACTION_DOWN from restarting a recording.
     */
    public volatile boolean isRecording = false;


    /**
     * Elapsed seconds, advanced in 0.1 steps by the timer loop; ACTION_UP treats anything under 1
     * as too short.
     */
    public volatile float mTime = 0;
    public AudioDialogManager mDialogManager;
    public AudioManager mAudioManager;

    public AudioFinishRecorderListener mListener;

    public View pressAudioView;

    private final static int MSG_AUDIO_PREPARED = 0x0110;
    private final static int MSG_VOICE_CHANGED = 0x0111;
    private final static int MSG_DISMISS_DIALOG = 0x0112;


    public AudioRecordView(Context context) {
        this(context, null);
    }


    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates the layout into this view before wiring listeners, so the layout must contain
     * press_audio_view; changeState uses pressAudioView and mDialogManager without null checks.
     */
    public void setDialogManager(AudioDialogManager manager, @LayoutRes int layoutId) {
        this.mDialogManager = manager;
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        initView(getContext());
    }

    public final void initView(Context cxt) {
        // Registers this view as the shared AudioManager's single listener, replacing whatever was
        // registered before.
        mAudioManager = AudioManager.getInstance();
        mAudioManager.setOnAudioStageListener(this);

        // tokey board
        if (BuildConstant.APPLICATION_ID.contains("holdu")) {
            ImageView iv_tokeyboard = findViewById(R$id.iv_tokey_board);
            if (iv_tokeyboard != null) {
                iv_tokeyboard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onChangeKeyBoard();
                        }
                    }
                });
            }
        }

        // 按下语音录制按钮时
        pressAudioView = findViewById(R$id.press_audio_view);
        if (pressAudioView != null) {
            pressAudioView.setOnTouchListener(onTouchListener);
        }

    }

    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + isRecording);
                    if (!isRecording) {
                        // Set before prepareAudio so the following changeState(STATE_RECORDING)
                        // also calls the dialog's recording().
                        isRecording = true;
                        mAudioManager.prepareAudio();
                        changeState(STATE_RECORDING);
                        Log.i("AudioRecordView", "ACTION_DOWN isRecording:" + isRecording);
                        if (mListener != null) {
                            mListener.onStartRecord();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + isRecording);

                    Log.i("AudioRecordView", "ACTION_MOVE isRecording:" + isRecording);
                    if (isRecording) {
                        //根据移动距离判断状态
                        if (wantToCancel(x, y)) {
                            changeState(STATE_WANT_TO_CANCEL);
                        } else {
                            changeState(STATE_RECORDING);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + isRecording);
                    // Under one second means fewer than ten timer ticks. The file is deleted, and
                    // the dialog shows the too-short state until the dismiss message posted below
                    // is handled.
                    if (!isRecording || mTime < 1) {  //时间不足
                        if (mDialogManager != null) {
                            mDialogManager.tooShort();
                        }
                        mAudioManager.cancel();
                        mTime = 0;
                        Log.i("AudioRecordView", "ACTION_UP isRecording:" + isRecording);
                    } else if (mCurrentState == STATE_RECORDING) {  //正常录制状体
                        if (mDialogManager != null) {
                            mDialogManager.dimissDialog();
                        }
                        // Released before onFinished so the recorder is stopped when the listener
                        // reads the file; the path is still set because release does not clear it.
                        mAudioManager.release();
                        if (mListener != null) {
                            mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                        }

                    } else if (mCurrentState == STATE_WANT_TO_CANCEL) {  //取消状态
                        mAudioManager.cancel();
                        if (mDialogManager != null) {
                            mDialogManager.dimissDialog();
                        }
                    }

                    // Posted for every outcome so the dialog closes and the press view text
                    // reverts to press_and_speak on the main thread.
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(MSG_DISMISS_DIALOG);
                    }

                    // Clearing isRecording ends the timer loop at its next check; mTime is zeroed
                    // for the next gesture.
                    reset();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + isRecording);
                    if (isRecording) {
                        if (mDialogManager != null) {
                            mDialogManager.dimissDialog();
                        }
                        mAudioManager.cancel();
                        mTime = 0;
                        if (mhandler != null) {
                            mhandler.sendEmptyMessage(MSG_DISMISS_DIALOG);
                        }
                    }
                    // Runs even when nothing was recording; release skips stop when the recorder
                    // is null.
                    if (mAudioManager != null) {
                        mAudioManager.release();
                    }
                    reset();
                    break;
            }

            // Consumes every event so this view keeps receiving MOVE and UP for the whole gesture.
            return true;
        }


    };


    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filepath);

        void onStartRecord();

        void onChangeKeyBoard();
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }


    @Override
    public void wellPrepared() {
        // Can be called off the main thread, so the work is handed to the main-looper Handler.
        mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }


    public Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_AUDIO_PREPARED:   //开启线程计时
                    isRecording = true;
                    // The timer runs on a single-thread pool and loops while isRecording stays
                    // true.
                    ZThreadPool.getInstance(1).submit(mGetVoiceLevelRunnable);

                    if (pressAudioView != null && pressAudioView instanceof TextView) {
                        ((TextView) pressAudioView).setText(R$string.str_release_send);
                    }
                    if (mDialogManager != null) {
                        mDialogManager.showRecordingDialog();
                    }
                    break;

                case MSG_VOICE_CHANGED:  //更新录音时长
                    if (mDialogManager != null) {
                        // Converts seconds to milliseconds, so 1.5 s becomes 1500.
                        mDialogManager.setDuration((long) (mTime * 1000));
                    }
                    break;

                case MSG_DISMISS_DIALOG:  //关闭弹窗
                    mDialogManager.dimissDialog();
                    if (pressAudioView != null && pressAudioView instanceof TextView) {
                        ((TextView) pressAudioView).setText(R$string.press_and_speak);
                    }
                    break;
            }


        }
    };

    public final void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mTime = 0;
    }

    public final boolean wantToCancel(int x, int y) {
        // Only the vertical bounds get the 50 px margin. Example: in a 200 by 100 view, y = -60 or
        // y = 151 means cancel, y = -40 stays recording, and x = 201 cancels.
        return (x < 0 || x > getWidth() || y < -DISTANCE_CANCEL_Y || y > getHeight() + DISTANCE_CANCEL_Y);
    }


    public Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {

            while (isRecording) {
                try {
                    // Sleeps first and re-checks the flag, so a stop during the sleep adds no
                    // extra 0.1 s.
                    Thread.sleep(100);
                    if (!isRecording) {
                        break;
                    }
                    mTime += 0.1f;
                    // Reads the field once into a local so clearListener nulling it between the
                    // check and the send cannot cause a null dereference.
                    Handler handler = mhandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_VOICE_CHANGED);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    public final void changeState(int status) {

        if (mCurrentState != status) {
            mCurrentState = status;

            switch (status) {
                case STATE_NORMAL:
                    pressAudioView.setSelected(false);

                    break;
                case STATE_RECORDING:
                    pressAudioView.setSelected(true);

                    // Entering RECORDING updates the dialog only while a recording is active.
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;

                case STATE_WANT_TO_CANCEL:
                    pressAudioView.setSelected(false);

                    mDialogManager.wantToCancel();

                    break;
            }
        }

    }

    public void clearListener() {
        // Stops and deletes an in-progress recording, detaches from the shared AudioManager and
        // drops pending messages; afterwards mhandler is null, so the touch paths skip posting.
        if (isRecording) {
            isRecording = false;
            mAudioManager.cancel();
        }
        mAudioManager.setOnAudioStageListener(null);
        mListener = null;
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

}
