package com.cb.router.service.program

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.ProgramList

/**
 * Program list (paid performances an anchor offers) of the program module, reached through the
 * route "/program/service".
 */
interface IProgramService : IProvider {

    /**
     * Shows the program list of anchorId, loaded by the dialog itself. project preselects a
     * program; isChatting is true in a chat and false in a call.
     */
    fun showProgramDialog(
        context: Context?,
        anchorId: String?,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    )

    /** Same as showProgramDialog, with the list supplied by the caller. */
    fun showProgramDialogInCall(
        context: Context?,
        anchorId: String?,
        programList: List<ProgramList>,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    )

    /** Shows the one-time guide to the program list of a chat or a call. */
    fun showProgramGuideDialog(context: Context?, isChatting: Boolean)
}
