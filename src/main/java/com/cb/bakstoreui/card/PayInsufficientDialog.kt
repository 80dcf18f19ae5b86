/*
 * Shows a centered pop-up when a payment lacks balance, with its top images and its top-up target
 * chosen by the code string read from the arguments. The dialog serves as the ICardView of a
 * CardsPresenter. The presenter's callbacks either route to a store screen or open another store
 * dialog, and each of these callbacks closes this dialog first. The presenter's isShowAd value
 * decides whether a rewarded ad plays or the dialog simply closes. The fields code, dialogBinding
 * and presenter are shared by initView, the click handlers and the later callbacks, and every
 * analytics event here carries the code.
 */
package com.cb.bakstoreui.card

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakstoreui.ProductManager
import com.cb.bakstoreui.R
import com.cb.bakstoreui.databinding.DialogPayInsufficientBinding
import com.cb.bakstoreui.listener.ChargeDialogListener
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.store.CardsPresenter
import com.cb.store.ICardView
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue

class PayInsufficientDialog : BaseCenterDialog() , ICardView {
    /**
     * Stays null until initView, and every use goes through ?., so presenter work before initView
     * or after a failed attach does nothing.
     */
    private var presenter: CardsPresenter? = null
    /**
     * Set in getRootView, and initView skips all view setup while it is still null.
     */
    private var dialogBinding: DialogPayInsufficientBinding? = null
    /**
     * Null when there is no bundle or no "code" key: then no images are set, top-up only closes
     * the dialog, and strings built from it read "null", for example the ad key
     * "pay_insufficient_dialog_null".
     */
    private var code: String? = null
    /**
     * Only the close button uses it; a null listener is skipped there.
     */
    var listener: ChargeDialogListener? = null

    override fun parseBundle(bundle: Bundle?) {
        code = bundle?.getString("code")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // attachToRoot is false because the caller attaches the returned root itself.
        dialogBinding = DialogPayInsufficientBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    override fun initView(view: View?) {
        // With both cancel paths off, the dialog can be left only through its buttons, an ad
        // outcome or a presenter callback.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // ViewModelProvider(this) scopes the presenter to this dialog, so the same instance is
        // handed back for as long as this owner lives.
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)
        // Attaching makes the presenter's ICardView calls, such as goVipStore or onShowAd, land on
        // this dialog.
        presenter?.onAttachView(this)

        // trackEvent reads code, so parseBundle must already have run for the event to carry it.
        trackEvent("pop_recharge")


        dialogBinding?.let { binding ->
            // The popup code selects which product (VIP, coins or cards) is shown
            code?.let { code ->
                when (code) {
                    "8203" -> {
                        binding.ivTopImg.setImageResource(R.drawable.img_dia_vip_grey)
                        binding.ivTopUp.setImageResource(R.drawable.img_dia_vip)
                    }
                    "8204" -> {
                        binding.ivTopImg.setImageResource(R.drawable.img_dia_coins_grey)
                        binding.ivTopUp.setImageResource(R.drawable.img_coin_comm)
                    }
                    "8205" -> {
                        binding.ivTopImg.setImageResource(R.drawable.img_dia_card_grey)
                        binding.ivTopUp.setImageResource(R.drawable.ic_cards_white)
                    }
                }
            }

            // The event is tracked and the dialog closed before navigating; an unknown code
            // therefore just closes the dialog without navigating anywhere.
            binding.llTopUp.setOnClickListener {
                trackEvent("pop_fuzzy_msg_topup")
                dismissDialog()
                when (code) {
                    "8203" -> {
                        RouteHelper.buildPostcard("/store/vip/activity")
                            .withString("source", "pay_insufficient")
                            .navigation()
                    }
                    "8204" -> {
                        RouteHelper.buildPostcard("/store/diamonds/activity")
                            .withString("source", "pay_insufficient")
                            .navigation()
                    }
                    "8205" -> {
                        ProductManager.getInstance().showPaymentCardsDialog(requireContext())
                    }
                }

            }
            binding.llNoThanks.setOnClickListener {
                // This handler does not dismiss the dialog; closing is left to presenter callbacks
                // such as onDismissDialog, the isShowAd value or one of the show methods.
                presenter?.noThank()
                trackEvent("pop_fuzzy_msg_no")
            }
            binding.ivClose.setOnClickListener {
                // The listener is told before the dialog goes away.
                listener?.closeDialog()
                dismissDialog()
            }
        }
    }

