/*
 * Lists anchors as avatar rows and highlights one selected row by showing its background image.
 * The index def_sel is the only state, shared by binding, clicks and lookup. A click moves the
 * selection, repaints every row and sends an analytics event. getSelectAnchor gives the current
 * choice to the caller and reports it as well.
 */
package com.cb.baksignui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cb.report.Analytics
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean

class DayBoxAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Starts at 1, so the second row is highlighted before any click; nothing here checks it
     * against the list size.
     */
    private var def_sel = 1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_daybox_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarImg = holder?.getView(R.id.avatar_img) as RoundedImageView?
        val backgroundImg = holder?.getView(R.id.background_img) as ImageView?
        val entity = mList[position]
        if (def_sel == position) backgroundImg?.visibility = View.VISIBLE
        else backgroundImg?.visibility = View.INVISIBLE
        ImageLoader.loadImg(mContext, entity.avatar, avatarImg)
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        super.onItemViewClick(position, t)
        def_sel = position
        // Rebinds every row so the old highlight is hidden and the new one shown.
        notifyItemRangeChanged(0, itemCount)

        val hashMap = mutableMapOf<String, Any?>()
        hashMap["anchor_id"] = t?.id.toString()
        Analytics.track("daily_box_select_anchor", hashMap)
    }

    fun getSelectAnchor(): AnchorBean? {
        if (mList.isNullOrEmpty()) return null
        var def_position = 0
        // Falls back to the first anchor when the stored index is past the end; with def_sel 1 and
        // a one-item list, position 0 is used.
        if (mList.size > def_sel) def_position = def_sel
        val anchorBean = mList[def_position]

        val hashMap = mutableMapOf<String, Any?>()
        hashMap["anchor_id"] = anchorBean?.id.toString()
        // Reported one-based, so the first anchor is sent as 1.
        hashMap["position_id"] = def_position + 1
        Analytics.track("box_call", hashMap)

        return anchorBean
    }
}
