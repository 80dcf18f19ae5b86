/*
 * An ImageView whose drawable must be an AnimationDrawable, played as a loading indicator after a
 * 300 ms delay. startLoading sets isLoading and posts the view itself as a Runnable on mHandler.
 * run starts the frames and, for one-shot animations, sends ANIM_STOP after the summed frame
 * durations; handling that message clears isLoading. The stop methods pick a frame, stop the
 * drawable and cancel both the pending start and any pending ANIM_STOP.
 */
package com.ui.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.log.cblog.ZLog
import java.lang.ref.WeakReference

class LoadingImage @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(
    context!!, attrs, defStyleAttr
), Runnable {

    /**
     * 用于判断当前动画是否执行中
     */
    var isLoading: Boolean = false

    /**
     * 定义一个动画
     */
    private var animLoadingDrawable: AnimationDrawable? = null

    /**
     * 动画停止的消息标识
     */
    private var ANIM_STOP = 0x1550

    /**
     * 声明一个handler
     */
    private var mHandler: LoadingImageHandler? = LoadingImageHandler(this)

    inner class LoadingImageHandler(loadingImage: LoadingImage) :
        Handler() {

        init {
            //WeakReference是java中的一个弱引用
            WeakReference(loadingImage)
        }

        // Only clears the flag; the drawable is left as the one-shot run finished it.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                ANIM_STOP -> {
                    //关闭此动画
                    ZLog.e("simulationAnchorLike", "handleMessagestop")
                    isLoading = false
                }
            }
        }
    }

    /**
     * 开启动画
     */
    fun startLoading(oneShot: Boolean = false) {
        initAnim()
        mHandler?.removeCallbacks(this)
        if (!isLoading) {
            isLoading = true
            // One-shot mode is stored on the drawable itself and read back in run to decide
            // whether to schedule ANIM_STOP.
            animLoadingDrawable?.isOneShot = oneShot
            //延迟300ms启动动画
            mHandler?.postDelayed(this, 300)
        }
    }

    private fun initAnim() {
        if (animLoadingDrawable == null) {

            // Cached on first use. The cast throws when the current drawable is null or not an
            // AnimationDrawable, and later drawable changes are not picked up.
            animLoadingDrawable = (drawable as AnimationDrawable)

        }
    }

    /**
     * 关闭动画
     */
    fun stopLoading() {
        initAnim()
        // The frame reset and stop run only if loading was flagged; the pending start and the stop
        // message are cancelled either way.
        if (isLoading) {
            isLoading = false
            ///关闭动画
            animLoadingDrawable?.selectDrawable(0)
            animLoadingDrawable?.stop()
        }
        mHandler?.removeCallbacks(this)
        mHandler?.removeMessages(ANIM_STOP)
    }

    /**
     * 关闭动画
     */
    fun stopLoadingByLast() {
        initAnim()
        // Unlike stopLoading, it leaves the last frame showing: with 12 frames it selects index
        // 11.
        if (isLoading) {
            isLoading = false
            ///关闭动画

            animLoadingDrawable?.selectDrawable(animLoadingDrawable?.numberOfFrames?.minus(1) ?: 0)
            animLoadingDrawable?.stop()
        }
        mHandler?.removeCallbacks(this)
        mHandler?.removeMessages(ANIM_STOP)
    }

    /**
     * 关闭动画
     */
    fun stopLoadingByFirst() {
        // Resets to frame 0 and stops whether or not isLoading was set.
        initAnim()
        ///关闭动画
        animLoadingDrawable?.selectDrawable(0)
        animLoadingDrawable?.stop()
        mHandler?.removeCallbacks(this)
        mHandler?.removeMessages(ANIM_STOP)
        isLoading = false
    }

    /**
     * 关闭动画
     */
    fun stopByFirst() {
        ///关闭动画
        animLoadingDrawable?.selectDrawable(0)
        // Skips initAnim, so if no other method has cached the drawable yet, only the handler and
        // the flag are touched.
        animLoadingDrawable?.stop()
        mHandler?.removeCallbacks(this)
        mHandler?.removeMessages(ANIM_STOP)
        isLoading = false
    }

    override fun run() {
        if (isLoading) {
            animLoadingDrawable?.start()
            val oneShot: Boolean? = animLoadingDrawable?.isOneShot
            if (oneShot != null && oneShot) {
                // The run time is the sum of all frame durations. For example, 10 frames of 50 ms
                // give 500 ms until ANIM_STOP.
                val duration: Long? = animLoadingDrawable?.let { animationDrawable ->
                    val size = animationDrawable.numberOfFrames
                    var total = 0L
                    for (i in 0 until size) {
                        total += animationDrawable.getDuration(i).toLong()
                    }
                    total
                }

                if (duration != null) {
                    mHandler?.sendEmptyMessageDelayed(ANIM_STOP, duration)
                }
            }
        }
    }

    /**
     * Only the pending start is removed; a queued ANIM_STOP message is not removed here.
     */
    public override fun onDetachedFromWindow() {
        //移除待执行的动画任务
        mHandler?.removeCallbacks(this)
        super.onDetachedFromWindow()
    }
}
