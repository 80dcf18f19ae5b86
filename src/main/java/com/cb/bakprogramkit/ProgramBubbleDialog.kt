/*
 * A full-screen dialog with no dimming that shows a scrolling marquee of programs for one anchor
 * and then closes itself. initData gets a ProgramPresenter from ViewModelProvider, attaches this
 * dialog as its view and asks for the anchor's program list. The presenter answers through
 * onProgramList, which hands the list to a MarqueeAdapter and starts the marquee. initView plays
 * an enter scale animation on the guide image. Six seconds later an exit animation runs, and the
 * dialog is dismissed when it ends.
 */
package com.cb.bakprogramkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.cb.program.IProgramView
import com.cb.program.ProgramPresenter
import com.cb.router.service.program.ProgramBubbleClickCallback
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ProgramList
import com.ui.view.marquee.MarqueeView

class ProgramBubbleDialog : BaseCenterDialog(), IProgramView {

    private var programView: MarqueeView? = null
    /**
     * Starts as the empty string, but parseBundle always overwrites it, so it can become null and
     * is passed as is to getProgramList.
     */
    private var anchorId: String? = ""
    /**
     * Read only by the marquee click. If setListener was never called, a tap just closes the
     * dialog.
     */
    private var listener: ProgramBubbleClickCallback? = null
    private var ivGuideView: ImageView? = null
    private var presenter: ProgramPresenter? = null

    override fun parseBundle(bundle: Bundle?) {
        this.anchorId = bundle?.getString("anchorId")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.dialog_bubble_program, container, false)

    override fun onStart() {
        super.onStart()
        // Done in onStart after super, when the dialog's window is available. A zero dimAmount
        // leaves the screen behind fully visible.
        val window = dialog?.window
        val windowParams = window?.attributes
        windowParams?.dimAmount = 0.0f
        window?.attributes = windowParams
    }

    override fun initView(view: View?) {
        setDialogCancelable(true)
        initWidthRate(-1f)
        initHeightRate(-1f)
        programView = view?.findViewById(R.id.tvProgramView)
        ivGuideView = view?.findViewById(R.id.ivGuideView)
        // A tap on the root layout outside the marquee closes the dialog without notifying the
        // listener.
        view?.findViewById<ConstraintLayout>(R.id.cslRoot)?.apply {
            setOnClickListener {
                dismissDialog()
            }
        }

        showEnterAnim()

        // Closes the dialog first and then notifies the listener, so the host reacts after the
        // bubble is gone.
        programView?.setOnClickListener {
            dismissDialog()
            listener?.onClick()
        }

        // The exit animation is delayed by 6 × 1000 = 6000 ms. The isAdded check matters because
        // showOutAnim calls requireContext, which throws once the fragment is detached.
        programView?.postDelayed({
            if (isAdded) {
                showOutAnim()
            }
        }, 6 * 1000)
    }

    private fun showEnterAnim() {
        val scaleAnimation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.scale_enter_animation)
        // fillAfter keeps the image at its final scaled state instead of snapping back when the
        // animation ends.
        scaleAnimation.fillAfter = true
        ivGuideView?.startAnimation(scaleAnimation)
    }

    private fun showOutAnim() {
        val scaleAnimation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.scale_out_animation)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Closing is tied to the end of the exit animation, so the image finishes shrinking
            // before the dialog disappears.
            override fun onAnimationEnd(animation: Animation?) {
                dismissDialog()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        scaleAnimation.fillAfter = true
        ivGuideView?.startAnimation(scaleAnimation)
    }

    override fun initData() {
        //获取订单价格
        presenter =
            ViewModelProvider(this).get(ProgramPresenter::class.java)
        // The view is attached before the request, so the presenter has a target for its
        // onProgramList callback.
        presenter?.onAttachView(this)
        presenter?.getProgramList(anchorId)
    }

    override fun onProgramList(list: List<ProgramList>?) {
        // A null list leaves the marquee empty and not started. An empty list still reaches the
        // adapter.
        if (list == null) {
            return
        }
        programView?.setAdapter(MarqueeAdapter(list))
        programView?.start()
    }

    fun setListener(listener: ProgramBubbleClickCallback) {
        this.listener = listener
    }

    /**
     * The order, payment and promotion callbacks of IProgramView do nothing in this dialog.
     */
    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
    }

    override fun onPlaceOrderFailure(error: String?) {
    }

    override fun viewAdVipDialog() {
    }

    override fun viewAdCoinDialog() {
    }

    override fun showWillingDiamond() {
    }

    override fun showWillingVip() {
    }

    override fun showCardCharge() {
    }

    override fun showFirstChargeVip() {
    }

    override fun showNewUserGift() {
    }

    override fun onNeedChargeVip() {
    }

    override fun onNeedChargeCoin() {
    }

    override fun showPayInsufficientDialog(code: String) {
    }

    override fun showAdCard() {
    }

}
