/*
 * Wraps ARouter so callers can inject route arguments, resolve fragments and services, and open
 * screens by route path. Each start method builds a Postcard from a path, adds extras under fixed
 * keys and any flags, then calls navigation(). The target screen must read the same keys. ARouter
 * must be initialized before any of these calls.
 */
package com.cb.router

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

/**
 * 路由调用帮助类
 */
object RouteHelper {

    /**
     * 注入路由参数
     */
    fun inject(target: Any) {
        // Fills the target's route-annotated fields from the extras it was started with.
        ARouter.getInstance().inject(target)
    }

    /**
     * Returns the builder without navigating, so extras or flags can be added first.
     */
    fun buildPostcard(path: String): Postcard {
        return ARouter.getInstance().build(path)
    }

    /**
     * 获取 Fragment 实例对象
     */
    fun getFragment(path: String): Fragment {
        // The cast throws if navigation() returns null or something that is not a Fragment, so
        // pass only fragment routes.
        return ARouter.getInstance().build(path).navigation() as Fragment
    }

    fun findService(path: String): Any {
        return ARouter.getInstance().build(path).navigation()
    }

    /**
     * 启动一个 Activity
     */
    @JvmOverloads
    fun startActivity(path: String, bundle: Bundle = Bundle()) {
        // With the default empty Bundle, a plain path opens the screen with no extras.
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    fun startLoginActivity() {
        // CLEAR_TASK with NEW_TASK drops the existing task, so login becomes its root and back
        // cannot reach earlier screens.
        buildPostcard("/login/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    fun startAnchorHomeActivity(anchorId: Int, source: String?, isFromChatting: Boolean) {
        buildPostcard("/home/anchor/activity")
            .withInt("anchorId", anchorId)
            .withString("source", source)
            .withBoolean("isFromChatting", isFromChatting)
            .navigation()
    }

    fun startMainActivity() {
        // Resets the task the same way as login; the transition fades in the entering screen and
        // uses 0, no animation, for the exiting one.
        buildPostcard("/home/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(R.anim.image_fade_in, 0)
            .navigation()
    }

    fun startMainActivitySingleTop() {
        // SINGLE_TOP reuses the main screen if it is already on top, and the task is kept.
        buildPostcard("/home/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .withTransition(R.anim.image_fade_in, 0)
            .navigation()
    }

    /**
     * 打开系统中本应用的通知设置
     */
    fun startAppNoticeSettingActivity() {
        val context = com.library.common.App.getContext()
        // A plain Intent, not a route: NEW_TASK lets a context that is not an Activity start it.
        context.startActivity(
            Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun startChattingActivity(peerId: String?) {
        buildPostcard("/im/chat/activity")
            .withString("peerId", peerId)
            .navigation()
    }

    @JvmOverloads
    fun startWebActivity(url: String, loadMethod: Boolean = false, isCustomer: Boolean = false) {
        buildPostcard("/web/activity")
            .withString("webUrl", url)
            .withBoolean("loadMethod", loadMethod)
            .withBoolean("isCustomer", isCustomer)
            .navigation()
    }

    fun startFavLanActivity(type: Int, list: List<FavLanguage.FavLanguageBean>?) {
        // The cast requires the list to be an ArrayList or null.
        buildPostcard("/langu/fav/activity")
            .withInt("type", type)
            .withParcelableArrayList("data", list as ArrayList<FavLanguage.FavLanguageBean>?)
            .navigation()
    }

    fun startFavLanActivityByRegister(loginType: Int, list: List<FavLanguage.FavLanguageBean>?) {
        buildPostcard("/langu/fav/activity")
            .withInt("type", 0)
            .withInt("loginType", loginType)
            .withParcelableArrayList("data", list as ArrayList<FavLanguage.FavLanguageBean>?)
            .navigation()
    }

    fun startPaymentActivity(
        product: Product,
        productType: Int,
        paymentList: ArrayList<Payment>,
        isVip: Boolean,
        source: String
    ) {
        buildPostcard("/store/pay/activity")
            .withParcelable("product", product)
            .withInt("productType", productType)
            .withParcelableArrayList("payment", paymentList)
            .withBoolean("isVip", isVip)
            .withString("source", source)
            .navigation()
    }
}
