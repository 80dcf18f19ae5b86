/*
 * Handles the outcome of buying a program. On success the presenter sends the program message and
 * a success text to the anchor, and the holder then plays the program animation locally. On
 * failure the error is shown as a toast.
 */
package com.cb.bakcallkit.ui

import com.cb.bakcallkit.R
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.library.common.view.CommonToast
import com.net.httpworker.entity.ProgramList

class ProgramBuyCallback(
    private val activity: CallActivity, private val holder: CallActivity.CallingHolder
) : ProgramBuyResultCallback {

    override fun onBuySuccess(anchorId: String, program: ProgramList) {
        activity.presenter?.sendProgramMessage(program)
        //文本消息，提示下单成功
        val str: String = activity.getString(R.string.program_place_order_success)
        activity.presenter?.sendTextMessage(str, anchorId)

        // 播放节目动画
        val programMsg = ProgramMessage()
        programMsg.programId = program.programId
        programMsg.programName = program.programName
        programMsg.programPrice = program.programPrice
        holder.executeProgramAnim(programMsg)
    }

    override fun onBuyFailure(error: String?) {
        CommonToast.makeText().show(error)
    }

}
