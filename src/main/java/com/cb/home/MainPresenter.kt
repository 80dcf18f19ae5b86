package com.cb.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.cb.push.FcmUtils
import com.cb.push.listener.FirebasePushToken
import com.cb.report.Analytics
import com.cb.report.ReportUtils
import com.cb.report.StayReportUtil
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtc.RtcManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.UnReadNumListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.listener.ConversationListener
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.cb.websocket.WebscoketManager
import com.event.bus.ZEvent
import com.library.common.App
import com.library.common.BuildConstant
import com.library.common.ConfigHelper
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.ConfigCenter
import com.library.common.user.DeviceUniquelyId
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.BroadcastEntity
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.CommonModel
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.TimeUnit

class MainPresenter : BaseUIPresenter<IMainView>(), ActivityLifecycleCallback.AppStatusCallback, ConversationListener {
    private val KEY_REPORT_DAU_USER = "report_dau_user"
    private val EVENT_NAME = "ONLINE_TIME_EVENT"
    private var DAU_TIME_STANDARD = (10 * 60).toLong()

    private var isLaunch = true

    private val disposables by lazy { ArrayList<Disposable>() }
    private val model: CommonModel by lazy { CommonModel(lifecycle) }

    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    override fun onDetach() {
        disposables.forEach { it.dispose() }
        unRegisterEventBus()
        RtcManager.getInstance().leaveChannel()
        ActivityLifecycleCallback.getInstance().unRegisterAppStatusCallback(this)
        IMCore.getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
        WebscoketManager.destroy()
    }

    override fun start() {
        WebscoketManager.create(BuildConstant.SOCKET_URL)
        registerEventBus()
        checkFirebaseToken()
        getUserInfoData()
        getConfig()
        getSystemConfig()
        startReportStay()
        getAdvertiserId()
        showRateScoreDialog()
        startBroadcastInterval()
        ActivityLifecycleCallback.getInstance().registerAppStatusCallback(this)

        IMCore.getService(MsgServiceObserver::class.java).observerConversationChange(this, true)
        IMCore.getService(ConversationService::class.java).getUnReadCount(UserManager.instance().getUid(), object : UnReadNumListener {
            override fun onUnReadNum(mCount: Int) {
                view?.updateImUnReadNum(mCount)
            }
        })
        userAppList()
    }

    override fun onConversationChange(conversation: Conversation) {
        Log.i("MainPresenter", "onConversationChange")
        IMCore.getService(ConversationService::class.java).getUnReadCount(UserManager.instance().getUid(), object : UnReadNumListener {
            override fun onUnReadNum(mCount: Int) {
                view?.updateImUnReadNum(mCount)
            }
        })
    }

    override fun onConversationDelete(list: List<Conversation>) {
        Log.i("MainPresenter", "onConversationDelete")
        IMCore.getService(ConversationService::class.java).getUnReadCount(UserManager.instance().getUid(), object : UnReadNumListener {
            override fun onUnReadNum(mCount: Int) {
                view?.updateImUnReadNum(mCount)
            }
        })
    }

    private fun startBroadcastInterval() {
        var disposable = Observable.interval(0, 5, TimeUnit.MINUTES).compose(RxSchedulers.mainThread())
            .subscribe {
                getBroadcastInfo()
            }
        disposables.add(disposable)
    }

