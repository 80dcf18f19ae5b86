/*
 * Implements the program interface by handing the dialog methods to the service at
 * "/program/service". That service is resolved and cast on the first delegated call and then
 * cached. Each method passes the caller's arguments through unchanged.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList

object ProgramProvider: IProgramService {
    private val service by lazy {
        RouteHelper.findService("/program/service") as IProgramService
    }

    override fun init(context: Context?) {

    }

    /**
     * Takes only the anchor id and project; the service does its own work to obtain the program
     * list to show.
     */
    override fun showProgramDialog(
        context: Context?,
        anchorId: String?,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {
        return service.showProgramDialog(context, anchorId, project, isChatting, callback)
    }

    /**
     * Unlike showProgramDialog, the caller supplies the non-null program list, and the service
     * receives it as is.
     */
    override fun showProgramDialogInCall(
        context: Context?,
        anchorId: String?,
        programList: List<ProgramList>,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {
        return service.showProgramDialogInCall(context, anchorId, programList, project, isChatting, callback)
    }

    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {
        service.showProgramGuideDialog(context, isChatting)
    }
}
