/*
 * Shows recommended anchors as avatars with one highlighted selection held in def_sel, which
 * clicks move and the two getters read. The selection starts at index 1, and both getters fall
 * back to the first item when def_sel lies past the end of the list.
 */
package com.cb.bakhomeui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cb.bakhomeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean

class RecommondAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * 默认选中第几个
     */
    private var def_sel = 1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recommond_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarView:  RoundedImageView? = holder?.getView(R.id.avatar_img)
        val bgView: ImageView? = holder?.getView(R.id.background_img)
        val anchorBean = mList[position]
        // Only the row at def_sel shows its background; the other rows use INVISIBLE, so they keep
        // their space.
        if (def_sel == position) {
            bgView?.visibility = View.VISIBLE
        } else {
            bgView?.visibility = View.INVISIBLE
        }
        ImageLoader.loadImg(mContext,anchorBean.avatar,avatarView)
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        super.onItemViewClick(position, t)
        def_sel = position
        // Every row is rebound so that the previously selected row hides its background.
        notifyItemRangeChanged(0,itemCount)
    }

    fun getSelectAnchor(): AnchorBean? {
        if(mList.isNullOrEmpty()){
            return null
        }

        // For example, with one anchor and def_sel 1, size 1 is not greater than 1, so the first
        // anchor is returned.
        return if(mList.size>def_sel){
            mList[def_sel]
        }else{
            mList[0]
        }
    }

    /**
     * Returns the selection as a 1-based position that matches getSelectAnchor's fallback.
     */
    fun getSelectIndex(): Int {
        if(mList.isNullOrEmpty()){
            return 0
        }

        return if(mList.size>def_sel){
            def_sel+1
        }else{
            1
        }
    }
}
