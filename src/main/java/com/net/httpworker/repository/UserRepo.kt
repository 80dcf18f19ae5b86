/*
 * Sends user-related requests through one shared singleton. Each method builds a CommParam, adds
 * its request-specific keys, turns it into a body, and passes that body to a lazily created
 * ApiService or UserService. Most methods then apply a transformer inherited from BaseRepo and
 * subscribe the caller's BaseObserver, so results arrive through the observer rather than as a
 * return value. A few methods return the unsubscribed Observable instead, leaving scheduling and
 * subscription to the caller. One method blocks until its response arrives.
 */
package com.net.httpworker.repository

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.RxLifeCycleProvider
import com.library.common.rx.RxSchedulers
import com.library.common.utils.LocationHelper
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.OnlineData
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.entity.StoryRespond
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.UserToken
import com.net.httpworker.http.ApiService
import com.net.httpworker.http.UserService
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.io.IOException

/**
 * Being a Kotlin object, this is a single instance, so every caller shares the two service fields
 * below.
 */
object UserRepo : BaseRepo() {

    /**
     * Kotlin's default lazy is synchronized, so the service is created from JannuApi's shared
     * instance only on first access, and concurrent first callers receive the same object.
     */
    val apiService: ApiService by lazy {
        JannuApi.instance().create(ApiService::class.java)
    }

    val userService: UserService by lazy {
        JannuApi.instance().create(UserService::class.java)
    }

    fun userAccount(activity: Activity?, observer: BaseObserver<AccountData?>) {
        apiService.userAccount(CommParam().body()).compose(transformer(activity)).subscribe(observer)
    }

    fun socialLogin(
        activity: AppCompatActivity, loginType: Int, token: String, observer: BaseObserver<UserData?>
    ) {
        val param = CommParam()
        // type_id and third_token are always sent. The location is added only when BaseRepo's
        // checkPermission() returns true, and is otherwise left out of the body.
        param.addParam("type_id", loginType)
        param.addParam("third_token", token)
        if (checkPermission()) {
            param.addParam("location", LocationHelper.getInstance().location)
        }
        apiService.socialLogin(param.body()).compose(transformer(activity)).subscribe(observer)
    }

    fun getUserInfoByNetWork(
        activity: LifecycleOwner?, uid: Int, observer: BaseObserver<AnchorData?>
    ) {
        val param = CommParam()
        param.addParam("be_like", uid)
        // Unlike the other calls, this one composes its schedulers and lifecycle binding directly
        // and ends the subscription at ActivityEvent.DESTROY. A null owner passes a null lifecycle
        // to RxLifeCycleProvider.
        apiService.userProfile(param.body()).compose(RxSchedulers.mainThread())
            .compose(RxLifeCycleProvider(activity?.lifecycle)
                .bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer)
    }

    fun reportToken(fcmToken: String?, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("fcm_token", fcmToken)
        // No lifecycle binding is applied, so the request outlives whichever screen started it.
        userService.reportToken(param.body()).compose(RxSchedulers.mainThread()).subscribe(observer)
    }

    fun getUserStatus(
        fragment: Fragment, id: Int?
    ): Observable<BaseResponse<OnlineData?>?>? {
        val param = CommParam()
        param.addParam("be_like", id)
        // Nothing is sent until the caller subscribes to the returned Observable. The safe call
        // yields null if the service returns null, so callers must handle a null result.
        return userService.getUserStatus(param.body())?.compose(transformerFragment(fragment))
    }

    fun unlockAlbums(
        activity: Activity, anchorId: Int, observer: BaseObserver<Any>
    ) {
        val param = CommParam()
        param.addParam("be_like", anchorId)
        userService.unlockAlbums(param.body())?.compose(transformer(activity))?.subscribe(observer)
    }

    fun reportTime(minutes: Int, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("stay", minutes)
        // The newThread() transformer is used here instead of the mainThread() one used by other
        // untransformed calls. The observer should therefore not depend on where its callbacks
        // run.
        userService.reportStay(param.body()).compose(RxSchedulers.newThread()).subscribe(observer)
    }

    fun getServiceLink(activity: Activity, observer: BaseObserver<ServiceData?>) {
        val param = CommParam()
        // No keys are added, so the body carries only what CommParam supplies by itself.
        userService.getServiceLink(param.body()).compose(transformer(activity)).subscribe(observer)
    }

    fun checkToken(observer: BaseObserver<UserToken?>) {
        val param = CommParam()
        userService.checkToken(param.body()).compose(RxSchedulers.mainThread()).subscribe(observer)
    }

    fun checkUpdate(activity: Activity, observer: BaseObserver<UPInfo>) {
        val param = CommParam()
        apiService.checkUpdate(param.body()).compose(transformer(activity)).subscribe(observer)
    }

    fun answerScript(channelId: String, stayOptionId: Int, observer: BaseObserver<StoryRespond?>) {
        val param = CommParam()
        param.addParam("channel_id", channelId)
        param.addParam("stay_option_id", stayOptionId)
        userService.answerScript(param.body()).compose(RxSchedulers.mainThread()).subscribe(observer)
    }

    fun accountPwd(activity: Activity, observer: BaseObserver<PwdData?>) {
        val param = CommParam()
        userService.accountPwd(param.body()).compose(transformer(activity)).subscribe(observer)
    }

