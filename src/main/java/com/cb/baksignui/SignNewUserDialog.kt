/*
 * Shows a sign-in dialog that cannot be cancelled and lists prizes in a grid, with a button that
 * claims the first claimable prize. The presenter created in parseBundle exposes two streams.
 * listLiveData fills the adapter and fades the button when nothing is claimable. signInResult
 * either opens SignSuccessDialog and closes this dialog, or enables the button again. The button
 * stays disabled while a request is pending.
 */
package com.cb.baksignui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.baksignui.databinding.DialogSignNewUserBinding
import com.cb.sign.SignInPresenter
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.Prize

/**
 * des: 新用户签到弹窗
 */
class SignNewUserDialog : BaseCenterDialog() {
    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    private var viewBinding: DialogSignNewUserBinding? = null
    private var adapter: DialogPrizeAdapter? = null
    private var presenter: SignInPresenter? = null
    private var autoShow = false

    override fun parseBundle(bundle: Bundle?) {
        // Scoped to this dialog through ViewModelProvider(this); initData observes it, so it must
        // be set before that runs.
        presenter = ViewModelProvider(this).get(SignInPresenter::class.java)
        presenter?.attachLifeCycle(this)
        autoShow = bundle?.getBoolean("autoShow", false) ?: false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogSignNewUserBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        // Twelve spans let a row hold either four or three cells.
        val gridLayoutManager = GridLayoutManager(context, 12)
        adapter = DialogPrizeAdapter(context)
        viewBinding?.prizeRecycler?.layoutManager = gridLayoutManager
        viewBinding?.prizeRecycler?.adapter = adapter
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions 0 to 3 take 3 spans each, so four cells fit in the first row; later
                // positions take 4 spans, so three fit per row. Position 4, for example, gets 12 /
                // 3 = 4.
                return if (position > 3) 12 / 3 else 12 / 4
            }
        }

        //点击关闭按钮
        viewBinding?.btnClose?.setOnClickListener { dismissDialog() }
        //点击签到按钮
        viewBinding?.signBtn?.setOnClickListener {
            signIn()
        }
    }

    override fun initData() {
        presenter?.listLiveData?.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            // The button state below is worked out from the adapter after this list is appended.
            adapter?.addAll(it)
            //如果已经全部签到则按钮置灰
            if (adapter?.getCanGetPrize() == null) {
                // The faded button can still be clicked, but signIn finds no prize and sends
                // nothing.
                viewBinding?.signBtn?.text = resources.getString(R.string.signed_in)
                viewBinding?.signBtn?.alpha = 0.5f
            } else {
                viewBinding?.signBtn?.alpha = 1.0f
            }
        }

        presenter?.signInResult?.observe(this) {
            // The prize is read again when the result arrives, so the success dialog shows
            // whatever prize is first claimable at that moment.
            val canGetPrize = adapter?.getCanGetPrize()
            if (it && canGetPrize != null) {
                //签到领取奖励
                showSuccessDialog(canGetPrize)
            } else {
                // On failure, or when no prize is left, the button is enabled again so the user
                // can retry.
                viewBinding?.signBtn?.isEnabled = true
                viewBinding?.signBtn?.isClickable = true
            }
        }
    }

    private fun signIn() {
        val canGetPrize = adapter?.getCanGetPrize()
        if (canGetPrize != null) {
            // Disabled before the request so repeated taps cannot send more sign-ins before
            // signInResult reports back.
            viewBinding?.signBtn?.isEnabled = false
            viewBinding?.signBtn?.isClickable = false
            presenter?.signIn(canGetPrize.id)
        }
    }

    private fun showSuccessDialog(prize: Prize) {
        val dialog = SignSuccessDialog()
        var bundle = Bundle()
        bundle.putParcelable("prize", prize)
        dialog.showDialog(context, bundle)
        // The success dialog is shown with this dialog's context before this dialog is dismissed.
        dismissDialog()
    }
}
