/*
 * Builds a centered gift prompt from bundle arguments. parseBundle reads the sender, gift and
 * super-gift values, then initView fills the texts and images and starts a looping pulse behind
 * the avatar. The sender's avatar comes from a getUser lookup on the IM user service. The optional
 * onShow, onClose and onSend callbacks let the caller react, and close and send each stop the
 * pulse, fire their callback and dismiss.
 */
package com.cb.bakimkit.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakimkit.R
import com.cb.bakimkit.databinding.DialogSendSuperLikeBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseCenterDialog
import com.library.common.glide.ImageLoader

class SendSuperLikeDialogBak : BaseCenterDialog() {

    private lateinit var binding: DialogSendSuperLikeBinding

    var onShow: (()->Unit)? = null
    var onClose:(()->Unit)? = null
    var onSend:(()->Unit)? = null

    private var senderId = ""
    private var giftId = ""
    private var giftTitle = ""
    private var giftIcon = ""
    private var isSuperGift = false

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key falls back to an empty string or false, so the later loads and
        // texts run with empty values instead of failing.
        senderId = bundle?.getString("sender_id") ?: ""
        giftId = bundle?.getString("gift_id") ?: ""
        giftTitle = bundle?.getString("gift_title") ?: ""
        giftIcon = bundle?.getString("gift_icon") ?: ""
        isSuperGift = bundle?.getBoolean("is_super_gift") ?: false
    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = DialogSendSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // Pulsing scale/fade effect behind the avatar, repeated until the dialog is closed
        val scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                // Alpha falls from 1 toward a floor of 0.2 as the fraction grows: at 0.5 it is
                // 0.5, and at 0.9 the raw 0.1 is raised to 0.2.
                val alpha = maxOf(1 - animation.animatedFraction, 0.2f)
                binding.animView.scaleX = scale
                binding.animView.scaleY = scale
                binding.animView.alpha = alpha
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        // Cancelling on detach stops the infinite animator however the dialog goes away, not only
        // through the two buttons.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                scaleAnimator.cancel()
            }
        })
        // onShow has to be assigned before initView runs, or nothing is called.
        onShow?.invoke()
        if (isSuperGift){
            binding.tvSuperLikeDesc.text = getString(R.string.i_want_a_favorite_gift)
        }else{
            binding.tvSuperLikeDesc.text = getString(R.string.str_upgrade_with_gift)
        }
        ImageLoader.loadImg(requireContext(), giftIcon, binding.ivSuperLikeIcon)
        binding.tvSuperLikeTitle.text = giftTitle
        // If the sender is not found, a null avatar URL reaches the loader, with shape_placeholder
        // passed as its fallback.
        val user = IMCore.getService(UserService::class.java).getUser(senderId)
        ImageLoader.loadImg(requireContext(), user?.avatar, binding.rivAvatar, R.drawable.shape_placeholder)
        binding.ivClose.setOnClickListener {
            scaleAnimator.cancel()
            onClose?.invoke()
            dismissDialog()
        }
        binding.btnSend.setOnClickListener {
            scaleAnimator.cancel()
            onSend?.invoke()
            dismissDialog()
        }
    }

    override fun initData() {

    }
}
