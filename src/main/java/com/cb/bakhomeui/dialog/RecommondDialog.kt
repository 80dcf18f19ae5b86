/*
 * Shows a dialog that cannot be cancelled, with recommended anchors in a three-column grid, and
 * starts a video call to the anchor selected in the adapter. initView sets up the grid and the
 * close and say-hi buttons. initData fetches the recommendations through UserRepo, fills the
 * adapter and shows the anchor count. The analytics events from track send the ids of the anchors
 * currently in the adapter, so events sent before the data arrives contain nothing.
 */
package com.cb.bakhomeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.bakhomeui.adapter.RecommondAnchorAdapter
import com.cb.bakhomeui.databinding.DialogRecommondAnchorBinding
import com.cb.report.Analytics
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.setThrottleListener
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.repository.UserRepo

class RecommondDialog: BaseCenterDialog() {

    private var viewBinding: DialogRecommondAnchorBinding? = null

    private var adapter: RecommondAnchorAdapter? = null

    private var count : Int? = null

    private var source : String = ""

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key both give an empty string.
        source = bundle?.getString("source","") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogRecommondAnchorBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        // Back presses and outside touches are disabled, so the close button is the only way to
        // leave.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        val layoutManager = GridLayoutManager(context,3)
        adapter = RecommondAnchorAdapter(requireContext())
        viewBinding?.rvAnchor?.layoutManager = layoutManager
        viewBinding?.rvAnchor?.adapter = adapter

        viewBinding?.ivClose?.setOnClickListener {
            track("close_other_girls_introduce")
            dismissDialog()
        }

        // Taps go through the project's throttled listener with an interval of 1000.
        viewBinding?.tvSayHi?.setThrottleListener(1000) {
            call()
        }
    }

    override fun initData() {
        UserRepo.getRecommond(null,object : BaseObserver<RecommendAnchorData?>() {
            override fun onSuccess(baseResponse: BaseResponse<RecommendAnchorData?>?) {
                // Only a successful response fills the list, but the popup event below is sent on
                // every success callback.
                if(baseResponse?.isSuccess == true){
                    count = baseResponse.data?.anchor_count
                    adapter?.addAll(baseResponse.data?.list)
                    // A null anchor_count sets the text to null.
                    viewBinding?.tvNewSubtitleNum?.text = count?.toString()
                }
                track("popup_other_girls_introduce")
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }

        })
    }

    private fun call(){
        // If no anchor is selected, no call is started and no event is sent.
        adapter?.getSelectAnchor()?.let {
            CallingServiceProvider.call("other_girls_video_call","${it.id}")
            val map = mutableMapOf<String,String>()
            map["anchor_id"] = it.id.toString()
            // A null selected index is sent as the string "null".
            map["position_id"] = adapter?.getSelectIndex().toString()
            Analytics.track("other_girls_video_call",map)
        }
    }

    private fun track(eventName: String){
        // For example, anchors with ids 5 and 9 produce {"anchor_id_show": ["5","9"]}. A null or
        // empty list sends no event.
        adapter?.list?.map {
            it.id.toString()
        }?.toMutableList()?.takeIf {
            it.isNotEmpty()
        }?.let {
            val map = mutableMapOf<String,MutableList<String>?>()
            map["anchor_id_show"] = it
            Analytics.track(eventName,map)
        }
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    fun showRecommondDialog(context: Context?,bundle: Bundle?){
        showDialog(context,bundle)
    }
}
