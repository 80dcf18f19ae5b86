/*
 * Callbacks for a chat screen: message lists, incoming messages, status and gift updates, blurred
 * text, image, video and contact previews, unlock and friend results, remote user and account
 * info. It also declares the same charge, VIP, card and ad prompts that the video recommendation
 * view declares.
 */
package com.cb.im.view

import com.cb.rtm.im.entity.IMMessage
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity

interface IChatView : IBaseView {
    fun showCoinChargeDialog()

    fun showNonPayUserDialog()

    fun showBlurTextView(t: IMMessage)

    fun showBlurImageView(t: IMMessage)

    fun showBlurVideoView(t: IMMessage, videoList: ArrayList<BlurMsgVideoEntity>?)

    fun showBlurContactInfoView(t: IMMessage)

    fun onReceiveMessage(t: IMMessage)

    fun onMessageList(isRefresh: Boolean, list: MutableList<IMMessage>?)

    fun onUnlockVideoList(blurMsgEntity: BlurMsgEntity?, message: IMMessage)

    fun updateMessageStatus(message: IMMessage)

    fun onAddFriendSuccess()

    fun showFirstChargeVip()

    fun showWillingVip()

    fun showVipChargeDialog()

    fun showWillingDiamond()

    fun showNewUserGift()

    fun onRemoteUserInfo(data: AnchorData?)

    fun onLockClick(errorCode: String, msg: String)

    fun updateFreeLimit()

    fun showCardCharge()

    fun showAdCard()

    fun showVipLimit()

    fun viewAdVipDialog()

    fun viewAdCoinDialog()

    fun onMyAccountInfo(data: AccountData?)

    fun closeUI()

    fun updateGiftMessage(message: IMMessage)

    fun showPayInsufficientDialog(errorCode: String)

    fun onUnlock()


}
