/*
 * Records microphone audio into a fresh file under PathUtils.getAudioPath() using IdealRecorder,
 * behind one lazily created shared instance. prepareAudio picks a new file name, sets up 22050 Hz
 * mono 16-bit PCM with no practical time limit and volume callbacks every 200 ms, attaches
 * whatever statusListener is set at that moment, starts recording and then calls wellPrepared.
 * release stops the recorder, and cancel also deletes the current file and clears its path.
 */
package com.cb.widget.audio;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.library.common.utils.PathUtils;

import java.io.File;
import java.util.UUID;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

/**
 * 负责录音部分功能的实现
 */
public class HaniAudioManager {

    public IdealRecorder idealRecorder;
    public IdealRecorder.RecordConfig recordConfig;
    public StatusListener statusListener;


    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public String mRootPath = PathUtils.getAudioPath();
    public String mCurrentFilePathString;

    public static HaniAudioManager mInstance;

    public boolean isPrepared;

    /**
     * Creates the instance on first use, checking again inside the lock so two first callers do
     * not both construct it.
     */
    public static HaniAudioManager getInstance() {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new HaniAudioManager();
                }
            }
        }
        return mInstance;
    }


    public AudioStageListener mListener;

    public interface AudioStageListener {
        /**
         * 当录音管理器准备好时通知UI线程显示Dialog
         */
        void wellPrepared();


    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    /**
     * 准备录音
     */
    public void prepareAudio() {
        try {
            // On any exception isPrepared stays false, the path becomes null and wellPrepared is
            // not called.
            isPrepared = false;
            File dir = new File(mRootPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = generalFileName();
            File audioFile = new File(dir, fileName);
            mCurrentFilePathString =audioFile.getAbsolutePath();
            idealRecorder = IdealRecorder.getInstance();
            recordConfig = new IdealRecorder.RecordConfig( MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            idealRecorder.setRecordFilePath(audioFile.getAbsolutePath());
            idealRecorder.setRecordConfig(recordConfig)
                    .setMaxRecordTime(Integer.MAX_VALUE)
                    .setVolumeInterval(200);
            // A listener set after this call does not reach the current recording.
            idealRecorder.setStatusListener(statusListener);
            idealRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentFilePathString = null;
        }
    }

    public final String generalFileName() {
        // 32 hex digits from a random UUID with the hyphens removed, followed by ".amr".
        return UUID.randomUUID().toString().replace("-", "") + ".amr";
    }




    /**
     * 释放资源
     */
    public void release() {
        if (idealRecorder != null) {
            idealRecorder.stop();
        }
    }

    public void cancel() {
        // Stopping comes first so the recorder has stopped writing before the file is deleted;
        // getCurrentFilePath returns null afterwards.
        release();
        if (mCurrentFilePathString != null) {
            File file = new File(mCurrentFilePathString);
            file.delete();
            mCurrentFilePathString = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePathString;
    }

}
