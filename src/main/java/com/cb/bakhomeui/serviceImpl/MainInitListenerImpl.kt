/*
 * Registered with ARouter under "/main/service", this implementation connects the main service
 * interface to the home UI. Lifecycle observers go to OnMainInit, tab switches are forwarded to
 * MainActivity instances, and anchor recommendations are packed into a Bundle and shown in a new
 * RecommondDialog.
 */
package com.cb.bakhomeui.serviceImpl

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakhomeui.activity.MainActivity
import com.cb.bakhomeui.dialog.RecommondDialog
import com.cb.home.OnMainInit
import com.cb.router.service.IMainInitService
import com.library.common.base.ActivityLifecycleCallback
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

@Route(path = "/main/service")
class MainInitListenerImpl : IMainInitService {

    override fun init(context: Context?) {}

    override fun onInit(observer: Observer<LifeEvent>) {
        OnMainInit.register(observer)
    }

    override fun switchTab(index: Int) {
        // Every MainActivity in the tracked activity list is switched, so several instances all
        // move to the same index. If there are none, nothing happens.
        for (activity in ActivityLifecycleCallback.getInstance().activities) {
            if (activity is MainActivity) {
                activity.switchFragmentByPosition(index)
            }
        }
    }

    override fun isTopAnchorHomeActivity(): Boolean {
        // Always reports false, whatever activity is on top.
        return false
    }

    override fun showRecommondAnchor(
        context: Context?,
        source: String,
        anchorList: List<AnchorBean>?,
        anchorCount: String
    ) {
        val dialog = RecommondDialog()
        var bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("anchor_count", anchorCount)
        // A null anchorList stores null under "anchor_list". Otherwise the list is copied into the
        // ArrayList type that putParcelableArrayList requires.
        bundle.putParcelableArrayList("anchor_list", anchorList?.let { ArrayList(it) })
        dialog.showRecommondDialog(context, bundle)
    }
}
