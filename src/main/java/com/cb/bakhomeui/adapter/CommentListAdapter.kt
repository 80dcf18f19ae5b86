package com.cb.bakhomeui.adapter

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cb.bakhomeui.R
import com.library.common.glide.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Mark
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Shows user comments as rows with a blurred avatar, name, text, time and formatted cost.
 * foldOrExpand shows either the first three comments or all of them, and getFullDataList returns
 * the whole list it was last given, so a caller can pass that list back to switch between the two
 * views.
 */
class CommentListAdapter : BaseQuickAdapter<Mark, BaseViewHolder>(R.layout.item_layout_comment) {

    /**
     * Holds the last non-empty list given to foldOrExpand and is empty until then. The adapter
     * always receives a separate list, so it never shows this object directly.
     */
    private var fullList: MutableList<Mark> = mutableListOf()

    override fun convert(helper: BaseViewHolder?, item: Mark?) {

        helper?.let {
            var ivUserAvatar = it.getView<RoundedImageView>(R.id.rivUserAvatar)

            item?.let { it1 ->
                ImageLoader.loadImg(mContext, it1.avatar, ivUserAvatar, RequestOptions.placeholderOf(R.drawable.icon_default_avatar).transform(BlurTransformation(50, 3)))
                it.setText(R.id.tvUserName, it1.nickname)
                it.setText(R.id.tvUserComment, it1.content)
                it.setText(R.id.tvCreateTime, it1.created_time)
                it.setText(R.id.tvUserCost, String.format(mContext.getString(R.string.str_cost), item.cost))
            }
        }
    }


    fun foldOrExpand(defaultList: MutableList<Mark>?, isFold: Boolean = true) {
        // Null or empty input returns at once and leaves both the shown rows and fullList
        // unchanged.
        if (null == defaultList || defaultList.isEmpty()) {
            return
        }
        fullList = defaultList
        var newList: MutableList<Mark> = mutableListOf()
        if (isFold) {
            // For example, five marks folded show marks 0 to 2, two marks folded show both, and
            // unfolded input shows every mark.
            if (defaultList.size >= 3) {
                newList.addAll(defaultList.subList(0, 3))
            } else {
                newList.addAll(defaultList)
            }
        } else {
            newList.addAll(defaultList)
        }
        setNewData(newList)
    }

   public  fun getFullDataList() = fullList
}
