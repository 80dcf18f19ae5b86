/*
 * Runs a non-cancelable insufficient-balance dialog that offers a top-up, an optional rewarded ad
 * for more cards, and a close button. A bundle flag decides whether the ad option is shown.
 * Tapping it asks CardsPresenter, and the isShowAd LiveData observed in initData then either plays
 * an ad or dismisses the dialog. Playing the ad tries one ad slot and then another, logs each ad
 * callback, and on close opens CardRewardsDialog before dismissing. The presenter is created in
 * initView and read in initData, so that order is required for the observer to attach.
 */
package com.cb.bakstoreui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakstoreui.ProductManager
import com.cb.bakstoreui.databinding.DialogInsufficientBalanceBinding
import com.cb.bakstoreui.listener.ChargeDialogListener
import com.cb.report.Analytics
import com.cb.store.CardsPresenter
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.payEventValue

/**
 * Dialog shown when the card balance is insufficient.
 */
class InsufficientBalanceDialog : BaseCenterDialog() {
    /**
     * Assigned in getRootView; every later access is null-safe.
     */
    private var dialogBinding: DialogInsufficientBalanceBinding? = null
    /**
     * Null when no bundle was passed, in which case the layout's own visibility for the ad option
     * is kept; a bundle without the key gives false.
     */
    private var isShowAd: Boolean? = null
    private var presenter:CardsPresenter? = null
    /**
     * Also set through setChargeListener; only closeDialog is ever called on it, from the close
     * button.
     */
    var listener: ChargeDialogListener? = null

    override fun parseBundle(bundle: Bundle?) {
        this.isShowAd = bundle?.getBoolean("isShowAd")
    }

    fun setChargeListener(listener: ChargeDialogListener?){
        this.listener = listener
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogInsufficientBalanceBinding.inflate(inflater,container,false)
        return dialogBinding?.root
    }

    override fun initView(root: View?) {
        // Back presses and outside taps do nothing, so the dialog ends only through its buttons or
        // the ad flow.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Scoped to this dialog, so the ViewModel lives as long as the dialog does.
        presenter = ViewModelProvider(this)[CardsPresenter::class.java]
        isShowAd?.let { isShow ->
            if (isShow){
                dialogBinding?.llGetMoreCards?.visible()
            }else{
                dialogBinding?.llGetMoreCards?.gone()
            }
        }
        trackPayEvent("pop_recharge")
        dialogBinding?.let {
            it.llTopUp.setOnClickListener {
                ProductManager.getInstance().showPaymentCardsDialog(requireContext())
                trackPayEvent("pop_fuzzy_msg_topup")
            }
            it.llGetMoreCards.setOnClickListener {
                // The answer comes back through isShowAd, which is observed in initData, not
                // through a return value.
                presenter?.getAdShow("get_more_cards", )
                Analytics.track("get_more_cards")
            }

            it.ivClose.setOnClickListener {
                listener?.closeDialog()
                trackPayEvent("pop_fuzzy_msg_no")
                dismissDialog()
            }
        }

    }

    override fun initData() {
        // Bound to the dialog's lifecycle: true starts the ad, false simply closes the dialog.
        presenter?.isShowAd?.observe(this) {
            if (it){
                showAd()
            }else{
                dismissDialog()
            }
        }
    }

    private fun showAd() {
        // Slot 0 is tried first; isReady and adId end up holding whichever slot was checked last,
        // and those are the values logged and used below.
        var adId = AdvertFactory.create().getAdId(0)
        var isReady = AdvertFactory.create().isReady(adId)
        if (!isReady) {
            // Fall back to the second ad type when the first one isn't ready
            adId = AdvertFactory.create().getAdId(1)
            isReady = AdvertFactory.create().isReady(adId)
        }
        Analytics.track("ad_call", mapOf("placement_id" to (adId ?: ""), "adFormat" to "RewardedVideo", "placement" to "get_more_cards", "ad_if_ready" to isReady))
        // With no ready ad or no host activity, the dialog closes and no reward card is shown.
        if (!isReady || activity == null) {
            dismissDialog()
            return
        }
        AdvertFactory.create().showAd(adId, activity!!, object : AdvertAdapterListener() {
            // Makes sure ad_revenue is logged once per ad: from onAdReward, or else from
            // onAdClose.
            private var revenueTracked = false

            override fun onAdShow(ad: AdvertInfo?) {
                super.onAdShow(ad)
                Analytics.track("ad_show", mapOf("placement_id" to (ad?.placementId ?: ""), "adFormat" to (ad?.adFormat ?: ""), "placement" to "get_more_cards"))
            }

            override fun onAdEnd(ad: AdvertInfo?) {
                super.onAdEnd(ad)
                Analytics.track("ad_complete", mapOf("placement_id" to (ad?.placementId ?: ""), "adFormat" to (ad?.adFormat ?: ""), "placement" to "get_more_cards"))
            }

            override fun onAdReward(ad: AdvertInfo?) {
                super.onAdReward(ad)
                revenueTracked = true
                Analytics.track("ad_revenue", mapOf("countryCode" to (ad?.countryCode ?: ""), "revenue" to (ad?.revenue ?: 0.0), "currency" to (ad?.currency ?: ""),
                    "networkName" to (ad?.networkName ?: ""), "adUnitild" to (ad?.adUnitild ?: ""), "adFormat" to (ad?.adFormat ?: ""), "placement" to "get_more_cards"))
            }

            override fun onAdClose(ad: AdvertInfo?) {
                super.onAdClose(ad)
                // Covers an ad closed without a reward callback; missing fields fall back to empty
                // strings and 0.0.
                if (!revenueTracked) {
                    revenueTracked = true
                    Analytics.track("ad_revenue", mapOf("countryCode" to (ad?.countryCode ?: ""), "revenue" to (ad?.revenue ?: 0.0), "currency" to (ad?.currency ?: ""),
                        "networkName" to (ad?.networkName ?: ""), "adUnitild" to (ad?.adUnitild ?: ""), "adFormat" to (ad?.adFormat ?: ""), "placement" to "get_more_cards"))
                }
                // Runs on every close, whether or not the reward callback fired.
                showRewardCard()
            }
        })

    }

    private fun showRewardCard() {
        // requireContext throws once the dialog is detached, so the reward dialog is skipped then,
        // but this dialog is still dismissed.
        if (isAdded) {
            CardRewardsDialog().showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    override fun setDialogWidthRate(): Float {
        return 0.85F
    }

    private fun trackPayEvent(eventName: String){
        // payEventValue is shared, so its pop fields are overwritten before each track, and every
        // event sent from here carries card_popup and 8202.
        with(payEventValue){
            pop_type = "card_popup"
            pop_code = "8202"
            Analytics.track(eventName,toMap())
        }
    }
}
