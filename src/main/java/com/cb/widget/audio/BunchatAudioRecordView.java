/*
 * A press-and-hold voice recording control: a long press sets mReady and asks the shared
 * AudioManager to prepare, and its wellPrepared callback is routed through mhandler, which shows
 * the recording dialog, sets isRecording and starts a pool task that adds 0.1 s to mTime every 100
 * ms. While recording, finger moves switch between the recording and cancel states depending on
 * whether the finger has left the view's bounds. On release, a recording that never started or
 * lasted under 1 s is cancelled; one still in the recording state is stopped and its length and
 * file path are passed to mListener; one in the cancel state is discarded. reset clears the shared
 * flags and timer under the view's lock, which the ticking task also takes.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.audio.R;
import com.library.common.handler.ZThreadPool;

public class BunchatAudioRecordView extends LinearLayout implements AudioManager.AudioStageListener {

    public ImageView keyboard;

    public TextView textView;
    /**
     * Starts at 1, which is STATE_NORMAL; changeState acts only when the new state differs from
     * this one.
     */
    public int mCurrentState = 1;
    /**
     * Written on the UI side and read by the ticking task on a pool thread, hence volatile; true
     * only from the handling of MSG_AUDIO_PREPARE until reset.
     */
    public volatile boolean isRecording = false;
    public AudioDialogManagerBucnhat mDialogManager;
    public AudioManager mAudioManager;
    /**
     * Elapsed recording time in seconds, raised in 0.1 steps by mGetVoiceLevelRunnable and set
     * back to 0 by reset and the too-short path.
     */
    public volatile float mTime = 0;
    public boolean mReady;               //是否触发OnLongClick事件
    public AudioFinishRecorderListener mListener;


    public BunchatAudioRecordView(Context context) {
        super(context);
        initView(context);
    }

    public BunchatAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BunchatAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.audio_record_layout_bunchat,this,true);
        keyboard=findViewById(R.id.iv_tokey_board);
        textView=findViewById(R.id.tv_audio_desc);

        mDialogManager = new AudioDialogManagerBucnhat(getContext());
        mAudioManager=AudioManager.getInstance();
        mAudioManager.setOnAudioStageListener(this);
        // Recording is only prepared after a long press; a plain tap never sets mReady, so
        // ACTION_UP resets the view without touching the recorder.
        setOnLongClickListener(v -> {
            mReady = true;
            //开始读取音频，并且准备就绪。
            mAudioManager.prepareAudio();
            return false;
        });
        keyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onChangeKeyBoard();
                }
            }
        });
    }


    /**
     * 设置结束长按监听
     */
    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    @Override
    public void wellPrepared() {
        // The callback can arrive on whatever thread ran prepareAudio, so the UI work is posted to
        // mhandler instead of done here.
        mhandler.sendEmptyMessage(MSG_AUDIO_PREPARE);
    }


    public interface AudioFinishRecorderListener {
        void onFinished(float second, String filePath);

        void onStartRecord();

        void onChangeKeyBoard();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // isRecording is still false at this point, so moving to STATE_RECORDING changes
                // only mCurrentState and does not call mDialogManager.recording().
                changeState(STATE_RECORDING);
                if (mListener != null) {
                    mListener.onStartRecord();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Switching back from cancel to recording is the only case where changeState
                    // calls mDialogManager.recording(), since a repeated STATE_RECORDING is
                    // ignored.
                    if (wantToCancel(x, y)) {
                        changeState(STATE_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!mReady) {//没有触发OnLongClick事件
                    reset();
                    return super.onTouchEvent(event);
                }
                // With ticks of 0.1 s every 100 ms, mTime reaches about 1.0 after roughly ten
                // ticks, so a release after about 0.5 s (mTime near 0.5) takes this too-short
                // branch and deletes the file.
                if (!isRecording || mTime < 1.0f) {   //没有长按或者时间少于1s
                    mDialogManager.tooShort();
                    mAudioManager.cancel();
                    mTime = 0;
                    // The delay keeps the too-short message on screen for 1 s; MSG_AUDIO_PREPARE
                    // removes this message so it cannot close the dialog of a newer recording.
                    mhandler.sendEmptyMessageDelayed(MSG_DIMISS_DIALOG, 1000);
                } else if (mCurrentState == STATE_RECORDING) {  //正常状态，说明没有手指没有滑动至外面
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    // mTime and the path are read here before reset below sets mTime back to 0.
                    if (mListener != null) {
                        //通知Audio录制完成
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                } else if (mCurrentState == STATE_CANCEL) {
                    mAudioManager.cancel();
                    mDialogManager.dimissDialog();
                }
                reset();
                break;

            case MotionEvent.ACTION_CANCEL:
                // The recorder is cancelled only if a long press asked it to prepare.
                if (mReady) {
                    mAudioManager.cancel();
                    mDialogManager.dimissDialog();
                }
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holding the view's lock means a tick that is already running cannot add 0.1 after mTime has
     * been zeroed.
     */
    public final synchronized void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
    }

    /**
     * x outside 0 to the width cancels; y has a 50 px margin, so with height 100, y = -60 or y =
     * 151 cancels while y = -40 does not.
     */
    public final boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        //Y坐标
        return y < -50 || y > getHeight() + 50;
    }

    /**
     * 更改状态
     */
    public final void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    break;
                case STATE_RECORDING:
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_CANCEL:
                    mDialogManager.wantToCancel();
                    break;
            }
        }
    }

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_CANCEL = 3;

    private static final int MSG_AUDIO_PREPARE = 0X110;
    private static final int MSG_VOICE_LEVEL = 0X111;
    private static final int MSG_DIMISS_DIALOG = 0X112;


    /**
     * Built with no looper argument, so messages run on the thread that constructs the view.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARE://
                    mhandler.removeMessages(MSG_DIMISS_DIALOG);
                    mDialogManager.showRecordingDialog();
                    textView.setText(R.string.str_release_send);
                    isRecording = true;
                    // The task loops only while isRecording is true, so reset ends it within one
                    // 100 ms sleep.
                    ZThreadPool.getInstance(1).submit(mGetVoiceLevelRunnable);
                    break;
                case MSG_DIMISS_DIALOG:
                    textView.setText(R.string.press_and_speak);
                    mDialogManager.dimissDialog();
                    break;
                case MSG_VOICE_LEVEL://
                    mDialogManager.setDuration((long) (mTime * 1000));
                    break;
            }
        }
    };

    public Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    // isRecording is checked again under the lock because reset may have run
                    // during the sleep.
                    synchronized (BunchatAudioRecordView.this) {
                        if (isRecording) {
                            mTime += 0.1f;
                        }
                    }
                    mhandler.sendEmptyMessage(MSG_VOICE_LEVEL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
