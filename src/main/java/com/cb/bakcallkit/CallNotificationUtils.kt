/*
 * Builds, shows and cancels the call notification for outgoing and incoming calls. A single
 * instance is created lazily, and its init block registers the "call" channel on Android O and
 * later, which is the channel notityCall's builder targets. The notification carries the custom
 * sound and a pending intent that opens the main screen with CallActivity on top. showNotification
 * posts it under a numeric ID parsed from a string.
 */
package com.cb.bakcallkit

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cb.bakcallkit.ui.CallActivity
import com.library.common.App
import com.library.common.utils.AppUtil
import kotlin.LazyThreadSafetyMode

class CallNotificationUtils {
    val TAG = "[ NotificationUtils ]"

    companion object {
        /**
         * The SYNCHRONIZED lazy gives concurrent first callers the same instance, so the init
         * block runs once per process.
         */
        val instance: CallNotificationUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CallNotificationUtils()
        }
    }

    /**
     * Refers to the raw call_notification_sound resource through an android.resource URI; both the
     * channel and the builder use it.
     */
    val soundUri: Uri by lazy {
        Uri.parse("android.resource://${App.getContext().packageName}/${R.raw.call_notification_sound}")
    }

    init {
        createNotificationChannel()
    }

    fun cancelNotification(id: String?) {
        try {
            if (id.isNullOrEmpty()) {
                return
            }
            // Only all-digit IDs are cancelled: "42" cancels notification 42, while "call-42" is
            // skipped. A digit string beyond Int range makes parseInt throw, and the exception is
            // caught below.
            if (TextUtils.isDigitsOnly(id)) {
                NotificationManagerCompat.from(App.getContext()).cancel(Integer.parseInt(id))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(id: String?, notification: Notification?) {
        try {
            // The same digit rule as in cancelNotification applies, so the ID used to show a
            // notification also cancels it.
            if (!id.isNullOrEmpty() && notification != null && TextUtils.isDigitsOnly(id)) {
                NotificationManagerCompat.from(App.getContext()).notify(Integer.parseInt(id), notification)
            } else {
                Log.i(TAG, "通知发送失败:$id")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示通知后点击通知栏，会进入MainActivity并跳转到相应界面
     */
    fun generateCallPendingIntent(): PendingIntent {
        val application = App.getContext()
        val intents = arrayListOf<Intent>()
        val mainIntent = Intent("com.cb.homeui.main")
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(mainIntent)

        // getActivities stacks the intents in array order, so CallActivity opens on top with the
        // main screen beneath it for back navigation.
        val callIntent = Intent(application,  CallActivity::class.java)
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(callIntent)

        var flag = PendingIntent.FLAG_UPDATE_CURRENT
        // On API 23 and later, FLAG_IMMUTABLE replaces FLAG_UPDATE_CURRENT rather than being
        // combined with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getActivities(application, 1001, intents.toTypedArray(), flag)
    }

    /**
     * 创建通知
     */
    fun notityCall(id: String?, isCaller: Boolean) {
        val application: Application = App.get()
        val title = application.getString(if (isCaller) R.string.calling else R.string.receive_call)
        // "call" must match the channel ID in createCallChannel. On Android O and later, the
        // channel's importance and sound apply; on older versions, priority and setSound apply.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(application, "call")
        builder.setSmallIcon(AppUtil.getAppIcon())
        builder.setContentTitle(AppUtil.getApplicationName())
        builder.setContentText(title)
        builder.setContentIntent(generateCallPendingIntent())
        builder.setAutoCancel(true) //点击后可消除
        builder.setSound(soundUri)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setCategory(NotificationCompat.CATEGORY_CALL)
        showNotification(id, builder.build())
    }

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val application = App.getContext()
            val notificationManager: NotificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(mutableListOf(
                createCallChannel()
            ))
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createCallChannel(): NotificationChannel {
        val channel = NotificationChannel("call", "Call", NotificationManager.IMPORTANCE_HIGH)
        val audioAttributes =
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        channel.setSound(soundUri, audioAttributes)
        return channel
    }
}
