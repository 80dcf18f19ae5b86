/*
 * Runs when the user picks an option in the intimacy explanation dialog. The dialog is dismissed
 * first and the choice is tracked on the chat activity. Gift and program then open their screens,
 * and video_call starts a call to the presenter's peer. "chat" only tracks the click, and unknown
 * types only dismiss the dialog.
 */
package com.cb.bakimkit.ui

import com.cb.bakimkit.dialog.IntimacyExplainDialog
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ProgramProvider

class IntimacyExplainHandler(private val dialog : IntimacyExplainDialog,
                             private val activity: ChattingActivity) : (String) -> Unit {
    override fun invoke(type: String) {
        dialog.dismissDialog()
        when(type){
            "gift" -> {
                activity.trackIntimacyClickEvent("gift")
                activity.loadGiftList()
            }
            "video_call" -> {
                activity.trackIntimacyClickEvent("video_call")
                val peer = activity.presenter?.peer
                CallingServiceProvider.call("im_msg_page", peer)
            }
            "chat" -> {
                activity.trackIntimacyClickEvent("chat")
            }
            "program" -> {
                activity.trackIntimacyClickEvent("program")
                val peer = activity.presenter?.peer
                ProgramProvider.showProgramDialog(activity, peer, null, true, null)
            }
        }
    }
}
