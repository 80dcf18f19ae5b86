/*
 * Shows a centered dialog that explains the intimacy level between the current user and one peer.
 * parseBundle stores the peer id and the current intimacy value as strings. initView then loads
 * both avatars, shows the current value, wires the close button and creates the list adapter.
 * initData asks UserRepo for the explanation when the peer id is all digits. The response's
 * tips_info_v1 drives the four level labels and their highlighting, and its detail_info fills the
 * list. An onClick callback set by the caller reaches the adapter and fires with an item's type
 * when that item's action text is tapped.
 */
package com.cb.bakimkit.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cb.bakimkit.R
import com.cb.bakimkit.databinding.DialogIntimacyExplainNewBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseCenterDialog
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.setThrottleListener
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.repository.UserRepo

class IntimacyExplainDialog : BaseCenterDialog() {
    /**
     * Filled from the "peerId" bundle key. Used as-is to look up the IM user's avatar, and parsed
     * to Int for the explanation request.
     */
    private var peerId = ""
    /**
     * Raw "intimate_value" string. It is shown with a ℃ suffix and parsed with toInt on each level
     * comparison in updateTopUI.
     */
    private var intimateValue = ""
    private var adapter: IntimacyExplainAdapter? = null
    /**
     * Only copied into the adapter during initView, so it must be assigned before the dialog
     * builds its view for list taps to reach it.
     */
    var onClick: ((String) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    lateinit var dialogBinding: DialogIntimacyExplainNewBinding

    override fun initData() {

        // The non-empty and digits-only checks come before peerId.toInt(). When they fail, no
        // request is made and the level row and list stay empty.
        if (peerId.isNotEmpty() && TextUtils.isDigitsOnly(peerId)) {
            UserRepo.getIntimacyExplain(
                peerId.toInt(),
                lifecycle,
                object : BaseObserver<IntimacyExplain?>() {
                    // The request is tied to the dialog's lifecycle. The adapter is only created
                    // in initView, so the ?. calls drop the detail list if the adapter is still
                    // null.
                    override fun onSuccess(data: BaseResponse<IntimacyExplain?>?) {
                        val detailInfo = data?.data?.detail_info
                        updateTopUI(data?.data?.tips_info_v1?.toMutableList())
                        adapter?.addAll(detailInfo?.toMutableList())
                    }

                    // Failures are ignored, which leaves the default labels and an empty list.
                    override fun onFailure(e: Throwable?) {}
                }
            )
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // Missing keys or a null bundle become empty strings instead of null.
        peerId = bundle?.getString("peerId") ?: ""
        intimateValue = bundle?.getString("intimate_value") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogIntimacyExplainNewBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        // Stays null when the dialog has no context, and every later adapter use is null-safe.
        adapter = context?.let { IntimacyExplainAdapter(it) }
        dialogBinding.recyclerView.adapter = adapter
        // 自己的头像
        ImageLoader.loadImg(context, UserManager.instance().getAvatar(), dialogBinding.selfAvatarImg)
        // 通过 peerId 从 IM SDK 获取对方的头像
        val imUser = IMCore.getService(UserService::class.java).getUser(peerId)
        ImageLoader.loadImg(context, imUser?.avatar, dialogBinding.userAvatarImg)
        // 当前亲密度值
        dialogBinding.tvIntimacyValue.text = "$intimateValue ℃"

        // The caller's onClose runs before the dialog dismisses itself, and only for this button.
        dialogBinding.ivClose.setOnClickListener {
            onClose?.invoke()
            dismissDialog()
        }

        // Assigns the callback only if both exist at this point. Setting onClick later does not
        // update the adapter.
        if (onClick != null && adapter != null) {
            adapter!!.onClick = onClick
        }
    }

    /**
     * A null list returns early, so nothing in the top row changes.
     */
    private fun updateTopUI(list: MutableList<IntimacyExplain>?) {
        if (list == null) return
        with(dialogBinding) {

            // 设置 成长值等级 值
            if (list.size == 4) {
                // The labels are written only when exactly four tiers arrive. With more than four,
                // the highlighting below still runs, but the labels keep their layout text.
                tvIntimacyLevel1.text = list[0].intimacy_values.toString() + "℃"
                tvIntimacyLevel2.text = list[1].intimacy_values.toString() + "℃"
                tvIntimacyLevel3.text = list[2].intimacy_values.toString() + "℃"
                tvIntimacyLevel4.text = list[3].intimacy_values.toString() + "℃"
            }

            // 判断最新的成长值，选中要高亮的
            if (list.size < 4) return
            // Each branch tests a half-open range [tier n, tier n+1) and highlights every tier up
            // to n. For example, with tiers 0, 100, 500, 1000 and a value of 300, the second
            // branch matches and tiers 1 and 2 are highlighted. A value below tier 1 matches no
            // branch and nothing is highlighted.
            if (intimateValue.toInt() >= list[0].intimacy_values && intimateValue.toInt() < list[1].intimacy_values) {
                setSelectedView(flStar1, tvIntimacyLevel1, line1)
            } else if (intimateValue.toInt() >= list[1].intimacy_values && intimateValue.toInt() < list[2].intimacy_values) {
                setSelectedView(flStar1, tvIntimacyLevel1, line1)
                setSelectedView(flStar2, tvIntimacyLevel2, line2)
            } else if (intimateValue.toInt() >= list[2].intimacy_values && intimateValue.toInt() < list[3].intimacy_values) {
                setSelectedView(flStar1, tvIntimacyLevel1, line1)
                setSelectedView(flStar2, tvIntimacyLevel2, line2)
                setSelectedView(flStar3, tvIntimacyLevel3, line3)
            } else if (intimateValue.toInt() >= list[3].intimacy_values) {
                setSelectedView(flStar1, tvIntimacyLevel1, line1)
                setSelectedView(flStar2, tvIntimacyLevel2, line2)
                setSelectedView(flStar3, tvIntimacyLevel3, line3)
                setSelectedView(flStar4, tvIntimacyLevel4, line3)
            }
        }
    }

    /**
     * Marks one tier as reached by swapping its background, text color and connector image.
     * Nothing resets these, so views are only ever switched on.
     */
    private fun setSelectedView(bgView: FrameLayout, textView: TextView, lineView: ImageView) {
        bgView.setBackgroundResource(R.drawable.bg_intimacy_six)
        textView.setTextColor(requireContext().getColor(R.color.white))
        lineView.setImageResource(R.drawable.line_selected)
    }

    /**
     * Asks the base dialog for a width of 90 percent, as the width rate it requests.
     */
    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    /**
     * Binds each IntimacyExplain from mList into item_intimacy_value_explain and reports taps on
     * the action text through onClick.
     */
    class IntimacyExplainAdapter(context: Context) : BaseRVAdapter<IntimacyExplain>(context) {
        var onClick: ((String) -> Unit)? = null
        override fun getLayoutId(viewType: Int): Int = R.layout.item_intimacy_value_explain
        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val explain = mList[position]

            val explainImg: ImageView? = holder?.getView(R.id.explain_img)
            val explainTv1: TextView? = holder?.getView(R.id.explain_tv_1)
            val explainTv2: TextView? = holder?.getView(R.id.explain_tv_2)
            val intimacyOp = holder?.getView<TextView?>(R.id.tvIntimacyOp)
            if (intimacyOp != null) {
                // The raw type string is shown as the action text and is also the value passed to
                // onClick.
                intimacyOp.text = explain.type
            }
            // Only the four listed types set an icon. Any other type leaves the ImageView with
            // whatever image it already had.
            when (explain.type) {
                "video_call" -> explainImg?.setImageResource(R.drawable.ic_dia_video)
                "program" -> explainImg?.setImageResource(R.drawable.ic_dia_program)
                "chat" -> {
                    explainImg?.setImageResource(R.drawable.ic_dia_message)
                }
                "gift" -> explainImg?.setImageResource(R.drawable.ic_dia_gift)
            }
            explainTv1?.text = explain.info
            explainTv2?.text = explain.gray_info
            // Taps are throttled to one per 1000 ms, and the invoke passes the bound item's type.
            intimacyOp?.setThrottleListener(1000L) {
                onClick?.invoke(explain.type)
            }
        }
    }
}
