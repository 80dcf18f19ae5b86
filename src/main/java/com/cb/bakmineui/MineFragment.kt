/*
 * Builds the "mine" tab screen. It binds one inflated layout through four view bindings and wires
 * each row's click to a routed page, an explicit activity, a web page or a share chooser. It also
 * renders the user's profile, balances, cards and level progress. Data comes from the presenter's
 * userLiveData into refreshUserInfoUI, which sets visibility by role and login type and then fills
 * the views from UserData, or from UserManager's cached fields when the data is null. cardNum is
 * the only state shared between rendering and a click handler, and onResume/onPause pair the
 * shimmer start/stop with page analytics.
 */
package com.cb.bakmineui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakmineui.activity.AboutActivity
import com.cb.bakmineui.activity.CallLogsActivity
import com.cb.bakmineui.activity.ChatCardActivity
import com.cb.bakmineui.activity.LevelActivity
import com.cb.bakmineui.activity.SettingActivity
import com.cb.bakmineui.databinding.FragmentMineBinding
import com.cb.bakmineui.databinding.MineChargeLayoutBinding
import com.cb.bakmineui.databinding.MineFeaturesListLayoutBinding
import com.cb.bakmineui.databinding.MineUserInfoLayoutBinding
import com.cb.bakmineui.dialog.AccountDialog
import com.cb.base.DataReportUtil
import com.cb.mine.MinePresenter
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.library.common.BuildConstant
import com.library.common.customerServiceUrl
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.securityCenter
import com.library.common.structure.BaseFragment2
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.UserData

/**
 * ARouter resolves this fragment by this path, so other modules can create it without a
 * compile-time reference.
 */
@Route(path = "/mine/fragment")
class MineFragment : BaseFragment2<MinePresenter, IBaseView>() {

    private var viewBinding: FragmentMineBinding? = null

    /**
     * This binding and the two below all bind the same root view, so each one finds its own child
     * views within that single hierarchy.
     */
    private var headerViewBind: MineUserInfoLayoutBinding? = null

    private var mineChargeLayoutBind: MineChargeLayoutBinding? = null

    private var mineFeaturesListLayoutBind: MineFeaturesListLayoutBinding? = null

    /**
     * Created on the first account-info click and then reused for later clicks.
     */
    private var accountDialog: AccountDialog? = null

