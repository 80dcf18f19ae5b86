/*
 * Shows an anchor's program list in a bottom dialog, lets the user order a program, and passes the
 * order result to an outside listener. The flag isChatting, read from the bundle, picks the mode.
 * In chat mode the presenter loads the list and the order button opens a call guide. Otherwise the
 * list must come from setProgramList, and the button either opens a countdown for a locked program
 * or places the order through the presenter. The presenter reports back through the IProgramView
 * callbacks, which open store dialogs, interstitial ads or notify the listener.
 */
package com.cb.bakprogramkit

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.program.IProgramView
import com.cb.program.ProgramPresenter
import com.cb.report.Analytics
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.library.common.base.BaseBottomDialog
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProgramList

/**
 * 节目单
 */
class ProgramListDialog : BaseBottomDialog(), IProgramView {

    /**
     * parseBundle overwrites this with whatever the bundle holds, so it can become null.
     */
    private var anchorId : String? = ""
    private var recyclerView: RecyclerView? = null
    private var adapter: ProgramListAdapter? = null
    internal var presenter: ProgramPresenter? = null
    /**
     * True selects chat mode: the presenter fetches the list, the order button opens
     * CallGuideDialog, and a close event is tracked on dismiss.
     */
    private var isChatting: Boolean = false

    /**
     * Sent with each direct order; a null value is sent as an empty string.
     */
    private var project:String? = ""

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        // A missing bundle or key falls back to direct (non-chat) mode.
        isChatting = bundle?.getBoolean("isChatting")?:false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?) = inflater.inflate(R.layout.dialog_program_list, container, false)

    override fun initView(view: View?) {

        recyclerView = view?.findViewById(R.id.program_recycler)

        // The adapter exists only if the fragment has a context here; otherwise every later
        // adapter call is silently skipped.
        adapter = context?.let { ProgramListAdapter(it,isChatting) }
        // elapsedRealtime is monotonic, so the adapter's reference time is unaffected by changes
        // to the device clock; its countdown is cancelled in onDismiss.
        adapter?.setTempTime(SystemClock.elapsedRealtime())
        recyclerView?.adapter = adapter
        adapter?.setListener(object : ProgramListAdapter.ProgramListAdapterListener{
            override fun onPlaceOrderBtn(view: View, programList: ProgramList) {
                if(isChatting){
                    val callGuideDialog = CallGuideDialog()
                    callGuideDialog.showDialog(context, bundleOf(
                        "anchorId" to anchorId,
                        "program_item" to programList
                    ))
                    // When the call guide closes, an interstitial with placement type 0 is shown
                    // only if the presenter's isShowAd flag is set; showAd clears the flag.
                    callGuideDialog.onClose = {
                        presenter?.let {
                            if(it.isShowAd)showAd(0)
                        }
                    }
                    Analytics.track("click_im_program_list_call", mutableMapOf<String, Any>().apply {
                        // toString turns a null anchorId into the text "null" rather than failing.
                        this["anchor_id"] = anchorId.toString()
                    })
                }else{
                    //确认下单
                    val type = if(programList.second>0){//节目锁定中（解锁pro弹窗）
                        val unlockProDialog = UnlockProDialog()
                        unlockProDialog.showDialog(context , bundleOf(
                            "seconds" to programList.second
                        ))
                        "click_lock_program_video_call"
                    }else{//直接下单
                        // The outcome arrives asynchronously via onPlaceOrderSuccess,
                        // onPlaceOrderFailure or one of the charge callbacks below.
                        presenter?.placeProgramN(anchorId, "order_program_video_call",project?:"", programList)
                        "click_program_video_call"
                    }
                    Analytics.track(type, mutableMapOf<String, Any>().apply {
                        this["anchor_id"] = anchorId.toString()
                        this["program_id"] = programList.programId.toString()
                        this["program_name"] = programList.programName
                        this["program_price"] = programList.programPrice
                        // Type 1 is reported as official; every other value is reported as anchor.
                        this["program_tepe"] = if(programList.type==1) "official" else "anchor"
                        })
                }
            }
        })

        // The close event is tracked only in chat mode.
        setDialogDismissListener {
            if(isChatting){
                Analytics.track("close_im_program", mutableMapOf<String, Any>().apply {
                    this["anchor_id"] = anchorId.toString()
                })
            }
        }
    }

    /**
     *  弹插页广告
     */
    internal fun showAd(type: Int) {
        // Cleared first, so later triggers that check isShowAd do not show another ad until the
        // presenter sets it again.
        presenter?.isShowAd = false
        // Type 0 is used after the call guide closes, and type 1 after the VIP charge dialog
        // closes.
        val placement = when (type) {
            0->{
                "order_programme"
            }
            1->{
                "close_packages_pop"
            }else->{

            }
        }

        // The readiness check comes before tracking, so ad_call is logged with ad_if_ready whether
        // or not the ad is then shown.
        val placement_id = AdvertFactory.create().getAdId(1)
        val ifReady = AdvertFactory.create().isReady(placement_id)
        Analytics.track("ad_call", mutableMapOf<String, Any>().apply {
            this["placement_id"] = placement_id ?: ""
            this["adFormat"] = "Interstitial"
            this["placement"] = placement
            this["ad_if_ready"] = ifReady
        })

        // If the ad is not ready, nothing happens beyond the ad_call event.
        if(ifReady){
            AdvertFactory.create().showAd(placement_id,requireActivity() , object : AdvertAdapterListener() {
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                }
                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)

                    // Fields missing from the AdvertInfo are reported as empty strings.
                    Analytics.track("ad_complete", mutableMapOf<String, Any?>().apply {
                        this["placement_id"] = advertInfo?.placementId?:""
                        this["adFormat"] = advertInfo?.adFormat?:""
                        this["placement"] = placement
                    })
                }
                override fun onAdReward(advertInfo: AdvertInfo?) {
                    super.onAdReward(advertInfo)
                }
                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)

                    Analytics.track("ad_show", mutableMapOf<String, Any?>().apply {
                        this["placement_id"] = advertInfo?.placementId?:""
                        this["adFormat"] = advertInfo?.adFormat?:""
                        this["placement"] = placement
                    })

                    // Revenue is tracked when the ad is shown, not when it ends, with a missing
                    // revenue value reported as 0.00.
                    Analytics.track("ad_revenue", mutableMapOf<String, Any?>().apply {
                        this["countryCode"] = advertInfo?.countryCode?:""
                        this["revenue"] = advertInfo?.revenue?:0.00
                        this["currency"] = advertInfo?.currency?:""
                        this["networkName"] = advertInfo?.networkName?:""
                        this["adUnitild"] = advertInfo?.adUnitild?:""
                        this["adFormat"] = advertInfo?.adFormat?:""
                        this["placement"] = placement
                    })
                }
            })
        }
    }

    override fun viewAdVipDialog() {
    }

    override fun viewAdCoinDialog() {
    }

    override fun initData() {
        // Scoping the presenter to this dialog keeps the same instance for the dialog's lifetime;
        // onAttachView must come before any request so results reach this view.
        presenter = ViewModelProvider(this).get(ProgramPresenter::class.java)
        presenter?.onAttachView(this)

        presenter?.getAdShow()
        if(isChatting){
            presenter?.getProgramList(anchorId)
        }else{
            // In direct mode the list must have been given through setProgramList before this
            // runs; otherwise the dialog stays empty.
            programList?.let {
                adapter?.addAll(it)
            }
        }
    }

    /**
     * Held only for direct mode; chat mode ignores it.
     */
    private var programList : List<ProgramList>? = null

    override fun onProgramList(list: List<ProgramList>?) {
        // A null or empty result leaves the adapter untouched.
        if (!list.isNullOrEmpty()) {
            adapter?.addAll(list)
        }
    }

    /**
     * On success the listener is notified and the dialog closes; on failure the dialog stays open.
     */
    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList){
        listener?.onPlaceOrderSuccess(anchorId,program)
        dismissDialog()
    }

    override fun onPlaceOrderFailure(error: String?) {
        listener?.onPlaceOrderFailure(error)
    }

    /**
     * 充值会员
     */
    override fun onNeedChargeVip() {
        // Closing the VIP dialog always calls showAd(1), without checking isShowAd. The toast
        // below shows even when there is no context for the dialog.
        context?.let { StoreServiceProvider.showVipChargeDialog(it, 6, object : IStoreCallback{
            override fun closeDialog() {
                showAd(1)
            }
            override fun goCharge(product: Product) {

            }
        }) }
        CommonToast.makeText().show(R.string.you_not_vip)
    }

    /**
     * 充值金币
     */
    override fun onNeedChargeCoin() {
        // No callback is passed, so closing the coin dialog triggers no ad.
        context?.let { StoreServiceProvider.showCoinChargeDialog(it, 6 , null) }
        CommonToast.makeText().show(R.string.insufficient_balance)
    }

    /**
     * This and the following store calls use requireContext, which throws if the dialog is no
     * longer attached.
     */
    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(requireContext(),1,null)
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(requireContext(),1,null)
    }
    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(),false,null)
    }

    /**
     * Differs from showCardCharge only in the boolean passed to the same store dialog.
     */
    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(),true,null)
    }
    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(requireContext(),1,null)
    }
    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(requireContext(),1,null)
    }

    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(requireContext(),code)
    }

    /**
     * Needed before the dialog is shown in direct mode, since initData reads the field.
     */
    fun setProgramList(programList: List<ProgramList>) {
        this.programList = programList
    }

    /**
     * 弹出节目单列表
     */
    fun showProgramListDialog(context: Context?, anchorId: String?,isChatting:Boolean) {
        showDialog(context, bundleOf(
            "anchorId"   to anchorId,
            "isChatting" to isChatting
        ))
    }

    /**
     * 弹出节目单列表
     */
    fun showProgramListDialogInApp(context: Context?, anchorId: String?,isChatting:Boolean = true){
        showDialog(context, bundleOf(
            "anchorId"   to anchorId,
            "isChatting" to isChatting
        ))
    }

    fun setProject(project:String){
        this.project = project
    }

    fun getProject(): String? {
        return project
    }

    /**
     * Optional; without it an order result is dropped, though a success still closes the dialog.
     */
    private var listener: ProgramPlaceOrderResult? = null

    interface ProgramPlaceOrderResult {

        fun onPlaceOrderSuccess(anchorId: String,program: ProgramList)

        fun onPlaceOrderFailure(error: String?)
    }

    fun setListener(listener: ProgramPlaceOrderResult) {
        this.listener = listener
    }

    /**
     * Stops the adapter's countdown so it does not keep running after the dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adapter?.cancelCountDown()
    }

}
