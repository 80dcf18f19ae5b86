/*
 * Shows the reward after a successful sign-in, using the middle picture and reward description of
 * the prize stored under "prize" in its bundle. Cancelling and touching outside are turned off, so
 * only the close button dismisses it. The content is filled in initData, using the viewBinding
 * created in getRootView.
 */
package com.cb.baksignui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.baksignui.databinding.DialogSignSuccessBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.Prize

/**
 * des: 签到成功
 */
class SignSuccessDialog : BaseCenterDialog() {
    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    private var viewBinding: DialogSignSuccessBinding? = null
    private var prize: Prize? = null

    override fun parseBundle(bundle: Bundle?) {
        prize = bundle?.getParcelable("prize")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogSignSuccessBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        //点击关闭按钮
        viewBinding?.btnClose?.setOnClickListener { dismissDialog() }
    }

    /**
     * Safe calls skip the image and the text when the binding or the prize is null.
     */
    override fun initData() {
        ImageLoader.loadImg(context, prize?.middle_pic, viewBinding?.prizeImg)
        viewBinding?.prizeRewardTv?.text = prize?.reward_desc
    }

}