    override fun initData() {
        // Observed with this dialog as lifecycle owner: true tries a rewarded ad, false closes the
        // dialog.
        presenter?.isShowAd?.observe(this, {
            if (it) showAd() else dismissDialog()
        })
    }

    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    override fun onDismissDialog() {
        dismissDialog()
    }

    override fun showInsufficientBalance(code: String) {
    }

    override fun onShowAd() {
        // The ad key is built from the code, so "8204" gives "pay_insufficient_dialog_8204".
        presenter?.getAdShow("pay_insufficient_dialog_$code")
    }

    override fun goVipStore() {
        // Unlike the top-up button, which sends source "pay_insufficient" and no pop code, this
        // route sends source "vip_store" together with pop_code.
        dismissDialog()
        RouteHelper.buildPostcard("/store/vip/activity")
            .withString("source", "vip_store")
            .withString("pop_code", code)
            .navigation()
    }

    override fun viewAdVipDialog() {
        TODO("Not yet implemented")
    }

    override fun goDiamondStore() {
        dismissDialog()
        // Sends source "coin_store" plus pop_code, while the top-up button opens the same route
        // with source "pay_insufficient".
        RouteHelper.buildPostcard("/store/diamonds/activity")
            .withString("source", "coin_store")
            .withString("pop_code", code)
            .navigation()
    }

    override fun viewAdCoinDialog() {
        TODO("Not yet implemented")
    }

