/*
 * Displays the user's level page: a header with the current level, experience progress and level
 * artwork, and a two-column table of level badges and experience values. initData fetches the
 * user's info and fills the header. It then passes the current level into a second request for the
 * level table, so the matching badge can be highlighted. Both requests report through UserModel
 * callbacks and update views through the nullable binding. A main-thread EventBus subscriber
 * reruns initData for event id 9001, and the top-up button opens the diamonds store screen.
 */
package com.cb.bakmineui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cb.bakmineui.R
import com.cb.bakmineui.databinding.ActivityLevelBinding
import com.cb.base.BaseActivity
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.event.bus.ZEvent
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.structure.IBaseView
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LevelActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    private var viewBinding: ActivityLevelBinding? = null
    private val userModel by lazy {
        UserModel(lifecycle)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_level
    }

    override fun initViewBinding(rootView: View?) {
        viewBinding = rootView?.let { ActivityLevelBinding.bind(rootView) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        toolBarTitle.setText(R.string.str_my_level)
        toolBarTitle.paint.typeface = Typeface.DEFAULT_BOLD
        toolBarBackImage.setImageResource(R.drawable.ic_comm_back_bakbak)

        viewBinding?.tvTopUp?.setOnClickListener {
            RouteHelper.buildPostcard("/store/diamonds/activity")
                .withString("source", "level")
                .navigation()
        }
    }

    override fun initData() {
        userModel.getMineInfo(object : UserModel.UserInfoCallback<UserData> {
            override fun onUserData(userData: UserData?) {
                userData?.let {
                    refreashUser(userData)
                    // The level table is requested only after user data arrives, because its
                    // highlighting needs the current level from this response; a null response
                    // loads neither part.
                    getLevelRuleInfo(it.user_levels_info.user_levels)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so the event fires every time the page returns to the foreground,
        // not only on creation.
        Analytics.track("user_level_page")
    }

    private fun getLevelRuleInfo(curLevel: Int) {
        userModel.getLevelInfo(object : UserModel.UserInfoCallback<LevelData> {
            override fun onUserData(levelData: LevelData?) {
                levelData?.let {
                    generateLevelRule(curLevel, it)
                }
            }
        })
    }

    private fun generateLevelRule(curLevel: Int, level: LevelData) {
        val list = level.list
        // An empty or missing list returns before the layouts are cleared, so rows from an earlier
        // load stay on screen.
        if (list == null || list.isEmpty()) return
        viewBinding?.levelImgLayout?.removeAllViews()
        viewBinding?.levelEmpiricalLayout?.removeAllViews()
        for (i in list.indices) {
            val levelBean = list[i]
            val levelImgView = generateLevelImg(i, levelBean.levels, curLevel)
            val empiricalView = generateLevelEmpirical(i, levelBean.empirical_value)
            // Rows are appended in list order to the freshly emptied layouts, so index i
            // lines up across both columns.
            viewBinding?.levelImgLayout?.addView(levelImgView)
            viewBinding?.levelEmpiricalLayout?.addView(empiricalView)
        }
    }

    /**
     * Builds one 40dp badge row: even indexes get the tinted stripe and odd ones white, matching
     * generateLevelEmpirical so both columns alternate together.
     */
    private fun generateLevelImg(index: Int, level: Int, curLevel: Int): View {
        val frameLayout = FrameLayout(this)
        val llItemParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(this, 40f),
            0f
        )
        frameLayout.layoutParams = llItemParams
        if (index % 2 == 0) frameLayout.setBackgroundColor(Color.parseColor("#EEEEF6"))
        else frameLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        val params = FrameLayout.LayoutParams(
            UIUtils.dip2px(this, 46f),
            UIUtils.dip2px(this, 18f)
        )
        params.gravity = Gravity.CENTER
        val imageView = ImageView(this)
        frameLayout.addView(imageView, params)
        val resId = try {
            // Looks the badge up by name, e.g. level 3 becomes ic_level_3; getIdentifier returns 0
            // when no such drawable exists, which falls back to ic_level_0.
            resources.getIdentifier(
                "ic_level_$level",
                "drawable",
                packageName
            ).takeIf { it != 0 } ?: R.drawable.ic_level_0
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
        imageView.setImageResource(resId)
        // Only the badge equal to the user's current level is fully opaque; all others are dimmed
        // to 30%.
        imageView.alpha = if (level == curLevel) 1f else 0.3f
        return frameLayout
    }

    /**
     * Builds the matching experience cell with the same 40dp height and stripe colour, so cell i
     * lines up with badge row i.
     */
    private fun generateLevelEmpirical(index: Int, exp: String): TextView {
        val textView = TextView(this)
        textView.text = exp
        val llItemParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(this, 40f),
            0f
        )
        llItemParams.gravity = Gravity.CENTER
        textView.layoutParams = llItemParams
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_3))
        if (index % 2 == 0) textView.setBackgroundColor(Color.parseColor("#EEEEF6"))
        else textView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        return textView
    }

    private fun refreashUser(data: UserData) {
        if (data.user == null) return
        // needE is the progress denominator: a null or empty empirical_cur gives 0, and an
        // unparsable one gives a very large value, so the bar shows about 0.
        val needE = try {
            if (data.user_levels_info.empirical_cur.isNullOrEmpty().not()) {
                data.user_levels_info.empirical_cur.toFloat()
            } else {
                0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
            10000000000f
        }
        val mE = data.user_levels_info.empirical_value.toFloat()
        val level = data.user_levels_info.user_levels
        // The zero check avoids dividing by zero; e.g. empirical_value 250 and empirical_cur 1000
        // give 25, shown as 250/1000 with the bar at 25.
        val percentage = if (needE == 0f) 0f else mE / needE * 100
        viewBinding?.tvLevelSub?.text = "Lv.$level"
        viewBinding?.tvCurLevel?.text = "Lv.$level"
        viewBinding?.tvNextLevel?.text = "Lv.${level + 1}"
        viewBinding?.tvExp?.text = "${mE.toLong()}/${needE.toLong()}"
        viewBinding?.pbLevel?.progress = percentage.toInt()

        // Levels are grouped into artwork tiers: 0, 1–2, 3–4, 5–7, and 8 or more; negative levels
        // also fall through to the last tier.
        val imgLevel = when (data.user_levels_info.user_levels) {
            0 -> R.drawable.img_level_lv0
            in 1 until 3 -> R.drawable.img_level_lv1
            in 3 until 5 -> R.drawable.img_level_lv3
            in 5 until 8 -> R.drawable.img_level_lv5
            in 8 until 11 -> R.drawable.img_level_lv8
            else -> R.drawable.img_level_lv8
        }
        // Uses the same level groups as imgLevel, so the header image and background change tier
        // together.
        val bgLevel = when (data.user_levels_info.user_levels) {
            0 -> R.drawable.bg_level_light1
            in 1 until 3 -> R.drawable.bg_level_light2
            in 3 until 5 -> R.drawable.bg_level_light3
            in 5 until 8 -> R.drawable.bg_level_light4
            in 8 until 11 -> R.drawable.bg_level_light5
            else -> R.drawable.bg_level_light5
        }
        viewBinding?.ivImgLevel?.setImageResource(imgLevel)
        viewBinding?.ivLevelTopBg?.setImageResource(bgLevel)
    }

    /**
     * Runs on the main thread because the reload it triggers ends in view updates; event id 9001
     * reruns initData, refreshing both the header and the level table, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: ZEvent?) {
        event?.let {
            when (it.eventId) {
                9001 -> initData()
            }
        }
    }
}
