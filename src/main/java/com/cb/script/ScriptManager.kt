/*
 * Submits a chosen script answer to the server and reports its progress. answerStoreScript stores
 * the listener and tells it the message is being answered. It then posts a ScriptEvent for the
 * list position on the default EventBus and calls UserRepo.answerScript. The response ends in
 * either answerSuccess or answerFailure on that same listener.
 */
package com.cb.script

import com.cb.script.event.ScriptEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.entity.StoryRespond
import com.net.httpworker.repository.UserRepo
import org.greenrobot.eventbus.EventBus

class ScriptManager {

    @JvmField
    var mScriptListener: ScriptListener? = null

    fun answerStoreScript(
        answerId: Int,
        answer: String,
        messageId: String,
        position: Int,
        channelId: String, scriptId: String, scriptListener: ScriptListener
    ) {
        // Must be set before setScriptMsgReplyed, which reaches the caller only through this
        // field.
        mScriptListener = scriptListener
        setScriptMsgReplyed(messageId)
        sendReplyState(position)

        UserRepo.answerScript(channelId, answerId, object : BaseObserver<StoryRespond?>() {
            override fun onSuccess(data: BaseResponse<StoryRespond?>?) {
                // Success needs a non-null response, isSuccess and a non-null payload. Any other
                // reply shows a toast with the error code and reports failure.
                if (data != null && data.isSuccess() && data.data != null) {
                    sendReplySuccessState(data.data!!.isFinish, answer, scriptId)
                } else {
                    CommonToast.makeText().show(data!!.errorCode)
                    sendReplyFailState()
                }
            }

            override fun onFailure(e: Throwable?) {
                sendReplyFailState()
            }
        })
    }

    fun setScriptMsgReplyed(msgId: String?) {
        mScriptListener?.answering(msgId)
    }

    fun sendReplyState(position: Int) {
        val event = ScriptEvent()
        // Subscribers receive state 1 together with the row position passed in.
        event.state = 1
        event.position = position
        EventBus.getDefault().post(event)
    }

    fun sendReplySuccessState(isFinish: Boolean, content: String, scriptId: String) {
        mScriptListener?.answerSuccess(content, scriptId)
    }

    fun sendReplyFailState() {
        mScriptListener?.answerFailure()
    }

    companion object {
        /**
         * Each access builds a new ScriptManager, so a listener stored on one is not seen through
         * another.
         */
        val instance: ScriptManager
            get() = ScriptManager()
    }

}
