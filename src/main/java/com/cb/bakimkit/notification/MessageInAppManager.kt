/*
 * Shows an in-app banner for each incoming conversation on the most recently resumed activity,
 * with a ringtone and vibration. initialize must run first: it hooks the manager into the activity
 * lifecycle callbacks and the message receiver, and caches the vibrator and the notification
 * ringtone. receiveConversation checks a switch and a quiet interval, then either updates the
 * banner already attached to the current activity or creates a new one; onDestroy detaches it. The
 * activity-to-banner map and the current activity are guarded by the singleton's lock, while view
 * work is posted to the main thread.
 */
package com.cb.bakimkit.notification

import android.app.Activity
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import com.cb.im.ReceiveMsgManager
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.entity.Conversation
import com.library.common.App
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.rx.RxSchedulers
import com.library.common.user.CommonDataStore
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import io.reactivex.Observable

class MessageInAppManager private constructor() : ActivityLifecycleCallback.ActivityLifeCallback,
    ReceiveMsgManager.ShowInAppNotification {

    private var hashMap = HashMap<Activity?, MessageInApp?>()
    /**
     * Cleared only when this same activity is destroyed, so a paused activity stays the banner
     * target.
     */
    private var activity: Activity? = null
    private var mVibrator: Vibrator? = null
    private var ringtone: Ringtone? = null

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MessageInAppManager()
        }

        fun get(): MessageInAppManager {
            return instance
        }
    }

    fun initialize() {
        ActivityLifecycleCallback.getInstance()
            .registerActivityLifeCallback(this@MessageInAppManager)
        ReceiveMsgManager.get().setShowInAppNotification(this)
        App.getContext().getSystemService(Context.VIBRATOR_SERVICE).apply {
            if (this is Vibrator) {
                mVibrator = this
            }
        }

        // A failed or null lookup leaves ringtone null, so later alerts skip the sound.
        var uri: Uri? = null
        try {
            uri = RingtoneManager.getActualDefaultRingtoneUri(App.getContext(), RingtoneManager.TYPE_NOTIFICATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ringtone = if (uri != null) RingtoneManager.getRingtone(App.getContext(), uri) else null
    }

    @Synchronized
    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        this.activity = activity
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
    }

    @Synchronized
    override fun onDestroy(activity: Activity?) {
        removeView(activity)

        if (this.activity == activity) {
            this.activity = null
        }

        super.onDestroy(activity)
    }

    override fun onReceiveConversation(conversation: Conversation) {
        receiveConversation(conversation)
    }

    @Synchronized
    fun receiveConversation(item: Conversation) {
        if (!StatusManager.get().isOpenMessageTop()) {
            return
        }

        // Skip while still inside the configured quiet interval
        val now = System.currentTimeMillis()
        val lastTime = CommonDataStore.get().getLastNotificationTime()
        // The stored value is the earliest time the next banner may show; 0 means none is stored
        // yet.
        if (lastTime != 0L && now < lastTime) {
            return
        }
        val intervalSeconds = ConfigCenter.get().getMsgNoticeDuration()
        // For example, a 5-second duration at now = 1,000,000 ms stores 1,005,000. It is saved
        // before createView's call and payment checks, so a skipped banner still starts the
        // interval.
        val nextTime = now + intervalSeconds * 1000
        CommonDataStore.get().saveNotificationTime(nextTime)

        val app = hashMap[activity]
        // A banner that is already exiting counts as gone, so a fresh one is created.
        if (app == null || app.isExiting()) {
            createView(item)
        } else {
            Observable.just(item)
                .compose(RxSchedulers.mainThread())
                .subscribe {
                    app.updateData(it)
                    playRingtoneAndVibrator()
                }
        }
    }

    @Synchronized
    fun createView(item: Conversation) {
        if (CallingServiceProvider.isCalling()) {
            return
        }
        if (StoreServiceProvider.isInPayment()) {
            return
        }
        // No banner is shown when no activity has resumed yet or the last one was destroyed.
        val activity = activity ?: return
        val parent = activity.window.decorView as ViewGroup
        val app = MessageInApp(activity)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Registered before the view is added on the main thread, so a quick second message
        // updates this banner instead of creating another.
        hashMap[this@MessageInAppManager.activity] = app

        Observable.just(item)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                parent.addView(app, params)
                app.setData(it)
                playRingtoneAndVibrator()
            }
    }

    @Synchronized
    fun removeView(activity: Activity?) {
        val app = hashMap[activity]
        if (app == null) {
            hashMap.remove(activity)
            return
        }
        val parent = activity?.window?.decorView as? ViewGroup
        parent?.removeView(app)
        hashMap.remove(activity)
    }

    fun playRingtoneAndVibrator() {
        // Stopping first restarts the sound when messages arrive back to back.
        ringtone?.stop()
        ringtone?.play()

        // API 26 and later vibrate for one second at default amplitude; older versions vibrate for
        // 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect = VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)
            mVibrator?.vibrate(vibrationEffect)
        } else {
            mVibrator?.vibrate(200)
        }
    }

}
