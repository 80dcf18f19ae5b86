/*
 * Drives the call from the fake video player's events. Once prepared, playback starts half a
 * second later and the call manager is told the fake video started. Playback errors retry by
 * raising an Int tag on the player view until a limit, then cancel the call. Reaching the end
 * hangs up.
 */
package com.cb.bakcallkit.ui

import com.cb.bakcallkit.CommonCallManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class FakeVideoCallBack(
    private val voice: Boolean,
    private val holder: CallActivity.CallingHolder,
    private val activity: CallActivity
) : GSYSampleCallBack() {

    override fun onPrepared(url: String?, vararg objects: Any) {
        super.onPrepared(url, *objects)
        // Mute is reapplied on each of these events from the voice flag, so voice false mutes the
        // shared manager.
        GSYVideoManager.instance().isNeedMute = !voice
        // If the player view is absent at this moment, nothing is scheduled, so the call is
        // neither started nor reported.
        holder.viewBinding?.videoPlayer?.postDelayed({
            holder.viewBinding?.videoPlayer?.startAfterPrepared()
            CommonCallManager.get().fakeVideoStart()
            activity.deductionType = 1
        }, 500)
    }

    override fun onPlayError(url: String?, vararg objects: Any) {
        super.onPlayError(url, *objects)
        GSYVideoManager.instance().isNeedMute = !voice
        // A missing or non-Int tag cancels at once, so the retry counter has to be set as an Int
        // before playback.
        if (holder.viewBinding?.videoPlayer?.tag is Int) {
            // A tag above 2 cancels the call. A smaller tag is increased and playback
            // restarts, so 1 becomes 2.
            if (holder.viewBinding?.videoPlayer?.tag as Int > 2) {
                CommonCallManager.get().exceptionCancel("假视频播放失败")
            } else {
                holder.viewBinding?.videoPlayer?.setTag(holder.viewBinding?.videoPlayer?.tag as Int + 1)
                holder.viewBinding?.videoPlayer?.startPlayLogic()
            }
        } else {
            CommonCallManager.get().exceptionCancel("假视频播放失败 position null")
        }
    }

    override fun onAutoComplete(url: String?, vararg objects: Any) {
        super.onAutoComplete(url, *objects)
        CommonCallManager.get().handUp("自动挂断，因为视频播放完了", true)
    }
}
