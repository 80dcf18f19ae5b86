package com.cb.rtm.im

import android.content.Context
import android.util.Log
import com.cb.rtm.RtmManager
import com.cb.rtm.im.annotation.IMService
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.db.DataBaseHelper
import com.cb.rtm.im.db.DbConfig
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.db.IMUserDbManager
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.AskSuperLikeMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IncomeCoinMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.IntimateValueMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.OfficialMessage
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.cb.rtm.im.entity.custom.OfficialVipMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.database.im.ConversationDao
import com.database.im.DaoMaster
import com.database.im.IMMessageDao
import com.database.im.IMUserDao
import com.library.common.App
import org.greenrobot.greendao.AbstractDao
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry of the IM core. getService hands out one instance per service interface, made from the
 * implementation its @IMService names; the IM database is opened on first use. init starts the
 * realtime messaging client for the agora app id and the receiving of messages.
 */
object IMCore {
    private const val TAG = "IMCore"

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @Volatile
    private var dbOpened = false

    @Volatile
    private var messagesRegistered = false

    /**
     * The database and its DAOs; one file for every user, rows carry the user id.
     */
    private val dbConfig = object : DbConfig {
        override fun registerDbDao(): List<Class<out AbstractDao<*, *>>> {
            return listOf(ConversationDao::class.java, IMMessageDao::class.java, IMUserDao::class.java)
        }

        override fun getDbName(): String {
            return "im_message.db"
        }
    }

    /**
     * Every custom message type, in the order the parser tries them: for a type code that two
     * classes share, the first one here wins (8: OfficialNotityMessage, 9: LikeMessage).
     */
    private val customMessages: List<CustomMessage> by lazy {
        listOf(
            TextMessage(), ImageMessage(), AudioMessage(), GiftMessage(), VideoMessage(),
            CallRecordMessage(), OfficialMessage(), OfficialNotityMessage(), ToastMessage(),
            LikeMessage(), AskSuperLikeMessage(), TipMessage(), ProgramMessage(),
            IntimateValueMessage(), IntimateUpgradeMessage(), GiftSendMessage(), OfficialVipMessage(),
            AnchorReceivedGiftMessage(), AnchorContactMessage(), BlurImageMessage(), BlurVideoMessage(),
            BlurTextMessage(), CallVideoMessage(), OfficialPayActivityMessage(), IncomeCoinMessage()
        )
    }

    /**
     * Starts IM for the app id: database, message types, the message observer and the RTM
     * client. Calling again with the same id changes nothing.
     */
    @JvmStatic
    fun init(appId: String?) {
        Log.i(TAG, "init appId:$appId")
        val context: Context? = App.getContext()
        prepare(context)
        MessageObserver.init()
        RtmManager.getInstance().init(context, appId)
    }

    /**
     * The one instance of a service interface annotated with @IMService.
     */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T {
        prepare(App.getContext())
        services[clazz]?.let { return clazz.cast(it) }
        synchronized(services) {
            services[clazz]?.let { return clazz.cast(it) }
            val annotation = clazz.getAnnotation(IMService::class.java)
                ?: throw IllegalArgumentException("${clazz.name} is not an @IMService interface")
            val service = annotation.impl.java.getDeclaredConstructor().newInstance()
            services[clazz] = service
            return clazz.cast(service)
        }
    }

    /**
     * Opens the database and registers the message types, once each; both are needed before any
     * service reads or stores messages, whether or not init has run.
     */
    private fun prepare(context: Context?) {
        if (!messagesRegistered) {
            registerCustomMessages()
        }
        if (!dbOpened) {
            openDb(context)
        }
    }

    @Synchronized
    private fun openDb(context: Context?) {
        if (dbOpened || context == null) {
            return
        }
        val database = DataBaseHelper.createDB(context, dbConfig)
        val session = DaoMaster(database).newSession()
        ConversationDbManager.get().initailzer(session)
        IMMessageDbManager.get().initailzer(session)
        IMUserDbManager.get().initailzer(session)
        dbOpened = true
    }

    /** Fills MessageUtils' registry of custom message types, once. */
    @Synchronized
    private fun registerCustomMessages() {
        if (messagesRegistered) {
            return
        }
        MessageUtils.registerMessages.addAll(customMessages)
        messagesRegistered = true
    }
}
