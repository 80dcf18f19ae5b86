/*
 * Decodes each binary WebSocket frame as a protobuf Basic.Message envelope and routes it by
 * pnValue to one abstract hook, passing the payload unpacked into the matching response type.
 * OkHttp's open, close and failure events are mapped onto connection hooks. The class keeps no
 * state, so subclasses own all reactions. Close and failure share one hook, told apart by a
 * boolean. Error envelopes (pnValue 0) are split again by their error code.
 */
package com.cb.websocket

import android.util.Log
import com.google.protobuf.InvalidProtocolBufferException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import toheart.pb.Basic

abstract class WebsocketManagerListener : WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        // Passes true for an orderly close, while onFailure passes false to the same hook.
        onConnectionCloseOrFailure(webSocket, true)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // This logs the throwable's hashCode, not a close or HTTP status code, since response may
        // be null.
        Log.i("WebSocketManager", "onFailure code :${t.hashCode()}")
        Log.i("WebSocketManager", "onFailure message :${t.message}")
        onConnectionCloseOrFailure(webSocket, false)
    }

    /**
     * Text frames only reach super, so no hook fires for them.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
    }

    @Throws(InvalidProtocolBufferException::class, JSONException::class)
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Malformed bytes, or a payload whose packed type does not match the unpack target below,
        // throw InvalidProtocolBufferException, which is declared rather than caught here.
        val message = Basic.Message.parseFrom(bytes.toByteArray())
        Log.i("WebSocketManager", "onMessage:${message.pnValue}")
        when (message.pnValue) {
            1000 -> {
                //心跳包返回
                val unpack = message.msg.unpack(Basic.HeartBeatResponse::class.java)
                onHeartSuccess(webSocket, unpack)
            }
            1001 -> {
                //登录返回
                val unpack = message.msg.unpack(Basic.LoginResponse::class.java)
                onLoginSuccess(webSocket, unpack)
            }
            1003 -> {
                //推送消息
                val unpack = message.msg.unpack(Basic.PushMessage::class.java)
                onPushDataSuccess(webSocket, unpack)
            }
            1002 -> {
                //app状态返回
                val unpack = message.msg.unpack(Basic.AppShowStateResponse::class.java)
                onAppStateSuccess(webSocket, unpack)
            }
            0 -> {
                //服务器返回错误码
                val unpack = message.msg.unpack(Basic.ErrorResponse::class.java)
                // Codes 1 and 3 share one hook, and isExpire is true only for 3; for example, code
                // 1 calls onTokenErrorOrExpire(webSocket, false).
                when (unpack.errorCodeValue) {//当后台返回token不合法或者过期的时候
                    1,
                    3 -> {
                        onTokenErrorOrExpire(webSocket, 3 == unpack.errorCodeValue)
                    }

                    // Code 4 calls DeviceConflict, which takes no socket argument.
                    4 -> {
                        //设备冲突
                        DeviceConflict()
                    }
                    else -> {
                        // The code passed here is the server's error code, while the branch below
                        // passes an unknown pnValue, so onParseError receives values from both
                        // fields.
                        onParseError(webSocket, unpack.errorCodeValue)
                    }
                }
            }
            else -> {
                // An unrecognised envelope type, for example pnValue 1004, is reported with that
                // pnValue as the code.
                onParseError(webSocket, message.pnValue)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        onConnectionSuccess(webSocket)
    }

    /**
     * 推送消息：返回服务器推送的websocket信息
     */
    @Throws(JSONException::class)
    abstract fun onPushDataSuccess(webSocket: WebSocket, response: Basic.PushMessage)

    /**
     * 断开连接和连接失败
     */
    abstract fun onConnectionCloseOrFailure(webSocket: WebSocket, isClosed: Boolean)

    /**
     * 连接成功回调
     */
    abstract fun onConnectionSuccess(webSocket: WebSocket)

    /**
     * 心跳回调成功
     */
    abstract fun onHeartSuccess(webSocket: WebSocket, response: Basic.HeartBeatResponse)

    /**
     * 登录返回
     */
    abstract fun onLoginSuccess(webSocket: WebSocket, response: Basic.LoginResponse)

    /**
     * 解析异常
     */
    abstract fun onParseError(webSocket: WebSocket, code: Int)

    /**
     * 当后台返回token不合法或者过期的时候
     */
    abstract fun onTokenErrorOrExpire(webSocket: WebSocket, isExpire: Boolean)

    /**
     * 异端设备登录
     */
    abstract fun DeviceConflict()

    /**
     * app状态返回
     */
    abstract fun onAppStateSuccess(webSocket: WebSocket, response: Basic.AppShowStateResponse)
}
