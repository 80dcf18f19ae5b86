/*
 * Shows a bottom sheet with three actions: clear chat history, cancel, and a do-not-disturb
 * switch. initData reads the current do-not-disturb state from CommonModel, shows it on
 * imageSwitch and caches it in CommonDataStore. Tapping the switch checks that cached value. If it
 * is set, setDisturbStatus runs at once; if not, a DoNotDisturbDialog must be confirmed first. A
 * successful setDisturbStatus response updates the switch, analytics, toast and cache, then closes
 * the sheet.
 */
package com.cb.bakimkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cb.bakimkit.R
import com.cb.bakimkit.databinding.DialogMessageMoreFuncBinding
import com.cb.report.Analytics
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.CommonDataStore
import com.library.common.view.CommonToast
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.model.CommonModel

class MessageMoreFuncDialog : BaseBottomDialog() {
    private lateinit var dialogBinding: DialogMessageMoreFuncBinding
    /**
     * The caller-supplied handler for the clear-history action, set through
     * setOptionClickListener.
     */
    private var listener: MessageOptionClickListener? = null

    /**
     * Created on first use, in initData or setDisturbStatus, and bound to this dialog's lifecycle.
     */
    private val commonModel: CommonModel by lazy { CommonModel(lifecycle) }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogMessageMoreFuncBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        // The listener gets the clicked view, and then the sheet closes even when no listener was
        // set.
        dialogBinding.deleteHistoryBtn.setOnClickListener {
            listener?.onClearHistory(it)
            dismissDialog()
        }

        dialogBinding.cancelBtn.setOnClickListener {
            dismissDialog()
        }

        // The decision uses the locally cached status, not imageSwitch's selected state, so it
        // follows whatever was last saved to CommonDataStore.
        dialogBinding.ivTopSwitch.setOnClickListener {
            if (CommonDataStore.get().getDisturbStatus()) {
                setDisturbStatus()
            } else {
                showDoNotDisturbDialog()
            }
        }
    }

    private fun showDoNotDisturbDialog() {
        val da = DoNotDisturbDialog()
        // The request is sent only from the confirm callback. Dismissing the confirmation without
        // confirming leaves the status untouched.
        da.confirm = {
            Analytics.track("open_do_ont_disturb")
            setDisturbStatus()
        }
        da.showDialog(context, null)
    }

    override fun initData() {
        // Only a response with isSuccess and a non-null body updates the switch and the cache.
        // Failures keep the earlier cached value.
        commonModel.getNotDisturbStatus(object : BaseObserver<DisturbEntity>() {
            override fun onSuccess(data: BaseResponse<DisturbEntity>?) {
                if (data != null && data.isSuccess) {
                    data.data?.apply {
                        dialogBinding.imageSwitch.isSelected = is_switch
                        CommonDataStore.get().saveDisturbStatus(is_switch)
                    }
                }
            }

            override fun onFailure(e: Throwable?) = Unit
        })
    }

    private fun setDisturbStatus() {
        // setNotDisturbStatus takes no state argument. The new state is read from is_switch in the
        // response, and the switch, analytics event and toast text follow that value.
        commonModel.setNotDisturbStatus(object : BaseObserver<DisturbEntity>() {
            override fun onSuccess(data: BaseResponse<DisturbEntity>?) {
                if (data != null && data.isSuccess) {
                    data.data?.apply {
                        if (is_switch) {
                            dialogBinding.imageSwitch.isSelected = true
                            Analytics.track("click_do_ont_disturb")
                            // getString needs the fragment to be attached, so the toast is skipped
                            // if the response arrives after the sheet is gone.
                            if (isAdded) {
                                CommonToast.makeText().show(getString(R.string.str_disturb_enable))
                            }
                        } else {
                            Analytics.track("click_disturb")
                            dialogBinding.imageSwitch.isSelected = false
                            if (isAdded) {
                                CommonToast.makeText().show(getString(R.string.str_disturb_disable))
                            }
                        }
                        // The sheet stays open 500 ms after the switch flips, and the cache is
                        // saved right away, not after the delay.
                        dialogBinding.imageSwitch.postDelayed({
                            dismissDialog()
                        }, 500)
                        CommonDataStore.get().saveDisturbStatus(is_switch)
                    }
                }
            }

            override fun onFailure(e: Throwable?) = Unit
        })
    }

    /**
     * Replaces any earlier listener; passing null turns off the clear-history callback.
     */
    fun setOptionClickListener(listener: MessageOptionClickListener?) {
        this.listener = listener
    }

    interface MessageOptionClickListener {
        fun onClearHistory(view: View)
    }

    /**
     * This dialog reads no arguments.
     */
    override fun parseBundle(bundle: Bundle?) {
    }
}
