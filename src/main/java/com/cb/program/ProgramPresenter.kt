/*
 * Loads the program list for a peer and places program orders through ProgramRepo, reporting each
 * outcome to the attached IProgramView. Each request checks its id string first and answers a bad
 * id through the view without a network call. placeProgram maps only two error codes to charge
 * prompts. placeProgramN passes error codes through parseChargeCode, so each charge case reaches
 * its own view method. getAdShow separately refreshes the isShowAd flag that callers read later.
 */
package com.cb.program

import android.text.TextUtils
import android.util.Log

import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProgramRepo

class ProgramPresenter : BaseUIPresenter<IProgramView>() {

    /**
     * Created on first use in getAdShow, passing the presenter's lifecycle to UserModel.
     */
    private val userModel: UserModel by lazy { UserModel( lifecycle) }
    /**
     * Stays false until getAdShow succeeds with data, and a failed request leaves the previous
     * value in place.
     */
    var isShowAd = false

    override fun start() {
    }

    override fun onDetach() {
    }

    fun getProgramList(peerId: String?) {
        // The id must be non-empty and digits only so toInt below can parse it. For example, "12a"
        // fails here, and the view gets a null list, just as on a network failure.
        if (peerId.isNullOrEmpty() || !TextUtils.isDigitsOnly(peerId)) {
            view?.onProgramList(null)
            return
        }
        ProgramRepo.getProgramList(peerId.toInt(), object : BaseObserver<ProgramList>() {
            override fun onSuccess(data: BaseResponse<ProgramList>?) {
                // A response without data or without a list also reaches the view as null.
                view?.onProgramList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                view?.onProgramList(null)
            }

        })
    }

    fun placeProgram(anchorId: String?, pointType: String, program: ProgramList) {
        // Same digits-only guard as getProgramList, but reported as an order failure instead.
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }
        ProgramRepo.placeProgram(
            program.programId, anchorId.toInt(),
            program.programPrice, pointType, object : BaseObserver<Any>() {
                override fun onSuccess(data: BaseResponse<Any>?) {
                    // A null response falls through to the when below, where errorCode is null and
                    // the else branch reports a null message.
                    if (data != null && data.isSuccess) {
                        view?.onPlaceOrderSuccess(anchorId, program)
                        return
                    }
                    // Only codes 6002 and 6003 lead to charge prompts here, and any other code
                    // shows the server's errorMsg.
                    when (data?.errorCode) {
                        "6002" -> {
                            view?.onNeedChargeVip()
                        }
                        "6003" -> {
                            view?.onNeedChargeCoin()
                        }
                        else -> {
                            view?.onPlaceOrderFailure(data?.errorMsg)
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    view?.onPlaceOrderFailure(e?.message)
                }
            }
        )
    }

    fun placeProgramN(anchorId: String?, pointType: String, project: String, program: ProgramList) {
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }
        ProgramRepo.placeProgramN(
            program.programId, anchorId.toInt(),
            program.programPrice, pointType, project, object : BaseObserver<Any>() {
                override fun onSuccess(data: BaseResponse<Any>?) {
                    if (data != null && data.isSuccess) {
                        view?.onPlaceOrderSuccess(anchorId, program)
                    }else{
                        // Unlike placeProgram, every error code goes through parseErrorCode, which
                        // can trigger many more prompt types.
                        parseErrorCode(data?.errorCode, data?.errorMsg)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    view?.onPlaceOrderFailure(e?.message)
                }
            }
        )
    }

    private fun parseErrorCode(code: String?, errorMsg: String?) {
        // When code is null, parseChargeCode is never called, so the view receives no callback at
        // all. Otherwise each IChargeErrorAction case forwards to exactly one view method.
        code?.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
                view?.showNewUserGift()
            }

            override fun onFirstChargeVip() {
                view?.showFirstChargeVip()
            }

            override fun onVipCharge() {
                view?.onNeedChargeVip()
            }

            override fun onDiamondCharge() {
                view?.onNeedChargeCoin()
            }

            override fun onCardCharge() {
                view?.showCardCharge()
            }

            override fun onADCardCharge() {
                view?.showAdCard()
            }

            override fun onInsufficientBalance(code: String) {
                view?.showPayInsufficientDialog(code)
            }

            override fun onWillingVipCharge() {
                view?.showWillingVip()
            }

            override fun onWillingDiamondCharge() {
                view?.showWillingDiamond()
            }

            override fun onVipLimit() {

            }

            override fun onViewAdVipDialog() {
                view?.viewAdVipDialog()
            }

            override fun onViewAdCoinDialog() {
                view?.viewAdCoinDialog()
            }

            // Unrecognised codes fall back to a plain order failure that carries the server's
            // message.
            override fun onElse() {
                view?.onPlaceOrderFailure(errorMsg)
            }

        })
    }

    fun getAdShow() {
        // Requests ad visibility for the "program" key and keeps only the isView field.
        userModel.getAdShow("program", object : BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                Log.i("DiamondsPresenter", "data:" + data?.data?.isView)
                data?.data?.let {
                    isShowAd = it.isView
                }
            }

            override fun onFailure(e: Throwable?) {
                // Failures are only printed, so isShowAd keeps its current value.
                e?.printStackTrace()
            }

        })
    }

}
