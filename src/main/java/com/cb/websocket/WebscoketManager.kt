/*
 * Keeps one OkHttp websocket session open to a server and drives it through connect, login, and
 * repeating heartbeat and app-state messages, and turns pushed JSON events into callbacks,
 * analytics and event-bus posts. Shared state is three volatile flags: isPrepare is set by create
 * and cleared by destroy, isConnection is set when the socket opens, and isLogin is set when login
 * succeeds. Each send method checks these flags under the lock `any`, and falls back to sendLogin
 * when not logged in. The overridden listener callbacks form a cycle: open leads to login, login
 * starts the heartbeat and app state, each of their responses schedules the next send three
 * seconds later, and a close or failure clears the flags and retries the connection after three
 * seconds. create must run before any connect, because connection returns while isPrepare is
 * false.
 */
package com.cb.websocket

import android.util.Log
import com.cb.report.Analytics
import com.cb.router.provider.CallingServiceProvider
import com.event.bus.ZEvent
import com.google.gson.Gson
import com.google.protobuf.Any
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.user.UserManager
import com.net.httpworker.repository.ReportRepo
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString.Companion.toByteString
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import toheart.pb.Basic

object WebscoketManager : WebsocketManagerListener(),
    ActivityLifecycleCallback.AppStatusCallback {
    @JvmField
    val any = kotlin.Any()
    @JvmField
    var client: OkHttpClient? = null
    @JvmField
    var webSocket: WebSocket? = null
    val gson by lazy {
        Gson()
    }
    @Volatile
    @JvmField
    var isPrepare = false
    @Volatile
    @JvmField
    var isConnection = false
    @Volatile
    @JvmField
    var isLogin = false
    /**
     * Being a set, it stores an instance that is registered twice only once.
     */
    @JvmField
    val callBillingCallbacks = HashSet<CallRelatedCallback>()

    init {
        // Runs on first access to the object, so the client exists before create or connection use
        // it.
        init()
    }

    fun registerCallRelatedCallback(callBack: CallRelatedCallback) {
        synchronized(callBillingCallbacks) {
            callBillingCallbacks.add(callBack)
        }
    }

    /**
     * isPrepare is set before connecting because connection returns while it is false.
     */
    fun create(socketUrl: String?) {
        synchronized(any) {
            isPrepare = true
            ActivityLifecycleCallback.getInstance()
                .registerAppStatusCallback(this)
            connection(socketUrl)
        }
    }

    /**
     * Clearing isPrepare first means the reconnect scheduled by onConnectionCloseOrFailure returns
     * without connecting.
     */
    fun destroy() {
        synchronized(any) {
            isPrepare = false
            isConnection = false
            isLogin = false
            webSocket?.cancel()
            webSocket?.close(1001, "Active shutdown")
            ActivityLifecycleCallback.getInstance()
                .unRegisterAppStatusCallback(this)
        }
    }

    fun init() {
        // The 10-second ping interval keeps the socket alive between heartbeats. Replacing the
        // client affects only sockets opened afterwards.
        client = OkHttpClient.Builder()
            .pingInterval(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * isFinish true goes to onFinishDeduction and false to onCallDeduction. Iteration holds the
     * set's lock, so a registration from another thread waits.
     */
    fun notifyCallBill(isFinish: Boolean, json: String?) {
        synchronized(callBillingCallbacks) {
            for (callback in callBillingCallbacks) {
                if (isFinish) {
                    callback?.onFinishDeduction(json)
                } else {
                    callback?.onCallDeduction(json)
                }
            }
        }
    }

    fun notifyTransferCall(json: String?) {
        synchronized(callBillingCallbacks) {
            for (callback in callBillingCallbacks) {
                callback?.onTransferCall(json)
            }
        }
    }

    fun notifyServerHandUp(json: String?) {
        synchronized(callBillingCallbacks) {
            for (callback in callBillingCallbacks) {
                callback?.onHandupCallByServer(json)
            }
        }
    }

    /**
     * A null or empty URL returns before locking. An open connection is never replaced.
     */
    fun connection(socketUrl: String?) {
        if (socketUrl == null || socketUrl.isEmpty()) {
            return
        }
        synchronized(any) {
            if (!isPrepare) {
                return
            }
            if (isConnection) {
                return
            }
            val request = Request.Builder().url(socketUrl).build()
            // The object itself is the listener, so all socket events come back to the overrides
            // below.
            webSocket = client?.newWebSocket(request, this@WebscoketManager)
            Log.i(
                "WebSocketManager",
                "connection:" + webSocket?.request()?.url)
        }
    }

    /**
     * Reuses the URL of the previous socket's request. With no earlier socket the URL is null, and
     * connection returns.
     */
    fun reConnection() {
        synchronized(any) {
            if (!isPrepare) {
                return
            }
            if (isConnection) {
                return
            }
            val socketUrl = webSocket?.request()?.url?.toString()
            connection(socketUrl)
            Log.i(
                "WebSocketManager",
                "reConnection:" + webSocket?.request()?.url)
        }
    }

    /**
     * The LoginRequest is wrapped in protobuf Any, tagged PbNum.Login, and sent as a binary frame
     * carrying the current user token.
     */
    fun sendLogin() {
        synchronized(any) {
            if (!isPrepare) {
                return
            }
            if (!isConnection) {
                return
            }
            val request: Basic.LoginRequest = Basic.LoginRequest.newBuilder()
                .setToken(UserManager.instance().token)
                .build()
            val message: Basic.Message = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.Login)
                .setMsg(Any.pack(request))
                .build()
            webSocket?.send(message.toByteArray().toByteString())
        }
    }

    /**
     * Reports Busy unless CallingServiceProvider says no call is active. Before login it sends a
     * login instead, which leads on to the heartbeat.
     */
    fun startHeart() {
        synchronized(any) {
            if (!isPrepare) {
                return
            }
            if (!isConnection) {
                return
            }
            if (isLogin) {
                var callStatus = Basic.CallingStatus.Busy
                val isCalling = CallingServiceProvider.isCalling()
                if (!isCalling) {
                    callStatus = Basic.CallingStatus.Free
                }
                val request: Basic.HeartBeatRequest =
                    Basic.HeartBeatRequest.newBuilder()
                        .setCallingStatus(callStatus)
                        .build()
                val message: Basic.Message = Basic.Message.newBuilder()
                    .setPn(Basic.PbNum.HeartBeat)
                    .setMsg(Any.pack(request))
                    .build()
                webSocket?.send(message.toByteArray().toByteString())
            } else {
                sendLogin()
            }
        }
    }

    /**
     * Reports OnBackground when the lifecycle tracker says the app is in the background, otherwise
     * OnForeground.
     */
    fun appState() {
        synchronized(any) {
            if (!isPrepare) {
                return
            }
            if (!isConnection) {
                return
            }
            if (isLogin) {
                var print = Basic.AppShowState.OnBackground
                val back =
                    ActivityLifecycleCallback.getInstance().isAppBackground
                if (!back) {
                    print = Basic.AppShowState.OnForeground
                }
                val request: Basic.AppShowStateRequest =
                    Basic.AppShowStateRequest.newBuilder().setAppShowState(print)
                        .build()
                val message: Basic.Message = Basic.Message.newBuilder()
                    .setPn(Basic.PbNum.AppState)
                    .setMsg(Any.pack(request))
                    .build()
                webSocket?.send(message.toByteArray().toByteString())
            } else {
                sendLogin()
            }
        }
    }

    override fun onBecameForeground() {
    }

    override fun onBecameBackground() {
    }

    /**
     * The flag must be true first, since sendLogin returns while isConnection is false.
     */
    override fun onConnectionSuccess(webSocket: WebSocket) {
        synchronized(any) {
            isConnection = true
            sendLogin()
        }
    }

    /**
     * isLogin is set first so that startHeart and appState send their own messages rather than
     * another login.
     */
    override fun onLoginSuccess(
        webSocket: WebSocket,
        response: Basic.LoginResponse,
    ) {
        Log.i("WebSocketManager", "onLoginSuccess")
        synchronized(any) {
            isLogin = true
            startHeart()
            appState()
        }
    }

    /**
     * Schedules the next beat three seconds later on GlobalScope, so the loop runs apart from any
     * screen. It stops once startHeart returns early on a cleared flag, because then no response
     * arrives.
     */
    override fun onHeartSuccess(
        webSocket: WebSocket,
        response: Basic.HeartBeatResponse,
    ) {
        Log.i("WebSocketManager", "onHeartSuccess")
        GlobalScope.launch(Dispatchers.Main) {
            delay(3 * 1000L)
            withContext(Dispatchers.IO) {
                startHeart()
            }
        }
    }

    /**
     * Repeats the app-state report every three seconds in the same way as the heartbeat loop.
     */
    override fun onAppStateSuccess(
        webSocket: WebSocket,
        response: Basic.AppShowStateResponse,
    ) {
        Log.i("WebSocketManager", "onAppStateSuccess")
        GlobalScope.launch(Dispatchers.Main) {
            delay(3 * 1000L)
            withContext(Dispatchers.IO) {
                appState()
            }
        }
    }

    /**
     * For example, {"event_type":1001,"data":{...}} calls notifyCallBill(false, dataString). A
     * missing event_type gives 0, which matches no branch, so the message is ignored, and so are
     * unlisted types.
     */
    override fun onPushDataSuccess(
        webSocket: WebSocket,
        response: Basic.PushMessage,
    ) {
        val msg: String? = response.msg
        Log.i("WebSocketManager", "onPushDataSuccess:$msg")
        if (msg == null || msg.isEmpty()) {
            return
        }
        val jsonObject = JSONObject(msg)
        val eventType = jsonObject.optInt("event_type")
        val dataObject = jsonObject.optJSONObject("data")
        when (eventType) {
            1000 -> {
                notifyCallBill(true, dataObject?.toString())
            }
            1001 -> {
                notifyCallBill(false, dataObject?.toString())
            }
            2003 -> {
                notifyServerHandUp(dataObject?.toString())
            }
            2005 -> {
                notifyTransferCall(dataObject?.toString())
            }
            5001 -> {
                try{
                    //解析数据
                    val dataStr = jsonObject.optString("data")
                    val dataJsonObject = JSONObject(dataStr)

                    val iterator = dataJsonObject.keys()
                    val paramsMap = mutableMapOf<String, kotlin.Any>()
                    // optInt gives 0 when fb_troas_id is absent, and that 0 is still passed to
                    // reportFirebaseTroas.
                    var troasId = dataJsonObject.optInt("fb_troas_id")
                    // Copies every key of data as-is into the analytics parameters, fb_troas_id
                    // included.
                    while (iterator.hasNext()){
                        val key = iterator.next()
                        val value = dataJsonObject.get(key)
                        paramsMap[key] = value
                    }
                    Analytics.track("purchase_sev", paramsMap)
                    // 回传 troas
                    ReportRepo.reportFirebaseTroas(troasId)
                } catch (e: JSONException){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Parse errors are only logged, and the session stays as it is.
     */
    override fun onParseError(webSocket: WebSocket, code: Int) {
        Log.i("WebSocketManager", "onParseError:$code")
    }

    /**
     * Posts event id 5202 on the default EventBus for an expired token, and 5201 for any other
     * token error.
     */
    override fun onTokenErrorOrExpire(
        webSocket: WebSocket,
        isExpire: Boolean,
    ) {
        Log.i("WebSocketManager", "onTokenErrorOrExpire:$isExpire")
        val event = ZEvent()
        event.eventId =
            if (isExpire) 5202 else 5201
        EventBus.getDefault().post(event)
    }

    /**
     * Posts event id 5203 and leaves the socket and flags unchanged.
     */
    override fun DeviceConflict() {
        Log.i("WebSocketManager", "DeviceConflict")
        val event = ZEvent()
        event.eventId = 5203
        EventBus.getDefault().post(event)
    }

    /**
     * Handles both close and failure. Clearing the flags stops further sends, and the retry three
     * seconds later connects to the last socket's URL unless destroy has cleared isPrepare.
     */
    override fun onConnectionCloseOrFailure(
        webSocket: WebSocket,
        isClosed: Boolean,
    ) {
        Log.i("WebSocketManager", "onConnectionCloseOrFailure:$isClosed")
        synchronized(any) {
            isLogin = false
            isConnection = false
            GlobalScope.launch(Dispatchers.Main) {
                delay(3 * 1000L)
                withContext(Dispatchers.IO) {
                    reConnection()
                }
            }
        }
    }
}
