/*
 * Decides where the app goes after the splash screen. A logged-in user refreshes the token, system
 * config and favorite-language state. Otherwise a visitor login is sent, built from a JWT of the
 * Android ID plus the locally stored favorite language. A successful login saves the user data and
 * then checks the favorite language. `getFavLanguageList` routes to the main screen or to language
 * setup, and `setFavLanguage` saves the chosen code on the server first, then locally.
 */
package com.cb.home

import android.util.Log
import com.cb.report.Analytics
import com.cb.tools.JWTUtils
import com.library.common.App
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.DeviceUniquelyId
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel

class SplashPresenter : BaseUIPresenter<ISplashView>() {
    private val userModel by lazy {
        UserModel(lifecycle)
    }

    override fun start() {

        // The early `return` skips the visitor login; `getConfig` is only requested on this path.
        if (UserManager.instance().isLogin) {
            UpdateTokenUtil.updateUserToken()
            getConfig()
            getFavLanguageList()
            Analytics.login(App.getContext(), UserManager.instance().uid)
            return
        }

        // The lambda supplies the stored favorite language, which may be null, for the login
        // request.
        login {
            DeviceUniquelyId.getInstance().readFavoriteLanguage()


        }
    }

    private fun login(block: () -> String?) {
        // The block runs synchronously before the request is built.
        val language = block()
        val jwt = JWTUtils.JWTGenerate(AppUtil.getAndroidID())
        userModel.socialLogin(
            3,
            jwt,
            language,
            object : BaseObserver<UserData?>() {
                override fun onSuccess(response: BaseResponse<UserData?>?) {
                    Log.i("SplashPresenter", "login onSuccess" + response)
                    response?.data?.user?.let {
                        Analytics.login(App.getContext(), it.id.toString())
                    }
                    // User data is saved whenever data is present, even if `isSuccess` is false
                    // and the user is then sent to register.
                    saveUserInfos(response?.data)
                    if (response?.isSuccess == true) {
                        getFavLanguageList()
                    } else {
                        view?.toRegister()
                    }

                    response?.data?.let {
                        // The register event is tracked from `isRegister` alone, whichever branch
                        // the navigation took above.
                        if (it.isRegister) {
                            val param = mutableMapOf<String, String>()
                            param["login_type"] = "visitor_login"
                            Analytics.track("register", param)
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    Log.i("SplashPresenter", "login onFailure" + e?.message)
                    // Any login failure sends the user to registration, with nothing saved.
                    view?.toRegister()
                }
            })
    }

    private fun getConfig() {
        userModel.getSystemConfig(object : BaseObserver<SystemConfigData?>() {
            override fun onSuccess(baseResponse: BaseResponse<SystemConfigData?>?) {
                // Only the discover flag is stored; a failure is ignored and leaves the saved
                // value unchanged.
                baseResponse?.data?.let {
                    UserManager.instance().saveShowDiscover(it.isDiscover_is_open)
                }

            }

            override fun onFailure(e: Throwable?) {

            }

        })
    }

    private fun getFavLanguageList() {
        userModel.getFavLanguageList(object : BaseObserver<FavLanguage?>() {
            override fun onSuccess(response: BaseResponse<FavLanguage?>?) {
                val data: FavLanguage? = response?.data
                // Any unsuccessful or empty response falls through to the main screen, so language
                // setup appears only when the server reports that no language is set.
                if (response?.isSuccess == true && data != null) {
                    if (data.isIs_set) {
                        // The server's selection is cached locally before moving to the main
                        // screen.
                        DeviceUniquelyId.getInstance().saveFavoriteLanguage(data.selectLanguage)
                        view?.toMain()
                    } else {
                        view?.toSetFavLanguage(data.list)
                    }
                } else view?.toMain()
            }

            override fun onFailure(e: Throwable?) {
                view?.toMain()
            }
        })
    }

    fun setFavLanguage(code: String?) {
        // A null or empty code is rejected without sending a request.
        if (code.isNullOrEmpty()) {
            view?.favSLanguageFailed()
            return
        }
        userModel.setFaveLanguage(code, object : BaseObserver<Any?>() {
            override fun onSuccess(response: BaseResponse<Any?>?) {
                // The code is stored locally only after the server accepts it.
                DeviceUniquelyId.getInstance().saveFavoriteLanguage(code)
                view?.favSetLanguageSuccess()
            }

            override fun onFailure(e: Throwable?) {
                view?.favSLanguageFailed()
            }
        })
    }

    private fun saveUserInfos(data: UserData?) {
        // Null data saves nothing, so any user already stored stays in place.
        data ?: return
        UserManager.instance().saveToken(data.token)
        // `isRegister` is stored as the show-new-recommend flag.
        UserManager.instance().saveShowNewRecommend(data.isRegister)

        data.user?.let {
            UserManager.instance().saveName(it.nickname)
            UserManager.instance().saveAvatar(it.avatar)
            UserManager.instance().saveUid(it.id.toString() + "")
            UserManager.instance().saveGender(it.gender)
            UserManager.instance().saveLoginType(it.login_type)
            UserManager.instance().saveRole(it.role)
        }
    }

    override fun onDetach() {

    }
}
