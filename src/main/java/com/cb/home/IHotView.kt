/*
 * Callbacks that HotPresenter drives: language lists, the user's role, labels, daily box state,
 * anchor list results or network errors, and like outcomes.
 */
package com.cb.home

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel

interface IHotView : IBaseView {

    fun onLanguageList(languages: List<CountryBean>?, newLanguages: List<CountryBean>?)
    fun onMyRole(role: Int)
    fun onLabelList(labels: MutableList<HomeLabel>?)
    /**
     * openBox true comes with "Receive"; false comes with the formatted time left.
     */
    fun onDayBoxConfig(openBox: Boolean, time: String?)

    fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond:Boolean)
    fun onAnchorNetError()

    fun onLikeResult(userId: String?, like: Boolean, likeNum: Int)
}
