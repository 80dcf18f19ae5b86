/*
 * Shows a two-tab ranking screen whose pages are RankFragment instances for the charm and fortune
 * lists. initView places the title bar below the status bar and swaps the header background
 * whenever the ViewPager2 page changes. initData then builds the tab indicator, binds it to the
 * pager and attaches the fragments. Tab titles, fragments and background cases all share one
 * order, with position 0 for CHARM and 1 for FORTUNE, so adding a tab means updating all three
 * together.
 */
package com.cb.bakhomeui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.cb.bakhomeui.R
import com.cb.bakhomeui.databinding.ActivityRankBinding
import com.cb.bakhomeui.fragment.RankFragment
import com.cb.base.BaseActivity
import com.cb.report.Analytics
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.library.common.glide.ImageLoader
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.structure.IBaseView
import com.library.common.utils.UIUtils
import com.ui.view.ViewPager2Helper
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RankActivity :
    BaseActivity<BaseNoUIPresenter, IBaseView>() {

    /**
     * Rank types passed to each RankFragment under the rank_type argument key.
     */
    companion object {
        const val CHARM = 1//魅力榜
        const val FORTUNE = 2//财富榜
    }

    /**
     * Null until initViewBinding binds the inflated layout. All later view access goes through it
     * with safe calls.
     */
    private var viewBinding: ActivityRankBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_rank
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityRankBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The top margin is set to the status bar height so the title bar sits below the status
        // bar area configured through ImmersionBar.
        val params = viewBinding?.titleBarLayout?.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = UIUtils.getStatusBarHeight(this)
        viewBinding?.backBtn?.setOnClickListener {
            finish()
        }
        viewBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions other than 0 and 1 leave the header background unchanged.
                when (position) {
                    0 -> {
                        ImageLoader.loadRes(this@RankActivity, R.drawable.bg_rank_charm, viewBinding?.bgTopImg)
                    }
                    1 -> {
                        ImageLoader.loadRes(this@RankActivity, R.drawable.bg_rank_fortune, viewBinding?.bgTopImg)
                    }
                }
            }
        })
    }

    override fun initData() {
        // isAdjustMode spreads the two titles evenly across the indicator width. Title order must
        // match the fragment order added below.
        viewBinding?.magicIndicator?.navigator = getNavigator(this, arrayOf(getString(R.string.charm_list), getString(R.string.fortune_list))).apply { isAdjustMode = true }
        ViewPager2Helper.bind(viewBinding?.magicIndicator, viewBinding?.viewPager)
        val list = mutableListOf<RankFragment>()
        list.add(getRankFragment(CHARM))
        list.add(getRankFragment(FORTUNE))
        val adapter = FragmentPagerAdapter(this, list.toList())
        // Setting offscreenPageLimit to the list size (2 here) keeps both fragments created, so
        // switching tabs does not rebuild a page.
        viewBinding?.viewPager?.offscreenPageLimit = list.size
        viewBinding?.viewPager?.adapter = adapter
        // The fortune background is loaded ahead of time so that switching to the second tab can
        // show it without waiting.
        ImageLoader.preLoad(this, R.drawable.bg_rank_fortune)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen logs rank_page again.
        Analytics.track("rank_page")
    }

    /**
     * Builds a tab bar with one text title per entry in titles. Clicking a title moves the pager
     * to that index.
     */
    private fun getNavigator(context: Context, titles: Array<String>): CommonNavigator {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int,
            ): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.white)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.color_30_white)
                simplePagerTitleView.textSize =
                    18f
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    viewBinding?.viewPager?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed line, 16dp wide and 4dp high with a 2dp corner radius
                // and a 6dp yOffset, instead of sizing it to the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtils.dip2px(context, 16f).toFloat()
                indicator.lineHeight = UIUtils.dip2px(context, 4f).toFloat()
                indicator.roundRadius = UIUtils.dip2px(context, 2f).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(context, R.color.white)
                )
                indicator.yOffset = UIUtils.dip2px(context, 6f).toFloat()
                return indicator
            }
        }
        return navigator
    }

    /**
     * Wraps rankType in an arguments Bundle under rank_type, so the fragment still has it after
     * the system recreates it.
     */
    private fun getRankFragment(rankType: Int): RankFragment {
        val fragment = RankFragment()
        val bundle = Bundle()
        bundle.putInt("rank_type", rankType)
        fragment.arguments = bundle
        return fragment
    }

}
