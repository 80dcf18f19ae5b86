/*
 * Runs password, Google, Facebook and token-based social logins and reports their outcomes through
 * lazily created LiveData fields that callers observe. Password and social logins share one result
 * routing: user data on success, the code "7000" on its own channel, and any other error message
 * otherwise. Facebook sign-in only publishes a token or an error message. getFavLogIn either
 * routes to the main screen or publishes the language list wrapped in a FavAccessToken.
 */
package com.cb.login

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cb.account.ThirdLoginManager
import com.cb.account.callback.FacebookLoginCallBack
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.library.common.handler.ZThreadPool
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.DeviceUniquelyId
import com.net.httpworker.entity.FavAccessToken
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo

class LoginPresenter : BaseNoUIPresenter() {
    private val userModel by lazy {
        UserModel()
    }
    val fbAccessTokenLiveData by lazy {
        MutableLiveData<String>()
    }
    val fbAccessTokenErrorMsg by lazy {
        MutableLiveData<String>()
    }
    val loginLiveData by lazy {
        MutableLiveData<UserData>()
    }
    // Error code of a failed login
    val loginErrorCodeLiveData by lazy {
        MutableLiveData<String>()
    }
    // Error message of a failed login
    val loginErrorMsgLiveData by lazy {
        MutableLiveData<String>()
    }

    val favLanguageLiveData by lazy {
        MutableLiveData<FavAccessToken>()
    }

    val accessTokenLiveData by lazy {
        MutableLiveData<String>()
    }

    /**
     * Only a non-empty, digits-only userId reaches the request; for example "abc" or "" fails the
     * check. A network failure posts a null message, so observers of loginErrorMsgLiveData must
     * accept null.
     */
    fun pwdLogin(userId: String, password: String) {
        if (userId.isNotEmpty() && TextUtils.isDigitsOnly(userId)) {
            // The request is started from a pool thread, which is why every result here uses
            // postValue instead of setValue.
            ZThreadPool.getInstance(0).execute(Runnable {
                userModel.accountLogin(userId, password, object : BaseObserver<UserData>() {
                    override fun onSuccess(data: BaseResponse<UserData>?) {
                        if (data != null && data.isSuccess()) {
                            loginLiveData.postValue(data.data)
                            Analytics.track("login",
                                mutableMapOf("login_type" to "account_login"))
                        } else {
                            // "7000" is sent to the code channel instead of the message channel,
                            // so the UI can handle it apart from ordinary errors.
                            if (data?.errorCode == "7000") {
                                loginErrorCodeLiveData.postValue("7000")
                            } else {
                                loginErrorMsgLiveData.postValue(
                                    data?.errorMsg
                                )
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        loginErrorMsgLiveData.postValue(null)
                    }
                })
            })
        } else {
            // This posts on the calling thread and shares the code channel with "7000", so
            // observers must compare the exact string.
            loginErrorCodeLiveData.postValue("userId is Error")
        }
    }

    fun googleLogin(activity: Activity) {
        ThirdLoginManager.getInstance().loginWithGoogle(activity)
    }

    fun facebookLogin(activity: Activity) {
        ThirdLoginManager.getInstance()
            .loginWithFacebook(activity, object : FacebookLoginCallBack {
                override fun onSuccess(accessToken: String?) {
                    // setValue must run on the main thread, so this relies on the Facebook
                    // callback arriving there.
                    fbAccessTokenLiveData.setValue(accessToken)
                }

                override fun onCancel() {

                }

                override fun onError(message: String?) {
                    fbAccessTokenErrorMsg.setValue(message)
                }
            })
    }

    override fun start() {

    }

    override fun onDetach() {

    }

    /**
     * This goes to the main screen in three cases: no data, a language already set, or a failed
     * request. Only an unset language publishes the list, and it uses value, so the callback must
     * run on the main thread.
     */
    fun getFavLogIn() {
        userModel.getFavLanguageList(object : BaseObserver<FavLanguage>() {
            override fun onSuccess(data: BaseResponse<FavLanguage>?) {
                // When data is missing, the let block below is skipped, so navigation happens just
                // once.
                if (data?.data == null) {
                    this@LoginPresenter.goMainActivity()
                }

                data?.data?.let {
                    if (it.isIs_set) {
                        this@LoginPresenter.goMainActivity()
                        // The chosen language is saved only after navigation has been started.
                        DeviceUniquelyId.getInstance().saveFavoriteLanguage(it.selectLanguage)
                    } else {
                        val accessToken = FavAccessToken().apply {
                            this.favLanguage = it
                        }
                        favLanguageLiveData.value = accessToken
                    }
                }

            }

            override fun onFailure(e: Throwable?) {
                goMainActivity()
            }
        })
    }

    /**
     * Results are routed the same way as in pwdLogin. The analytics event is recorded only on
     * success and only after the user data has been posted.
     */
    fun socialLogin(activity: AppCompatActivity, accessToken: String, loginType: Int) {
        UserRepo.socialLogin(activity, loginType, accessToken, object : BaseObserver<UserData?>() {
            override fun onSuccess(data: BaseResponse<UserData?>?) {
                if (data != null && data.isSuccess()) {
                    loginLiveData.postValue(data.data)
                } else {
                    if (data?.errorCode == "7000") {
                        loginErrorCodeLiveData.postValue("7000")
                    } else {
                        loginErrorMsgLiveData.postValue(
                            data?.errorMsg
                        )
                    }
                }

                // loginType 1 gives "gp_login" and 2 gives "fb_login"; any other value, such as 0
                // or 3, gives "visitor_login".
                val type = when (loginType) {
                    1 -> "gp_login"
                    2 -> "fb_login"
                    else -> "visitor_login"
                }
                if (data != null && data.isSuccess()) {
                    Analytics.track("login", mutableMapOf("login_type" to type))
                }
            }

            override fun onFailure(e: Throwable?) {
                loginErrorMsgLiveData.postValue(null)
            }
        })
    }

    private fun goMainActivity() {
        RouteHelper.startMainActivity()
    }
}
