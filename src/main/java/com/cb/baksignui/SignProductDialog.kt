/*
 * Shows one prize's picture and middle description, taken from the Parcelable stored under "prize"
 * in its bundle. DialogPrizeAdapter opens it when a prize cell is tapped. initView reads the prize
 * field, so parseBundle has to fill it first. A missing prize leaves the image load and the text
 * null.
 */
package com.cb.baksignui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.baksignui.databinding.DialogSignProductBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.Prize

/**
 * des: 产品弹窗
 */
class SignProductDialog : BaseCenterDialog() {
    override fun setDialogWidthRate(): Float {
        return 0.66f
    }

    private var viewBinding: DialogSignProductBinding? = null
    private var prize: Prize? = null

    override fun parseBundle(bundle: Bundle?) {
        prize = bundle?.getParcelable("prize")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogSignProductBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        ImageLoader.loadImg(context, prize?.small_pic, viewBinding?.prizeImg)
        viewBinding?.prizeDescTv?.text = prize?.middle_desc
    }

    /**
     * Left empty because all content is set in initView.
     */
    override fun initData() {

    }

}