    override fun showNewUser() {
        // Each show method below closes this dialog before opening a store dialog with this
        // dialog's context, so only one of them is on screen at a time.
        dismissDialog()
        StoreServiceProvider.showNewUserDialog(requireContext(), Gravity.CENTER,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showFirstChargeVip() {
        dismissDialog()
        StoreServiceProvider.showFirstChargeVipDialog(requireContext(), Gravity.CENTER,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    fun showVipLimit() {

    }

    override fun showCardCharge() {
        dismissDialog()
        // Only the boolean passed here, false, differs from showAdCard, which passes true.
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(),false,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showAdCard() {
        dismissDialog()
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(),true,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showWillingVip() {
        dismissDialog()
        StoreServiceProvider.showVipWillingDialog(requireContext(), Gravity.CENTER,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showWillingDiamond() {
        dismissDialog()
        StoreServiceProvider.showDiamondWillingDialog(requireContext(), Gravity.CENTER,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showVipChargeDialog() {
        dismissDialog()
        StoreServiceProvider.showVipChargeDialog(requireContext(), Gravity.CENTER,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showCoinChargeDialog() {
        dismissDialog()
        StoreServiceProvider.showCoinChargeDialog(requireContext(), Gravity.CENTER,object : IStoreCallback{
            override fun closeDialog() {
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    private fun showAd() {
        // Fall back to the second ad slot when the first one isn't ready
        var placementId = AdvertFactory.create().getAdId(0)
        var isReady = AdvertFactory.create().isReady(placementId)
        if (!isReady){
            placementId = AdvertFactory.create().getAdId(1)
            isReady = AdvertFactory.create().isReady(placementId)
        }

        // ad_call is sent whether or not an ad is ready; a null placement id is reported as "" and
        // ad_if_ready records the result of the second check when the first slot failed.
        Analytics.track(
            "ad_call",
            mutableMapOf<String, Any>(
                "placement_id" to (placementId ?: ""),
                "adFormat" to "RewardedVideo",
                "placement" to "get_more_cards",
                "ad_if_ready" to isReady
            )
        )

        if (isReady) {
            // The ad is shown on the activity that ActivityLifecycleCallback reports as current,
            // and the dialog's own activity is used when that is null.
            AdvertFactory.create()
                .showAd(placementId, ActivityLifecycleCallback.getInstance().currentActivity
                    ?: requireActivity(),
                    object : AdvertAdapterListener() {
                        // This flag belongs to one listener object, so one ad showing sends
                        // ad_revenue at most once across onAdShow and onAdReward.
                        private var revenueTracked = false

                        override fun onAdClose(advertInfo: AdvertInfo?) {
                            super.onAdClose(advertInfo)
                            // Closing the ad also closes this dialog; the reward itself triggers
                            // no action here.
                            dismissDialog()
                        }

                        override fun onAdShow(advertInfo: AdvertInfo?) {
                            super.onAdShow(advertInfo)
                            Analytics.track(
                                "ad_show",
                                mutableMapOf<String, Any>(
                                    "placement_id" to (advertInfo?.placementId ?: ""),
                                    "adFormat" to (advertInfo?.adFormat ?: ""),
                                    "placement" to code.toString()
                                )
                            )
                            // onAdReward sends "ad_revenue" only when it has not already been sent
                            // here. Missing revenue is sent as 0.0.
                            revenueTracked = true
                            Analytics.track("ad_revenue", mutableMapOf<String, Any>(
                                "countryCode" to (advertInfo?.countryCode?:""),
                                "revenue" to (advertInfo?.revenue?:0.0),
                                "currency" to (advertInfo?.currency?:""),
                                "networkName" to (advertInfo?.networkName?:""),
                                "adUnitild" to (advertInfo?.adUnitild?:""),
                                "adFormat" to (advertInfo?.adFormat?:""),
                                "placement" to code.toString(),
                            ))
                        }

                        override fun onAdEnd(advertInfo: AdvertInfo?) {
                            super.onAdEnd(advertInfo)
                            // ad_complete uses the same fields as ad_show, with "" in place of
                            // missing values and the code as placement.
                            Analytics.track(
                                "ad_complete",
                                mutableMapOf<String, Any>(
                                    "placement_id" to (advertInfo?.placementId ?: ""),
                                    "adFormat" to (advertInfo?.adFormat ?: ""),
                                    "placement" to code.toString()
                                )
                            )
                        }

                        override fun onAdReward(advertInfo: AdvertInfo?) {
                            super.onAdReward(advertInfo)
                            // This send happens only when onAdReward arrives without an earlier
                            // onAdShow on this listener, with the same fields and defaults as in
                            // onAdShow.
                            if (!revenueTracked) Analytics.track("ad_revenue", mutableMapOf<String, Any>(
                                "countryCode" to (advertInfo?.countryCode?:""),
                                "revenue" to (advertInfo?.revenue?:0.0),
                                "currency" to (advertInfo?.currency?:""),
                                "networkName" to (advertInfo?.networkName?:""),
                                "adUnitild" to (advertInfo?.adUnitild?:""),
                                "adFormat" to (advertInfo?.adFormat?:""),
                                "placement" to code.toString(),
                            ))
                        }
                    })
        } else {
            // When neither ad slot is ready, the dialog closes without showing an ad.
            dismissDialog()
        }
    }


    private fun showRewardCard() {
        if (isAdded) CardRewardsDialog().showDialog(requireContext(), null)
        dismissDialog()
    }

    private fun trackEvent(eventName: String) {
        // Fills the shared pay event with pop_type "card_popup" and the current code, so every
        // event from this dialog carries the code, or null when none was given.
        val pay = getPayEventValue()
        pay.pop_type = "card_popup"
        pay.pop_code = code
        Analytics.track(eventName, pay.toMap())
    }
}