    fun getRecommond(activity: Activity?, observer: BaseObserver<RecommendAnchorData?>) {
        val param = CommParam()
        userService.getCloseRecommond(param.body()).compose(transformer(activity)).subscribe(observer)
    }


    fun callLogs(activity: Activity, page: Int, observer: BaseObserver<CallRecordData?>) {
        val param = CommParam()
        param.addParam("page", page)
        userService.callLogs(param.body()).compose(transformer(activity)).subscribe(observer)
    }

    fun userUpdate(activity: Activity, type: Int, param: String, observer: BaseObserver<Any>) {
        val param1 = CommParam()
        // The type selects the single field that is sent. For example, type 2 with "1" sends
        // gender as the integer 1, while type 2 with a non-numeric string throws
        // NumberFormatException before any request is made. Any type outside 1..5 adds no field,
        // yet the request is still sent.
        when (type) {
            1 -> param1.addParam("nickname", param)
            2 -> param1.addParam("gender", param.toInt())
            3 -> param1.addParam("introduction", param)
            4 -> param1.addParam("birthday", param)
            5 -> param1.addParam("pic", param)
        }
        // Each safe call stops the chain, and no request is subscribed, if the previous step
        // returned null.
        userService.userUpdate(param1.body())?.compose(transformer(activity))?.subscribe(observer)
    }

    fun userInfo(activity: Activity?, observer: BaseObserver<UserData?>) {
        val param = CommParam()
        userService.userInfo(param.body())?.compose(transformer(activity))
            ?.subscribe(observer)
    }

    fun blurPay(activity: Activity, observer: BaseObserver<Any?>) {
        val param = CommParam()
        userService.blurPay(param.body()).compose(transformer(activity))?.subscribe(observer)
    }


    /**
     * The request is returned unsubscribed and without a transformer, so the caller chooses
     * threads and lifecycle. Each page number builds a separate request.
     */
    fun buildLikeRequest(page: Int): Observable<BaseResponse<LikeVisitorData?>?> {
        val param = CommParam()
        param.addParam("page", page)
        return userService.likeVisitorList(param.body())
    }

    /**
     * Builds the same kind of paged, unsubscribed request as buildLikeRequest, but against
     * anchorLikeList.
     */
    fun buildAnchorLikeRequest(page: Int): Observable<BaseResponse<LikeVisitorData?>?> {
        val param = CommParam()
        param.addParam("page", page)
        return userService.anchorLikeList(param.body())
    }

    fun destroyAccount(activity: Activity, observer: BaseObserver<Any?>) {
        val param = CommParam()
        userService.destroyAccount(param.body()).compose(transformer(activity)).subscribe(observer)
    }

    /**
     * This method calls execute() and blocks the calling thread until the response arrives. An
     * IOException from the call propagates to the caller.
     */
    @Throws(IOException::class)
    fun getRemoteUserInfoSync(userId: Int): AnchorData? {
        val param = CommParam()
        param.addParam("be_like", userId)
        val response = userService.userProfileSync(param.body())?.execute()
        // The result is null if the service returns no call, if the response has no body, or if
        // the body's data is null.
        return response?.body()?.data
    }

    fun getAbConfig(listener: BaseObserver<AbConfig>) {
        val param = CommParam()
        // The transformer is given null because no Activity owns these calls.
        userService.abConfig(param.body())?.compose(transformer(null))?.subscribe(listener)
    }

    fun getDayBoxConfig(listener: BaseObserver<DayBoxConfig>) {
        val param = CommParam()
        userService.dayBoxConfig(param.body())?.compose(transformer(null))?.subscribe(listener)
    }

    /**
     * ad_type is forwarded unchanged, and its result is delivered to the listener as DayBoxData.
     */
    fun openDayBox(ad_type: Int, listener: BaseObserver<DayBoxData>) {
        val param = CommParam()
        param.addParam("ad_type", ad_type)
        userService.openDayBox(param.body())?.compose(transformer(null))?.subscribe(listener)
    }


    /**
     * The caller passes a Lifecycle rather than an Activity, and transformerLifecycle ties the
     * request to that lifecycle.
     */
    fun getIntimacyExplain(peerId: Int, lifecycle: Lifecycle?, listener: BaseObserver<IntimacyExplain?>) {
        val param = CommParam()
        param.addParam("peer_id", peerId)
        userService.getIntimacyExplain(param.body()).compose(transformerLifecycle(lifecycle))?.subscribe(listener)
    }

    /**
     * request_type is forwarded as a string, and no screen is bound.
     */
    fun getIntimacyUser(requestType: String, listener: BaseObserver<IntimacyUser?>) {
        val param = CommParam()
        param.addParam("request_type", requestType)
        userService.getIntimacyUser(param.body()).compose(transformer(null))?.subscribe(listener)
    }

    /**
     * page_type tells the server which page the ad data is requested for, and no screen is bound.
     */
    fun getAdShow(page_type:String,listener: BaseObserver<AdsViewData?>){
        val param =  CommParam()
        param.addParam("page_type",page_type)
        userService.getAdsView(param.body()).compose(transformer(null)).subscribe(listener)

    }

}