    /**
     * String form of card_num from the last non-null refresh; it stays empty until user data
     * arrives and is passed on as the "card_num" extra.
     */
    private var cardNum = ""

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * If view is null, every binding stays null, and every later ?. access in this class then does
     * nothing.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentMineBinding.bind(it) }
        headerViewBind = viewBinding?.root?.let { MineUserInfoLayoutBinding.bind(it) }
        mineChargeLayoutBind = viewBinding?.root?.let { MineChargeLayoutBinding.bind(it) }
        mineFeaturesListLayoutBind = viewBinding?.root?.let { MineFeaturesListLayoutBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {

        headerViewBind?.mineUserInfoLayout?.setOnClickListener {
            RouteHelper.startActivity("/ugc/profile/activity")
        }

        headerViewBind?.ivEditUser?.setOnClickListener {
            RouteHelper.startActivity("/ugc/editprofile/activity")
        }

        headerViewBind?.btnSocialLogin?.setOnClickListener {
            RouteHelper.buildPostcard("/login/activity").navigation()
        }

        // This row, rlCoin and rlMyCoins all open the same diamond store with source "coin_store"
        // and report the same diamond click event.
        mineChargeLayoutBind?.llDiamondLayout?.setOnClickListener {
            DataReportUtil.onMineDiamondClick()
            RouteHelper.buildPostcard("/store/diamonds/activity")
                .withString("source", "coin_store")
                .navigation()
        }

        mineChargeLayoutBind?.rlCoin?.setOnClickListener {
            DataReportUtil.onMineDiamondClick()
            RouteHelper.buildPostcard("/store/diamonds/activity")
                .withString("source", "coin_store")
                .navigation()
        }

        mineChargeLayoutBind?.rlVip?.setOnClickListener {
            DataReportUtil.onMineVipClick()
            RouteHelper.buildPostcard("/store/vip/activity")
                .withString("source", "vip_store")
                .navigation()
        }

        // The share event is tracked even if the chooser fails to start, because shareToGp
        // swallows its exceptions.
        mineChargeLayoutBind?.rlShare?.setOnClickListener {
            shareToGp()
            Analytics.track("click_share_app")
        }

        mineFeaturesListLayoutBind?.rlCustomerService?.setOnClickListener {
            val customerServiceUrl = customerServiceUrl()
            RouteHelper.startWebActivity(customerServiceUrl, true, true)
        }

        mineFeaturesListLayoutBind?.rlAbout?.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        mineChargeLayoutBind?.rlMyCards?.setOnClickListener {
            val intent = Intent(context, ChatCardActivity::class.java)
            intent.putExtra("card_num", cardNum)
            startActivity(intent)
        }

        mineFeaturesListLayoutBind?.rlSetting?.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        mineFeaturesListLayoutBind?.rlLanguage?.setOnClickListener {
            DataReportUtil.onMineLanguageClick()
            RouteHelper.startActivity("/langu/set/activity")
        }

        mineFeaturesListLayoutBind?.rlSecurityCenter?.setOnClickListener {
            RouteHelper.startWebActivity(securityCenter(), true, true)
        }

        mineFeaturesListLayoutBind?.rlCallLogs?.setOnClickListener {
            startActivity(Intent(context, CallLogsActivity::class.java))
        }

        mineFeaturesListLayoutBind?.rlAccountInfo?.setOnClickListener {
            // If context is null, the dialog is not created and stays null, so the next click
            // tries again.
            if (accountDialog == null) {
                accountDialog = if (context != null) AccountDialog() else null
            }
            accountDialog?.doShow(context)
        }

        mineChargeLayoutBind?.rlMyCoins?.setOnClickListener {
            DataReportUtil.onMineDiamondClick()
            RouteHelper.buildPostcard("/store/diamonds/activity")
                .withString("source", "coin_store")
                .navigation()
        }

        mineChargeLayoutBind?.rlSignIn?.setOnClickListener {

        }

        viewBinding?.clLevel?.setOnClickListener {
            startActivity(Intent(context, LevelActivity::class.java))
            Analytics.track("click_user_level")
        }
    }

    /**
     * Sends plain text made of APP_URL followed directly by the user's share link. If the fragment
     * has no context, nothing starts; any exception from starting the chooser is only printed.
     */
    private fun shareToGp() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, BuildConstant.APP_URL + UserManager.instance().shareLink)
        val title = "Share To"
        val chooser = Intent.createChooser(shareIntent, title)
        try {
            context?.startActivity(chooser)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun initData() {
        // The observer is tied to this fragment's lifecycle, and every emission re-renders the
        // views, including a null value.
        presenter?.userLiveData?.observe(this) { data ->
            Log.i("UserModel", "observeForever:1")
            refreshUserInfoUI(data)
        }
    }

    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Started here and stopped in onPause, so the shimmer only runs while the page is resumed.
        mineChargeLayoutBind?.shimmerLayout?.startShimmerAnimation()
        mineChargeLayoutBind?. shimmerVipLayout?.startShimmerAnimation()

        /** 统计 我的-进入*/
        Analytics.track("my_page")
        DataReportUtil.onPageShow("mine_page_show")
    }

    override fun onPause() {
        super.onPause()
        mineChargeLayoutBind?.shimmerLayout?.stopShimmerAnimation()
        mineChargeLayoutBind?.shimmerVipLayout?.stopShimmerAnimation()

        /** 统计 我的-离开*/
        val properties = mutableMapOf<String, Any>()
        // The leave event carries the stay_duration property, in addition to the event name.
        properties["stay_duration"] = stayDuration

        Analytics.track("left_my_page", properties)
    }

    private fun refreshUserInfoUI(userData: UserData?) {
        Log.i("UserModel", "refreshUserInfoUI:1")
        // Role 4 hides the login button, the edit icon, the level block, sharing and the security
        // center. The else branch does not make the share and security-center rows visible again.
        if (UserManager.instance().role == 4) {
            headerViewBind?.btnSocialLogin?.visibility = View.GONE
            headerViewBind?.ivEditUser?.visibility = View.GONE
            viewBinding?. clLevel?.visibility = View.GONE
            mineChargeLayoutBind?.rlShare?.gone()
            mineFeaturesListLayoutBind?.rlSecurityCenter?.gone()
        } else {
            // The login button is hidden in both branches; only the edit icon depends on login
            // type 7.
            if (UserManager.instance().loginType == 7) {
                headerViewBind?.btnSocialLogin?.visibility = View.GONE
                headerViewBind?.ivEditUser?.visibility = View.GONE
            } else {
                headerViewBind?.btnSocialLogin?.visibility = View.GONE
                headerViewBind?.ivEditUser?.visibility = View.VISIBLE
            }
            viewBinding?. clLevel?.visibility = View.VISIBLE
        }
        Log.i("UserModel", "refreshUserInfoUI:2")
        // With no data, only name, id and avatar come from the local cache. The early return
        // leaves balances, card count, cardNum and the level views as they were last set.
        if (userData == null) {
            //没有数据时用本地缓存的用户信息
            headerViewBind?.tvUserName?.text = UserManager.instance().name
            val idStr = String.format(resources.getString(R.string.str_id), UserManager.instance().uid)
            headerViewBind?.tvUserId?.text = idStr
            val avatar = UserManager.instance().avatar
            ImageLoader.loadImgCenterCrop(context, avatar, headerViewBind?.ivUserAvatar)
            return
        }
        Log.i("UserModel", "refreshUserInfoUI:" + userData.diamonds)
        val user = userData.user

        headerViewBind?.tvUserName?.text = user?.nickname
        val string = String.format(resources.getString(R.string.str_id), user?.id)
        headerViewBind?.tvUserId?.text = string
        val diamonds = userData.diamonds
        // The same diamond count fills two text views in the charge layout.
        mineChargeLayoutBind?.tvCoins?.text = diamonds.toString()
        mineChargeLayoutBind?.tvCoinNum?.text = diamonds.toString()
        mineChargeLayoutBind?.tvCardNum?.text = userData.card_num.toString()
        cardNum = userData.card_num.toString()
        var avatarUrl: String? = null
        // TextUtils.isEmpty is true for both null and "", so the avatar under review is used only
        // when it holds text; otherwise the regular avatar is used.
        if (!TextUtils.isEmpty(user?.avatar_verify)) {
            avatarUrl = user?.avatar_verify
        } else {
            avatarUrl = user?.avatar
        }
        ImageLoader.loadImgCenterCrop(context, avatarUrl, headerViewBind?.ivUserAvatar)

        // The "my cards" row is shown or hidden on each refresh according to the server flag.
        if (userData.isIs_card_flag) {
            mineChargeLayoutBind?.rlMyCards?.visible()
        } else {
            mineChargeLayoutBind?.rlMyCards?.gone()
        }

        // 等级
        val levelsInfo = userData.user_levels_info ?: return
        var levelImgResource: Int
        try {
            // For example, user_levels 3 looks up the drawable named "ic_level_3".
            val levelImgName = "ic_level_" + levelsInfo.user_levels
            // The fallback to ic_level_0 applies when this block throws, for example when
            // requireContext() is called while the fragment is detached, and when getIdentifier
            // returns 0 for a missing name.
            levelImgResource = resources.getIdentifier(levelImgName, "drawable", requireContext().packageName)
                .takeIf { it != 0 } ?: R.drawable.ic_level_0
        } catch (e: Exception) {
            e.printStackTrace()
            levelImgResource = R.drawable.ic_level_0
        }
        viewBinding?.ivImgLevel?.setImageResource(levelImgResource)

        viewBinding?.tvLevel?.text = "Lv." + levelsInfo.user_levels
        // Worked example: empirical_value 30 and empirical_cur "120" give total 120 and progress
        // 25, which shows "25/100" along with 90 points remaining to the next level.
        val current = levelsInfo.empirical_value.toFloat()
        var total: Float
        try {
            total = if (levelsInfo.empirical_cur.isNotEmpty()) {
                levelsInfo.empirical_cur.toFloat()
            } else {
                0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If empirical_cur is not a number, total falls back to 0, so progress shows 0/100
            // instead of failing.
            total = 0f
        }
        // A zero total skips the division, so the result is 0 rather than NaN or infinity.
        val progress = if (total != 0f) {
            100f * (current / total)
        } else {
            0f
        }
        viewBinding?.tvLevelPercent?.text = progress.toInt().toString() + "/100"
        // The arguments are the next level number and the remaining points. The remaining points
        // are truncated to a whole number, so 89.6 shows as 89.
        val desc = String.format(
            getString(R.string.str_distance_upgrade),
            (levelsInfo.user_levels + 1).toString(),
            (total - current).toLong().toString(),
        )
        viewBinding?.tvLevelDes?.text = desc
        // The distance text is shown only when a positive total is known; otherwise the view is
        // hidden.
        if (total > 0f) viewBinding?.tvLevelDes?.visible() else viewBinding?.tvLevelDes?.gone()
        // The bar receives the same truncated percentage that the "/100" label shows.
        viewBinding?.pbLevel?.progress = progress.toInt()
    }

}
