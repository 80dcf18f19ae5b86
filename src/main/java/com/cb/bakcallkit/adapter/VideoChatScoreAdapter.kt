/*
 * Shows evaluation options as toggleable chips and tracks the chosen ones in selectList. Callers
 * read the selection as comma-joined ids, the first pick's type or the content texts. Loading new
 * data clears the selection, and each click toggles one item and redraws every row.
 */
package com.cb.bakcallkit.adapter

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cb.bakcallkit.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.VideoChatEvaluate
import com.net.httpworker.entity.VideoChatEvaluate.Evaluate

import java.util.ArrayList

class VideoChatScoreAdapter(context: Context) : BaseRVAdapter<VideoChatEvaluate.Evaluate>(context) {
  private var selectIndex = -1
  var selectList: MutableList<Evaluate> = ArrayList()

  override fun getLayoutId(viewType: Int): Int {
    return R.layout.item_videochat_score
  }

  override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
    val scoreTv = holder?.getView<TextView>(R.id.score_tv)
    // Membership uses the list's contains, so it follows Evaluate's equality.
    if (selectList.contains(mList[position])) {
      scoreTv?.isActivated = true
      scoreTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
    } else {
      scoreTv?.isActivated = false
      scoreTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_9))
    }
    scoreTv?.text = mList[position].content
    scoreTv?.setOnClickListener {
      selectIndex = position
      if (selectList.contains(mList[position])) {
        selectList.remove(mList[position])
      } else {
        selectList.add(mList[position])
      }
      // Redraws all rows so each chip's state matches selectList.
      notifyItemRangeChanged(0, itemCount)
    }
  }


  fun setEvaluateList(select: Int, data: List<Evaluate>?) {
    // Null or empty input returns early and keeps the old list and selection.
    if (data.isNullOrEmpty()) return
    selectIndex = select
    mList.clear()
    mList.addAll(data)
    selectList.clear()
    notifyDataSetChanged()
  }

  fun getSelectIdStr(): String {
    if (selectList.isEmpty()) return ""
    var temp = ""
    for (data in selectList) {
      temp += "${data.id},"
    }
    // Drops the trailing comma, so ids 3 and 7 give "3,7".
    return temp.substring(0, temp.length - 1)
  }

  fun getSelectType(): Int {
    if (selectList.isEmpty()) return -1
    // The type comes from the earliest selected item still in the list.
    return selectList[0].type
  }

  fun getSelectContent(): List<String> {
    return selectList.map { it.content }.toMutableList()
  }

}
