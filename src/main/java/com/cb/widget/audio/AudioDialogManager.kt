/*
 * Declares the dialog operations a recording UI drives, leaving each to subclasses, and holds the
 * given Context.
 */
package com.cb.widget.audio

import android.content.Context

/**
 * @Description :录音对话框管理抽象类
 */

abstract class AudioDialogManager(val mContext: Context){
    abstract fun dimissDialog()
    abstract fun setDuration(duration: Long)
    abstract fun showRecordingDialog()
    abstract fun recording()
    abstract fun tooShort()
    abstract fun wantToCancel()
}
