/*
 * Center dialog that prompts the user to call an anchor about a program. parseBundle reads the
 * anchor id and the program from the arguments. initView then tracks the popup, wires the call and
 * close buttons, and fetches the anchor's profile to fill in the avatar. The dialog is set
 * non-cancelable, so its two buttons are the way out.
 */
package com.cb.bakprogramkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import com.cb.report.Analytics
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.setThrottleListener
import com.library.common.glide.ImageLoader
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.repository.UserRepo

/**
 * Description: 节目单的引导dialog
 */
class CallGuideDialog : BaseCenterDialog() {
    private var programList: ProgramList? = null
    private var anchorId: String? = ""
    /**
     * Runs only when the close icon is tapped, after the dialog is dismissed; the call button does
     * not invoke it.
     */
    var onClose: (() -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        programList = bundle?.getSerializable("program_item") as ProgramList
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_call_guide, container, false)
    }

    override fun initView(view: View?) {
        val mp = mutableMapOf<String, String>()
        // A null anchorId becomes the text "null" here, because the string template formats the
        // value as-is.
        mp["anchor_id"] = "$anchorId"
        Analytics.track("popup_im_program", mp)
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Clicks are throttled at 1000 ms. The call is started before the dialog dismisses itself.
        view?.findViewById<LinearLayoutCompat>(R.id.llCall)?.setThrottleListener(1000L) {
            CallingServiceProvider.call("unlock_program_video_call", anchorId)
            dismissDialog()
        }
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismissDialog()
            onClose?.invoke()
        }
        val ivAvatar: ImageView? = view?.findViewById(R.id.rivAvatar)

        // anchorId must parse as an Int, for example "1024". The avatar is set only when the
        // response reports success; a failure leaves it empty.
        UserRepo.getUserInfoByNetWork(this@CallGuideDialog, anchorId?.toInt()!!, object : BaseObserver<AnchorData?>() {
            override fun onSuccess(data: BaseResponse<AnchorData?>?) {
                if (data?.isSuccess() == true) {
                    ImageLoader.loadImg(requireContext(), data.data?.anchor?.avatar, ivAvatar)
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })

    }

    override fun initData() {
    }

    /**
     * Returns the wrap-content constant as a float rather than a fraction of the screen width.
     */
    override fun setDialogWidthRate(): Float {
        return ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
    }
}
