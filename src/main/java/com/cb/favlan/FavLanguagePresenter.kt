/*
 * Loads the user's preferred-language list from the server through UserModel, adds an entry for
 * the device's system language, checks the choice stored locally, and publishes the list and the
 * outcome of saving a choice as LiveData. getFavLanguage passes the list to handlerLanguageList
 * before getLanguageListCode reads it, so the checked flag reflects the stored code when it is
 * saved again. setFavLanguage sends a chosen code and stores it through DeviceUniquelyId only
 * after the server accepts it. A failed load or an unset preference posts the sticky ZEvent(9014).
 */
package com.cb.favlan

import androidx.lifecycle.MutableLiveData
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.DeviceUniquelyId
import com.library.common.utils.AppUtil
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.model.UserModel
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class FavLanguagePresenter : BaseNoUIPresenter() {

    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    val list: MutableLiveData<MutableList<FavLanguage.FavLanguageBean>?> by lazy { MutableLiveData() }

    val result: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    var type = 1
    var token: String? = ""
    var loginType = -1

    /**
     * Returns the code of the first checked entry, or "" when the list is null, empty or has
     * nothing checked.
     */
    fun getLanguageListCode(beans: List<FavLanguage.FavLanguageBean>?): String? {
        if (beans.isNullOrEmpty()) {
            return ""
        }
        for (favLanguageBean in beans) {
            if (favLanguageBean.isChecked) {
                return favLanguageBean.code
            }
        }
        return ""
    }

    fun handlerLanguageList(favLanguage: MutableList<FavLanguage.FavLanguageBean>?) {
        // A null or empty list is published unchanged, since there is nothing to insert into.
        if (favLanguage.isNullOrEmpty()) {
            list.value = favLanguage
            return
        }
        val favLanguageBean = FavLanguage.FavLanguageBean()
        val locale = AppUtil.getSysLocale()
        favLanguageBean.code = locale.language
        favLanguageBean.name = locale.displayLanguage
        favLanguageBean.en_name = locale.getDisplayLanguage(Locale.ENGLISH)
        favLanguageBean.describe = "Current phone default language"
        favLanguageBean.icon = ""
        favLanguageBean.isChecked = false
        // Index 1 is valid because the list has at least one element here, and the server's first
        // entry stays first, e.g. [a, b] becomes [a, system, b].
        favLanguage.add(1, favLanguageBean)
        val code = DeviceUniquelyId.getInstance().readFavoriteLanguage()
        if(code.isNullOrEmpty()){
            list.value = favLanguage
            return
        }
        // Only the first entry whose code equals the stored code is checked; with no match nothing
        // changes.
        for (favLanguageBean in favLanguage) {
            if (favLanguageBean.code == code) {
                favLanguageBean.isChecked = true
                break
            }
        }
        list.value = favLanguage
    }

    fun getFavLanguage() {
        userModel.getFavLanguageList(object : BaseObserver<FavLanguage>() {
            override fun onSuccess(data: BaseResponse<FavLanguage>?) {
                handlerLanguageList(data?.data?.list)
                // A null response or null data also fails this comparison, so it reaches the else
                // branch, which saves "" from getLanguageListCode.
                if (data?.data?.isIs_set == false) {
                    //没有设置手动展示设置
                    EventBus.getDefault()
                        .postSticky(ZEvent(9014))
                } else {
                    DeviceUniquelyId.getInstance()
                        .saveFavoriteLanguage(getLanguageListCode(data?.data?.list))
                }
            }

            override fun onFailure(e: Throwable?) {
                EventBus.getDefault().postSticky(ZEvent(9014))
            }
        })
    }

    fun setFavLanguage(code: String?) {
        // Null or empty codes are rejected without a request.
        if (code.isNullOrEmpty()) {
            this.result.value = false
            return
        }
        userModel.setFaveLanguage(code, object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {
                DeviceUniquelyId.getInstance().saveFavoriteLanguage(code)
                result.value = true
            }

            override fun onFailure(e: Throwable?) {
                result.value = false
            }
        })
    }

    override fun onDetach() {
    }

    override fun start() {

    }


}