    private fun getBroadcastInfo() {
        model.getBroadcastInfo(object : BaseObserver<BroadcastEntity>() {
            override fun onSuccess(data: BaseResponse<BroadcastEntity>?) {
                data?.data?.list?.let {
                    EventBus.getDefault().postSticky(it)
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    private fun checkFirebaseToken() {
        val token: String? = DeviceUniquelyId.getInstance().getPushToken()
        if (TextUtils.isEmpty(token)) {
            FcmUtils.getFcmToken(object : FirebasePushToken {
                override fun onFirebaseToken(token: String?) {
                    token?.let {
                        if (it.isNotEmpty()) {
                            DeviceUniquelyId.getInstance().savePushToken(it)
                            reportFcmToken(it)
                        }
                    }
                }
            })
        } else {
            reportFcmToken(token)
        }

    }

    private fun reportFcmToken(token: String?) {
        UserRepo.reportToken(token, object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {

            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    private fun getUserInfoData() {
        Analytics.login(App.getContext(), UserManager.instance().getUid())
        userModel.getMineInfo(object : UserModel.UserInfoCallback<UserData> {
            override fun onUserData(info: UserData?) {
                info?.let {
                    UserData.saveUser(it)
                    if (!UserManager.instance().isShowServicePrivacy() && UserManager.instance().getRole() == 4) {
                        view?.showServicePrivacyDialog()
                        return
                    }
                    Analytics.setUser(it.toTrackMap())
                }
            }
        })

        userModel.getFavLanguageList(object : BaseObserver<FavLanguage>() {
            override fun onSuccess(data: BaseResponse<FavLanguage>?) {
                val language = data?.data?.isDefaultCheck()
                if (!language.isNullOrEmpty()) {
                    DeviceUniquelyId.getInstance().saveFavoriteLanguage(language)
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    private fun getConfig() {
        userModel.getConfig(object : BaseObserver<AppConfigData>() {
            override fun onSuccess(data: BaseResponse<AppConfigData>?) {
                data?.data?.let {
                    if (it.stayTime > 0) {
                        DAU_TIME_STANDARD = it.stayTime
                    }
                }
                data?.data?.let {
                    ConfigHelper.getInstance().agora_app_id = it.agora
                    ConfigHelper.getInstance().isFbReport = it.isFbReport
                    ConfigHelper.getInstance().mCallForWardingInterval = it.call_transfer * 1000L
                    ConfigHelper.getInstance().mDeductionInterval = it.cost_timing * 1000L
                    ConfigHelper.getInstance().mFirstDeductionInterval = it.first_timing * 1000L
                    ConfigHelper.getInstance().mHeartBeatInterval = it.heartbeat * 1000L
                    ConfigHelper.getInstance().mAlbumPrice = it.album_price
                    ConfigHelper.getInstance().officialAccount = it.official.toString()
                    ConfigCenter.get().saveOfficeAccount(it.official.toString())
                    ConfigCenter.get().saveAgoraId(it.agora)
                    ConfigCenter.get().saveFBReport(it.isFbReport)
                    ConfigCenter.get().saveLockAlbumPrice(it.album_price)
                    ConfigCenter.get().saveWhatsAppUrl(it.whatsapp)
                    ConfigCenter.get().saveMsgNoticeDuration(it.msg_notice_duration)
                    ConfigCenter.get().saveMatchingBottomWord(it.matchingConfig?.matching_bottom_word)
                    ConfigCenter.get().saveMatchingRotationWord(it.matchingConfig?.matching_rotation_word)
                    ConfigCenter.get().saveGenderSelectionWord(it.matchingConfig?.matching_selection_word)

                }
                handleDauUser()
            }

            override fun onFailure(e: Throwable?) {
                handleDauUser()
            }
        })
    }

    private fun getSystemConfig() {
        userModel.getSystemConfig(object : BaseObserver<SystemConfigData?>() {
            override fun onSuccess(data: BaseResponse<SystemConfigData?>?) {
                val configData = data?.data
                configData?.let {
                    UserManager.instance().saveShowDiscover(it.isDiscover_is_open())
                    ConfigCenter.get().saveShowDiscover(it.isDiscover_is_open())
                    view?.hasShowDiscoverPage(it.isDiscover_is_open())
                }
            }

            override fun onFailure(e: Throwable?) {
                view?.hasShowDiscoverPage(UserManager.instance().isShowDiscover())
            }
        })
    }

    private fun handleDauUser() {

        viewModelScope.launch(Dispatchers.IO) {
            App.getContext()
            val time = TimeUtil.getCurrentTime("yyyy-MM-dd", "UTC+08")
            val timestamp = System.currentTimeMillis() / 1000

            if (!UserManager.instance().getUserDauData().isNullOrEmpty()) {
                try {
                    val obj = JSONObject(UserManager.instance().getUserDauData())
                    val oldTime = obj.optString("time", "")
                    val oldTimeStamp = obj.optLong("timeStamp", 0)
                    val isUpload = obj.optBoolean("upload", false)
                    val oldDauTime: Long = obj.optLong("dauTime", 0)

                    if (oldTime == time) { // 同一自然天内
                        val dauTime = oldDauTime + if (isLaunch) 1L else timestamp - oldTimeStamp

                        //如果在一个自然天内，超过设置的规定时间，说明该用户当天有效并且没有上传
                        if (dauTime >= DAU_TIME_STANDARD && !isUpload) {

                            val params = LinkedHashMap<String, Any>()
                            params["duration"] = dauTime
                            params["userid"] = UserManager.instance().getUid()
                            Analytics.track(EVENT_NAME, params)
                            saveDauUserData(time, timestamp, dauTime, true)
                        } else {
                            saveDauUserData(time, timestamp, dauTime, isUpload)
                        }

                    } else {
                        saveDauUserData(time, timestamp, 0, false)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                saveDauUserData(time, timestamp, 0, false)
            }

        }
    }

    private fun saveDauUserData(time: String, timestamp: Long, dauTime: Long, isUpload: Boolean) {
        isLaunch = false
        try {
            val json = JSONObject().apply {
                put("time", time)
                put("timeStamp", timestamp)
                put("dauTime", dauTime)
                put("upload", isUpload)
            }
            UserManager.instance().saveUserDauData(json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun startReportStay() {
        var disposable = Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
            .map {

                it + 1
            }
            .subscribe {
                StayReportUtil.reportTime(it.toInt())
            }
        disposables.add(disposable)
    }

    private fun parseFCMCall(data: String?) {
        val result = FcmUtils.parseCall(data)
        result?.let {
            val agoraId = it[0]
            val imId = it[1]
            val anchorId = it[2]
            if (agoraId.isNullOrEmpty() || imId.isNullOrEmpty() || anchorId.isNullOrEmpty()) {
                return
            }
            ConfigHelper.getInstance().agora_app_id = agoraId
            RtcManager.getInstance().initRtc(agoraId)
            IMCore.init(agoraId)
            IMCore.getService(UserService::class.java).login(UserManager.instance().getUid(), imId)
            CallingServiceProvider.fromFcmPush(anchorId)
        }
    }

    private fun getAdvertiserId() {
        val disposable = Observable.timer(1, TimeUnit.SECONDS)
            .compose(RxSchedulers.newThread())
            .subscribe {
                val advertiserId = ReportUtils.googleAdvertiserId
                if (!advertiserId.isNullOrEmpty()) {
                    DeviceUniquelyId.getInstance().saveAdvertiserId(advertiserId)
                }
            }
        disposables.add(disposable)
    }

    private fun showRateScoreDialog() {
        if (GuideKeyValue.getInstance().showRateScore()) {
            return
        }

        val disposable = Observable.timer(5, TimeUnit.MINUTES)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                if (UserManager.instance().getRole() != 4) {
                    view?.showRateScoreDialog()
                    GuideKeyValue.getInstance().saveRateScore()
                }
            }
        disposables.add(disposable)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ZEvent) {
        when (event.eventId) {
            5201, 5202 -> {
                view?.onAccountTokenError()
            }
            5203 -> {
                view?.onDeviceDisconnect()
            }
            9018 -> {
                // fetch recommended anchors after a short delay
                val disposable = Observable.timer(5, TimeUnit.SECONDS)
                    .compose(RxSchedulers.mainThread())
                    .subscribe() {
                        UserRepo.getRecommond(null, object : BaseObserver<RecommendAnchorData?>() {
                            override fun onSuccess(data: BaseResponse<RecommendAnchorData?>?) {
                                val obj = data ?: return
                                if (obj.isSuccess) {
                                    if (obj.data?.list.isNullOrEmpty()) {
                                        return
                                    }
                                    view?.onShowOtherGirlDialog("finsh_recommond", obj.data?.list, obj.data?.anchor_count.toString())
                                }
                            }

                            override fun onFailure(e: Throwable?) {

                            }
                        })
                    }
                disposables.add(disposable)
            }
        }
    }

    override fun onBecameForeground() {
        handleDauUser()
    }

    override fun onBecameBackground() {
        handleDauUser()
    }

    fun parseFcm(bundle: Bundle?) {
        val boundleType = FcmUtils.parseType(bundle)
        // type 1 is an incoming call push
        if (boundleType == 1) {
            val data = FcmUtils.getData(bundle)
            parseFCMCall(data)
        }

    }



    private fun userAppList() {
        val list = ArrayList<String>()
        if (AppUtil.isAppInstalled(App.getContext(), "com.phonepe.app")) {
            list.add("com.phonepe.app")
        }
        if (AppUtil.isAppInstalled(App.getContext(), "com.google.android.apps.nbu.paisa.user")) {
            list.add("com.google.android.apps.nbu.paisa.user")
        }
        if (AppUtil.isAppInstalled(App.getContext(), "net.one97.paytm")) {
            list.add("net.one97.paytm")
        }
        model.userAppList(list)
    }

    companion object {
        private val tabLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    }
}
