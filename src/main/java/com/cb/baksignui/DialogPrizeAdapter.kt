/*
 * Binds each prize cell in the grid with its image, short description and title. The cell's look
 * is chosen from the prize state. Tapping a cell opens SignProductDialog with that prize stored in
 * the bundle under "prize". getCanGetPrize lets the owning dialog find the prize the sign-in
 * button should claim.
 */
package com.cb.baksignui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Prize

class DialogPrizeAdapter(context: Context?) : BaseRVAdapter<Prize>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dialog_prize
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val prize = mList[position]
        // Every view is looked up with safe calls, so a null holder or a missing id skips that
        // view instead of failing.
        val contentLayout = holder?.getView(R.id.content_layout) as View?
        val receivedImg = holder?.getView(R.id.received_img) as ImageView?
        val lightImg = holder?.getView(R.id.light_img) as ImageView?
        val prizeImg = holder?.getView(R.id.prize_img) as ImageView?
        val prizeTv = holder?.getView(R.id.prize_tv) as TextView?
        val numberTv = holder?.getView(R.id.day_tv) as TextView?

        ImageLoader.loadImg(mContext, prize.small_pic, prizeImg)
        prizeTv?.text = prize.small_desc
        numberTv?.text = prize.title

        //2 可领取，3 显示为已领取
        when (prize.state) {
            // Each branch sets all five properties because holders are reused; a branch that
            // skipped one would keep the look of the prize bound there before.
            2 -> {
                contentLayout?.setBackgroundResource(R.drawable.bg_sign_item_can_received)
                contentLayout?.alpha = 1.0f
                receivedImg?.visibility = View.INVISIBLE
                lightImg?.visibility = View.VISIBLE
                prizeTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
            3 -> {
                contentLayout?.setBackgroundResource(R.drawable.bg_sign_item)
                // Already claimed cells are drawn at half opacity with the received mark shown.
                contentLayout?.alpha = 0.5f
                receivedImg?.visibility = View.VISIBLE
                lightImg?.visibility = View.INVISIBLE
                prizeTv?.setTextColor(ContextCompat.getColor(mContext, R.color.black4))
            }
            else -> {
                // Any state other than 2 or 3 gets the plain background at full opacity with
                // neither marker.
                contentLayout?.setBackgroundResource(R.drawable.bg_sign_item)
                contentLayout?.alpha = 1.0f
                receivedImg?.visibility = View.INVISIBLE
                lightImg?.visibility = View.INVISIBLE
                prizeTv?.setTextColor(ContextCompat.getColor(mContext, R.color.black4))
            }
        }

        //点击
        holder?.itemView?.setOnClickListener {
            // Builds a new dialog on each tap and passes the bound prize as a Parcelable.
            val dialog = SignProductDialog()
            var bundle = Bundle()
            bundle.putParcelable("prize", prize)
            dialog.showDialog(mContext, bundle)
        }
    }

    /**
     * Returns the first prize with state 2 in list order, or null when the list is empty or holds
     * none.
     */
    fun getCanGetPrize(): Prize? {
        if (mList.isNullOrEmpty()) return null
        for (prize in mList) {
            if (prize.state == 2) {
                return prize
            }
        }
        return null
    }
}
