/*
 * Callbacks a home view implements for floating and dialog ads, a timed reward dialog, say-hi
 * data, a test mode string, album tips and sign-in prompts.
 */
package com.cb.home

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig

interface IHomeView : IBaseView {
    fun onFloatAd(list: List<AdsBean>)

    fun onAdDialog(list: List<AdsBean>)

    fun onReward60sDialog(second: Int)

    fun onSayHi(data: SayHiData?, isNew: Boolean)

    fun onIntoAOrB(testMode: String)

    /**
     * 主播app弹起提示公开个人相册的弹窗
     */
    fun onAblumTips()
    /**
     * 当站内信模块开启签到
     * 在app弹框提示签到
     */
    fun onSignIn(signInConfig: SignInConfig?)
}
