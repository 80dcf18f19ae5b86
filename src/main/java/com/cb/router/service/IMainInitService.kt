package com.cb.router.service

import android.content.Context
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

/**
 * Main screen of the home module, reached through the route "/main/service".
 */
interface IMainInitService : IProvider {

    /** Registers observer for the main screen's life events. */
    fun onInit(observer: Observer<LifeEvent>)

    /** Switches the open main screens to the tab at index. */
    fun switchTab(index: Int)

    /** True when the top activity is an anchor's home page. */
    fun isTopAnchorHomeActivity(): Boolean

    /**
     * Shows the dialog recommending anchorList; anchorCount is the count text shown with it and
     * source names the screen that asked, for reporting.
     */
    fun showRecommondAnchor(
        context: Context?,
        source: String,
        anchorList: List<AnchorBean>?,
        anchorCount: String
    )
}
