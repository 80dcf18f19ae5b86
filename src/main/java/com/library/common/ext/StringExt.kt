/*
 * Turns a charge error code string into a single call on an IChargeErrorAction, so each server
 * code picks its own handler. Exactly one callback runs per call, and codes without a branch go to
 * onElse.
 */
package com.library.common.ext

import com.library.common.IChargeErrorAction

fun String.parseChargeCode(action: IChargeErrorAction) {
    // Matching is exact and case-sensitive on the whole string; the three codes that share a
    // branch pass the matched code to onInsufficientBalance so it can tell them apart.
    when (this) {
        "8001" -> {
            //普通VIP充值
            action.onVipCharge()
        }
        "8002" -> {
            action.onFirstChargeVip()
        }
        "8003" -> {
            action.onVipLimit()
        }
        "8101" -> {
            //钻石充值
            action.onDiamondCharge()
        }
        "8201" -> {
            //广告卡片充值
            action.onADCardCharge()
        }
        "8202" -> {
            // 充值卡
            action.onCardCharge()
        }
        "8203", "8204", "8205" -> {
            //金币不足
            action.onInsufficientBalance(this)
        }
        "8301" -> {
            //新用户
            action.onNewUser()
        }
        "8401" -> {
            //打开一次性VIP广告
            action.onWillingVipCharge()
        }
        "8402" -> {
            //打开一次性钻石广告
            action.onWillingDiamondCharge()
        }
        "8501" -> {
            //通用广告提示弹窗
            action.onViewAdCoinDialog()
        }
        "8502" -> {
            //通用VIP广告提示弹窗
            action.onViewAdVipDialog()
        }
        else -> {
            action.onElse()
        }
    }
}
