/*
 * Routed IProgramService that builds ProgramListDialog instances and shows a one-time guide. Both
 * show methods go through buildProgramDialog. It fills the optional fields and adapts the dialog's
 * order result into the caller's ProgramBuyResultCallback. The two methods differ in whether a
 * program list is passed in and which show method runs. showProgramGuideDialog keeps separate seen
 * flags for the chat and call contexts.
 */
package com.cb.bakprogramkit

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.library.common.base.BaseNewDialog
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.net.httpworker.entity.ProgramList

/**
 * Description: 节目单接口实现
 */
@Route(path = "/program/service")
class IProgramServiceImpl : IProgramService {

    override fun showProgramDialog(
        context: Context?,
        anchorId: String?,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {
        // No program list is passed, so the dialog is built without preset programs.
        val programDialog = buildProgramDialog(project, null, callback)
        programDialog.showProgramListDialog(context, anchorId, isChatting)
    }

    override fun showProgramDialogInCall(
        context: Context?,
        anchorId: String?,
        programList: List<ProgramList>,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {
        val programDialog = buildProgramDialog(project, programList, callback)
        programDialog.showProgramListDialogInApp(context, anchorId, isChatting)
    }

    /**
     * A null project or list leaves the dialog's defaults untouched. A null callback means order
     * results are silently dropped. Each call builds a new dialog.
     */
    fun buildProgramDialog(
        project: String?,
        programList: List<ProgramList>?,
        callback: ProgramBuyResultCallback?
    ): ProgramListDialog {
        val dialog = ProgramListDialog()

        if (project != null) {
            dialog.setProject(project)
        }
        if (programList != null) {
            dialog.setProgramList(programList)
        }
        dialog.setListener(object : ProgramListDialog.ProgramPlaceOrderResult {
            override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
                callback?.onBuySuccess(anchorId, program)
            }

            override fun onPlaceOrderFailure(error: String?) {
                callback?.onBuyFailure(error)
            }
        })

        return dialog
    }

    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {
        // The flag reads true once the guide has been saved for that context, so the dialog shows
        // only while it is false.
        val isShowGuide = if (isChatting) GuideKeyValue.getInstance().showGuideChatProgramList() else GuideKeyValue.getInstance().showGuideCallProgramList()
        // Trace, with a role other than 4: the first chat-side call shows the guide and saves the
        // chat flag. A second chat-side call skips it. The first call-side call still shows it.
        if (UserManager.instance().role != 4 && !isShowGuide) { // 主播角色 或者 已经弹过一次之后不再自动弹出
            val dialog: BaseNewDialog = ProgramGuideDialog()
            val bundle = Bundle()
            bundle.putBoolean("isChatting", isChatting)
            dialog.showDialog(context, bundle)

            // The flag is saved right after showing, not when the dialog is dismissed.
            if (isChatting)
                GuideKeyValue.getInstance().saveGuideChatProgramList()
            else
                GuideKeyValue.getInstance().saveGuideCallProgramList()
        }

    }

    override fun init(context: Context?) {
    }
}
