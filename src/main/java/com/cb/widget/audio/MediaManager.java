/*
 * Plays audio files through one shared static MediaPlayer that is created on first use and reset
 * before each new file, so a new call replaces the previous sound. Any failure during setup or
 * start is reported through the completion listener, and release frees the player so that the next
 * call builds a new one.
 */
package com.cb.widget.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class MediaManager {

	public static MediaPlayer mPlayer;

	public static void playSound(String filePath,
			MediaPlayer.OnCompletionListener onCompletionListener) {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			// 设置播放音频错误监听
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {

					// 不检测why
					mPlayer.reset();
					return false;
				}
			});
		} else {
			mPlayer.reset();
		}
		try {
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnCompletionListener(onCompletionListener);
			mPlayer.setDataSource(filePath);
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
		e.printStackTrace();
			if (onCompletionListener != null) {
				onCompletionListener.onCompletion(mPlayer);
			}
		}
	}

	public static void release(){
		if (mPlayer!=null){
			mPlayer.release();
			mPlayer=null;
		}
	}

}
