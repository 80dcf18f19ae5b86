/*
 * Builds and posts system notifications for chat conversations and helps the user reach the
 * notification settings. The singleton is created lazily, and its constructor registers the
 * "message" channel on Android 8.0+, so the channel exists before notityMessage builds a
 * notification on it. notityMessage looks up the peer's display name and attaches a chat
 * PendingIntent that sits over the main screen. It then passes the result to showNotification,
 * which uses the numeric channel_id as the notification id.
 */
package com.cb.im

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.UserService
import com.library.common.App
import com.library.common.utils.AppUtil
import kotlin.LazyThreadSafetyMode

/**
 * 类描述：系统消息通知工具类
 */
class NotificationUtils private constructor() {

    val TAG = "[ NotificationUtils ]"

    /**
     * Runs once per process, because the constructor is private and only the lazy instance calls
     * it.
     */
    init {
        createNotificationChannel()
    }



    companion object {
        /**
         * A SYNCHRONIZED lazy yields one instance even when several threads reach it first, so the
         * channel is registered once.
         */
        val instance: NotificationUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotificationUtils()
        }
    }

    fun showNotification(id: String?, notification: Notification?) {
        try {
            // The id becomes the notification id, so it must be non-empty and all digits; a null
            // notification is also rejected and logged.
            if (id.isNullOrEmpty() || notification == null || !TextUtils.isDigitsOnly(id)) {
                Log.i(TAG, "通知发送失败:" + id)
                return
            }
            notification.let {
                // Posting again with an id already shown replaces that notification. A digit
                // string beyond Int range throws in toInt, and the catch below only prints it.
                NotificationManagerCompat.from(App.getContext()).notify(
                    id!!.toInt(),
                    it
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a two-activity stack with the main screen under the chat screen, so Back from the
     * chat returns to the main screen.
     */
    fun generateChatPendingIntent(peerId: String): PendingIntent {
        val intents = ArrayList<Intent>()
        val ctx: Context = App.getContext()

        // An implicit action intent, which resolves only if some activity declares this action.
        val mainIntent = Intent("com.cb.homeui.main")

        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(mainIntent)

        val chatIntent = Intent("com.cb.imkit.chat")
        chatIntent.putExtra("peerId", peerId)
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(chatIntent)
        // FLAG_IMMUTABLE exists only from API 23. Each peer gets its own request code, so every
        // notification keeps its own peerId.
        val mut = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivities(ctx, peerId.hashCode(), intents.toTypedArray(), mut)
    }


    /**
     * A null msg still reaches showNotification with both arguments null, which logs and returns.
     */
    fun notityMessage(msg: Conversation?){

        var notification: Notification? = null
        if (msg != null){
            val context = App.getContext()
                // Uses the "message" channel registered in the constructor; on Android 8.0+ a
                // notification needs a registered channel to be shown.
                notification = NotificationCompat.Builder(context,"message").apply {
                    val user = IMCore.getService(UserService::class.java).getUser(msg.peer_id)
                    // Falls back to the app name when the user service has no user for this peer.
                    val userName = user?.name ?: AppUtil.getApplicationName()
                    setSmallIcon(AppUtil.getAppIcon())
                    setContentTitle(userName)
                    setContentText(msg.last_message)

                    setContentIntent(generateChatPendingIntent(msg.peer_id))

                    // Tapping the notification also removes it.
                    setAutoCancel(true)
                    priority = NotificationCompat.PRIORITY_DEFAULT
                    setCategory(NotificationCompat.CATEGORY_MESSAGE)
                }.build()
        }
        var channelId: String? = null
        // The channel_id, not the peer id, becomes the notification id, so it must be numeric for
        // anything to be shown.
        if (msg?.channel_id != null){
            channelId = msg.channel_id
        }
        showNotification(channelId,notification)
    }

    /**
     * 是否开启通知权限
     * @return true：已开启   false：没有开启
     */
    fun isOpenNotification(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(App.getContext())
        return notificationManagerCompat.areNotificationsEnabled()
    }

    //前往通知设置
    fun openNotificationSettingLayout(context: Context?) {

        try {
            val intent = Intent()
            // This string is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS, the app's own
            // notification page.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                intent.putExtra(
                    "android.provider.extra.CHANNEL_ID",
                    context?.applicationInfo?.uid
                )
            } else {
                intent.putExtra("app_package", context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
            }
            // With a null context, nothing is started.
            context?.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as no activity handling the action, falls back to the app's
            // details page in system settings.
            e.printStackTrace()
            //异常情况，进入APP设置界面
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context?.packageName, null)
            context?.startActivity(intent)
        }
    }


    fun createNotificationChannel() {
        // Below Android 8.0 there are no channels, so nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannels =
                listOf(createMessageChannel())


            val notificationManager =
                App.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering a channel id that already exists does not reset settings the user has
            // changed.
            notificationManager.createNotificationChannels(notificationChannels)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createMessageChannel(): NotificationChannel {
        // Must match the channel id that notityMessage passes to NotificationCompat.Builder.
        val channelId = "message"
        val channelName = "Message"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        return NotificationChannel(channelId, channelName, importance)
    }

}
