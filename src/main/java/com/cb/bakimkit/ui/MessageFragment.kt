/*
 * Hosts a five-page message screen: a ViewPager2 of child fragments with a MagicIndicator tab
 * strip whose titles carry counts. initData builds the tab titles with a count of "0", binds the
 * indicator to the pager and fills mFragments in page order. onResume and the update*Num methods
 * then reach pages and tabs by fixed index, so the add order, the title order and those indices
 * must stay aligned. A sticky EventBus event shows a broadcast banner that opens a dialog when
 * tapped, and page-show reports are sent on data load and whenever the fragment is un-hidden.
 */
package com.cb.bakimkit.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakimkit.R
import com.cb.bakimkit.databinding.FragmentMessageBinding
import com.cb.base.DataReportUtil
import com.cb.report.Analytics
import com.library.common.FragmentPagerAdapter
import com.library.common.base.BaseFragment
import com.library.common.ext.visible
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.BroadcastDataList
import com.ui.view.ScaleTitleView
import com.ui.view.ViewPager2Helper
import com.ui.view.dialog.SuperLikeDialogBak

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/im/chat/fragment")
class MessageFragment : BaseFragment() {
    /**
     * Nullable binding set in initViewBinding; every access uses safe calls, so UI work silently
     * does nothing while no view is bound.
     */
    private var viewBinding: FragmentMessageBinding? = null
    /**
     * Child pages in tab order (0 conversation, 1 friend, 2 super, 3 like, 4 like-me); empty until
     * initData, and the same list backs the pager adapter.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_message
    }

    override fun initViewBinding(view: View) {
        viewBinding = FragmentMessageBinding.bind(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Turned on so this fragment can receive the sticky broadcast event handled in
        // onReceiveBroadcastEvent.
        isNeedEventBus = true
        // The cast assumes the coordinator's parent is a RelativeLayout; the top margin equal to
        // the status bar height keeps the content below the status bar.
        val layoutParams =
            viewBinding?.coordinatorLayout?.layoutParams as RelativeLayout.LayoutParams?
        layoutParams?.topMargin = UIUtils.getStatusBarHeight(
            context
        )
        // The clear-history button acts only on page 0, and only when it is a
        // ConversationFragment; before initData fills the list a tap does nothing.
        viewBinding?.clearHistoryBtn?.setOnClickListener {

            if (mFragments.isNotEmpty()) {
               val mFragment =mFragments[0]
                if(mFragment is ConversationFragment){
                    mFragment.showMoreDialog()
                }

            }

        }


    }
    override fun onResume() {
        super.onResume()
        // The isNotEmpty guard keeps the fixed indices 1, 2 and 4 from being read before initData
        // adds the pages; the type checks skip a page if the order changes. Index 3 is not
        // refreshed here.
        if (mFragments.isNotEmpty()) {
            val friendFragment =mFragments[1]
            val superFragment =mFragments[2]
            val likeMeFragment =mFragments[4]

            if(friendFragment is FriendFragment){
                friendFragment.refresh()
            }
            if(superFragment is SuperFragment){
                superFragment.refresh()
            }

            if(likeMeFragment is LikeMeFragment){
                likeMeFragment.refreshUserData()
            }
        }

    }
    override fun initData() {

        // The page-show report is sent here on data load, and again from onHiddenChanged each time
        // the fragment becomes visible.
        DataReportUtil.onPageShow("chat_page_show")
        // The title order must match the fragments added below and the indices passed to
        // getPagerTitleView in the update methods.
        val titles =
            arrayOf(
                getString(R.string.all_user_num,"0"),
                getString(R.string.friend_user_num,"0"),
                getString(R.string.super_user_num,"0"),
                getString(R.string.like_user_num,"0"),
                getString(R.string.str_like_me_num,"0")
            )
        val commonNavigator = getCommonNavigator(
            context,
            viewBinding?.magicIndicator,
            titles
        )
        viewBinding?.magicIndicator?.navigator = commonNavigator
        // Links the pager to the indicator, so swiping moves the tab highlight and line.
        ViewPager2Helper.bind(
            viewBinding?.magicIndicator,
            viewBinding?.viewPager2
        )



        mFragments.add(ConversationFragment())
        mFragments.add(FriendFragment())
        mFragments.add(SuperFragment())
        mFragments.add(LikeFragment())
        mFragments.add(LikeMeFragment())

        val adapter =
            FragmentPagerAdapter(
                this@MessageFragment,
                mFragments
            )
        viewBinding?.viewPager2?.adapter = adapter
        // A limit equal to the page count (5) keeps every page created off screen, so the
        // references in mFragments point to live pages when onResume refreshes them.
        viewBinding?.viewPager2?.offscreenPageLimit = mFragments.size
        viewBinding?.viewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
           }
        })




    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            DataReportUtil.onPageShow("chat_page_show")
        }

    }

    /**
     * One tab is built per title. Tapping a tab selects that index on both the indicator and the
     * pager, and the indicator line is styled in getIndicator.
     */
    private fun getCommonNavigator(
        context: Context?,
        magicIndicator: MagicIndicator?,
        titles: Array<String>
    ): CommonNavigator {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                // Each tab switches between a dark bold style when selected and a grey regular
                // style otherwise, at text size 14.
                val scaleTitleView = ScaleTitleView(context)
                scaleTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_100_333333
                    )
                )
                scaleTitleView.setNormalColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_100_999999
                    )
                )
                scaleTitleView.setTextSize(14f)
                scaleTitleView.setSelectTypeface(Typeface.DEFAULT_BOLD)
                scaleTitleView.setNormalTypeface(Typeface.DEFAULT)
                scaleTitleView.text = titles[index]
                scaleTitleView.setOnClickListener {
                    magicIndicator?.onPageSelected(index)
                    viewBinding?.viewPager2?.setCurrentItem(index)
                }
                return scaleTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth (10dp) rather than the tab
                // width. Sizes go through dip2px: a 3dp height, a 2dp corner radius and a 2dp y
                // offset.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY

                indicator.lineHeight = UIUtils.dip2px(
                    context,
                    3f
                ).toFloat()
                indicator.roundRadius = UIUtils.dip2px(
                    context,
                    2f
                ).toFloat()

                indicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF42CB
                    )
                )
                indicator.lineWidth = UIUtils.dip2px(context, 10f).toFloat()
                indicator.yOffset = UIUtils.dip2px(
                    context,
                    2f
                ).toFloat()
                return indicator
            }
        }
        return navigator
    }
    /**
     * Because the subscription is sticky, the last BroadcastDataList posted before registration is
     * still delivered once this fragment registers. MAIN delivery lets the handler touch views
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(broadcastList: BroadcastDataList?) {

        // Returns early when the event or its gift list is null, leaving the banner unchanged.
        val broadcastInfoList =broadcastList?.gift?:return
        viewBinding?.broadcastView?.visible()

        // Each tap reports click_broadcast with source_page set to im_msg_page, then opens
        // SuperLikeDialogBak on the host activity.
        viewBinding?.broadcastView?.setOnClickListener {
            val obj = LinkedHashMap<String, String>()
            obj["source_page"] = "im_msg_page"
            /*
          点击广播
           */
            Analytics.track("click_broadcast", obj)
            SuperLikeDialogBak().showDialog(requireActivity(), null)
        }


        viewBinding?.broadcastView?.showBroadcast(
            true,
            R.color.color_3,
            broadcastInfoList
        ) { _, _ ->



        }




    }



    /**
     * Updates the tab 0 title; counts above 99 show as "99+" (150 gives "99+", 42 gives "42"). If
     * the indicator or navigator is null, nothing changes.
     */
    fun updateAllUserNum(num:Int){
        val indicator =  viewBinding?.magicIndicator
        val adapter = indicator?.navigator as CommonNavigator?
        val titleView = adapter?.getPagerTitleView(0) as ScaleTitleView?
        titleView?.text = getString(R.string.all_user_num,if(num>99)"99+" else "$num")
    }

    /**
     * Same as updateAllUserNum, but for tab 1 (friends).
     */
    fun updateFriendUserNum(num:Int){
        val indicator =  viewBinding?.magicIndicator
        val adapter = indicator?.navigator as CommonNavigator?
        val titleView = adapter?.getPagerTitleView(1) as ScaleTitleView?
        titleView?.text = getString(R.string.friend_user_num,if(num>99)"99+" else "$num")
    }


    /**
     * Same as updateAllUserNum, but for tab 2 (super).
     */
    fun updateSuperUserNum(num:Int){
        val indicator =  viewBinding?.magicIndicator
        val adapter = indicator?.navigator as CommonNavigator?
        val titleView = adapter?.getPagerTitleView(2) as ScaleTitleView?
        titleView?.text = getString(R.string.super_user_num,if(num>99)"99+" else "$num")
    }


    /**
     * Same as updateAllUserNum, but for tab 3 (likes).
     */
    fun updateLikeUserNum(num:Int){
        val indicator =  viewBinding?.magicIndicator
        val adapter = indicator?.navigator as CommonNavigator?
        val titleView = adapter?.getPagerTitleView(3) as ScaleTitleView?
        titleView?.text = getString(R.string.like_user_num,if(num>99)"99+" else "$num")
    }

    /**
     * Same as updateAllUserNum, but for tab 4 (like-me), the last tab.
     */
    fun updateLikeMeNum(num:Int){
        val indicator =  viewBinding?.magicIndicator
        val adapter = indicator?.navigator as CommonNavigator?
        val titleView = adapter?.getPagerTitleView(4) as ScaleTitleView?
        titleView?.text = getString(R.string.str_like_me_num,if(num>99)"99+" else "$num")
    }



}
