/*
 * Shows each mark count as one line of text, built by filling the comment-content string resource
 * with the entry's content and then its mask total, in that order.
 */
package com.cb.bakhomeui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cb.bakhomeui.R
import com.net.httpworker.entity.MarkCount

class CommentContentAdapter : BaseQuickAdapter<MarkCount, BaseViewHolder>(R.layout.item_layout_comment_content) {
    override fun convert(helper: BaseViewHolder?, item: MarkCount?) {
        var resultStr = String.format(mContext.getString(R.string.str_comment_content), item?.content, item?.mask_total)
        helper?.let { it.setText(R.id.tvCommentContent, resultStr) }
    }
}
