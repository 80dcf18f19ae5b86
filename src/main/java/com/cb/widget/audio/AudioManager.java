/*
 * Records microphone audio to AMR-NB files through one shared, lazily created instance.
 * prepareAudio creates the target directory, picks a random file name, starts a MediaRecorder and
 * then notifies the registered listener. release stops and frees the recorder, and cancel also
 * deletes the current file. The recorder and current path live in fields shared by these calls, so
 * getCurrentFilePath still returns the path after release but null after cancel.
 */
package com.cb.widget.audio;

import android.media.MediaRecorder;
import android.util.Log;

import com.library.common.utils.PathUtils;

import java.io.File;
import java.util.UUID;

/**
 * @describe 音频输入管理器
 */
public class AudioManager {

    public MediaRecorder mRecorder;
    public String mCurrentFilePathString;
    public String mRootPath = PathUtils.getAudioPath();    //默认目录

    public static AudioManager mInstance;

    public AudioStageListener mListener;


    public boolean isPrepared;

    public static AudioManager getInstance() {
        // Creates the instance on first use inside a class lock; later calls return the same
        // object.
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 准备回调
     */
    public interface AudioStageListener {
        void wellPrepared();
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }


    // 准备mediaRecorder
    public void prepareAudio() {
        try {

            // Cleared first so a failed start leaves it false; it becomes true only after start()
            // returns.
            isPrepared = false;
            File dir = new File(mRootPath);

            //若无此文件日路径,则创建
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = generalFileName();

            File file = new File(dir, fileName);
            // The path is stored before the recorder is built, so cancel can delete the file even
            // when prepare or start throws.
            mCurrentFilePathString = file.getAbsolutePath();

            mRecorder = new MediaRecorder();

            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // prepare must come before start; a failure in either lands in the catch below,
            // leaving isPrepared false and skipping wellPrepared.
            mRecorder.prepare();
            mRecorder.start();

            //　准备结束
            isPrepared = true;

            Log.i("AudioRecordView", "mListener:" + mListener);
            // wellPrepared runs on the calling thread right after recording starts.
            if (mListener != null) {
                mListener.wellPrepared();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("AudioRecordView", "catch:" + e.getMessage());
        }
    }


    public final String generalFileName() {
        // A UUID with its hyphens removed gives 32 hex characters plus .amr, so each recording
        // gets a practically unique name.
        return UUID.randomUUID().toString().replace("-", "") + ".amr";
    }


    /**
     * stop() throws if the recorder never started. The finally block releases the recorder and clears
     * the field anyway, so a second call does nothing.
     */
    public void release() {
        try {
            if (mRecorder != null) {
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                mRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
        }
    }

    public void cancel() {
        // Stops and frees the recorder before deleting the file, then clears the path.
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
