/*
 * Returns a fresh option builder per call for a looping, cached, non-touchable player tagged
 * CallActivity at position 0. The player waits after preparing, and FakeVideoCallBack starts it
 * with startAfterPrepared.
 */
package com.cb.bakcallkit.ui

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

object VideoOptionBuilderProvider : () -> GSYVideoOptionBuilder {
    override fun invoke(): GSYVideoOptionBuilder {
        return GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setLooping(true)
            .setVideoTitle("title")
            .setCacheWithPlay(true)
            .setRotateViewAuto(true)//是否自动旋转
            .setLockLand(true)//是否锁屏横向
            .setPlayTag("CallActivity")
            .setShowFullAnimation(true)//打开动画
            .setNeedLockFull(false)
            .setPlayPosition(0)
            .setStartAfterPrepared(false)
    }
}
