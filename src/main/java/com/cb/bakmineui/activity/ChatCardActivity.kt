/*
 * Shows a card number passed in the launching intent, pulses an indicator view with an endless
 * scale-and-fade animation, and sends the send button to the store's insufficient-balance dialog.
 * The animator is created lazily, configured and started in initView, and cancelled in onDestroy;
 * the back button just finishes the activity.
 */
package com.cb.bakmineui.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.cb.bakmineui.R
import com.cb.bakmineui.databinding.ActivityChatCardBinding
import com.cb.base.BaseActivity
import com.cb.router.provider.StoreServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.structure.IBaseView

class ChatCardActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    private var binding: ActivityChatCardBinding? = null

    private val valueAnim by lazy {
        ValueAnimator.ofFloat(0.8f, 1.0f)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat_card
    }

    override fun initViewBinding(rootView: View?) {
        binding = rootView?.let { ActivityChatCardBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val cardNum = intent.getStringExtra("card_num")
        binding?.tvChatCardNum?.text = cardNum
        valueAnim.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            // Alpha fades as the animation progresses but never drops below 0.2: at fraction 0.5
            // it is 0.5, and from fraction 0.8 onward it stays at 0.2.
            val alpha = Math.max((1 - it.animatedFraction), 0.2f)
            binding?.animView?.let { animView ->
                animView.scaleX = animatedValue
                animView.scaleY = animatedValue
                animView.alpha = alpha
            }
        }
        valueAnim.duration = 500
        valueAnim.repeatMode = ValueAnimator.REVERSE
        valueAnim.repeatCount = ValueAnimator.INFINITE
        valueAnim.start()
        binding?.btnSend?.setOnClickListener {
            StoreServiceProvider.showPayInsufficientDialog(
                this@ChatCardActivity,
                "8205"
            )
        }
        binding?.ivBack?.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // An infinitely repeating animator keeps firing update callbacks until it is cancelled, so
        // it is stopped here when the activity is destroyed.
        valueAnim.cancel()
    }
}
