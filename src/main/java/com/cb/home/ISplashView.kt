/*
 * Splash screen callbacks that go to register or main, plus choosing a favourite language and its
 * save result.
 */
package com.cb.home

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.FavLanguage

interface ISplashView : IBaseView {
    fun toRegister()
    fun toMain()

    fun toSetFavLanguage(list: MutableList<FavLanguage.FavLanguageBean>?)
    fun favSetLanguageSuccess()
    fun favSLanguageFailed()
}
