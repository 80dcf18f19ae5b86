/*
 * Shows a profile album of up to six local images or videos, with an add tile at the end while
 * there is room. The list is loaded from ProfileAlbumManager at construction, and entries whose
 * local file no longer exists are removed from the database. Adds and removals keep exactly one
 * placeholder entry (imageId -999) last. The listener handles opening the selector, viewing,
 * playing and deletion. newAddFile records entries added since creation.
 */
package com.cb.bakugcui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.db.database.dao.ProfileAlbumManager
import com.db.database.entity.ProfileAlbum
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.handler.ZThreadPool
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File

class ProfileAlbumAdapter(context: Context?, listener: ProfileAlbumListener?) : BaseRVAdapter<ProfileAlbum>(context) {

    /**
     * Entries added through addProfileAlbum and not removed since; removeProfileAlbum keeps it in
     * step.
     */
    private val newAddFile = arrayListOf<ProfileAlbum>()

    private var listener: ProfileAlbumListener? = null

    init {
        setProfileAlbumData(ProfileAlbumManager.getInstance().proAlbumList)
        this.listener = listener
    }

    /**
     * Example: four entries with existing files give four rows plus the add tile, five in all.
     * With six entries, no tile is added.
     */
    fun setProfileAlbumData(list: MutableList<ProfileAlbum>?) {
        if (list == null || list.isEmpty()) {
            add(addLast())
        } else {
            //delete invalid
            for (index in list.size - 1 downTo 0 ) {
                val file = File(list[index].path ?: continue)
                if (!file.exists()) {
                    deleteDataByDb(list[index])
                    list.remove(list[index])
                }
            }
            mList.addAll(0, list)
            // itemCount is capped at six, so this adds the tile only when fewer than six real
            // entries exist.
            if (itemCount < 6) {
                mList.add(addLast())
            }
            notifyItemRangeInserted(0, itemCount)
        }
    }

    /**
     * Duplicates, judged by equals through contains, and null are ignored. Example: with [a, b,
     * tile], lastIndex is 2. The tile is removed, c goes in at 2, and a new tile is appended
     * because the count is 3.
     */
    fun addProfileAlbum(file: ProfileAlbum?) {
        if (mList.contains(file)) {
            return
        }
        file?.apply {
            val lastIndex = itemCount - 1
            removeLast()
            mList.add(lastIndex, this)
            notifyItemRangeInserted(lastIndex, 1)
            if (itemCount < 6) {
                add(addLast())
            }
            newAddFile.add(this)
        }

    }

    /**
     * After removing from a full list of six, no tile exists, so one is appended again.
     */
    fun removeProfileAlbum(index: Int) {
        val item = mList[index]
        deleteDataByDb(item)
        newAddFile.remove(item)
        remove(index)
        if (!isContainsLast()) {
            add(addLast())
        }
    }

    /**
     * Returns the entries without the add tile, in display order.
     */
    fun getRealData(): List<ProfileAlbum> {
        val list = arrayListOf<ProfileAlbum>()
        mList.forEach {
            if (it.imageId != -999L) {
                list.add(it)
            }
        }
        return list
    }

    private fun deleteDataByDb(item: ProfileAlbum) {
        // Hands the database delete to ZThreadPool rather than running it inline.
        ZThreadPool.getInstance(0).execute {
            ProfileAlbumManager.getInstance().delete(item)
        }
    }

    private fun addLast(): ProfileAlbum {
        return ProfileAlbum().apply {
            imageId = -999
        }
    }

    private fun removeLast() {
        for (index in mList.size - 1 downTo 0 ) {
            if (mList[index].imageId == -999L) {
                remove(index)
                break
            }
        }
    }

    private fun isContainsLast(): Boolean {
        for (index in mList.size - 1 downTo 0 ) {
            if (mList[index].imageId == -999L) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        // Entries beyond index 5 are kept in mList but never shown.
        return if (mList.size < 6) mList.size else 6
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList[position].imageId == -999L) {
            1
        } else {
            0
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_profile_album_add
        } else {
            R.layout.item_profile_album
        }
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val type = getItemViewType(position)
        val item = mList[position]
        if (type == 0) {
            val image = holder?.getView<RoundedImageView>(R.id.rounded_img)
            val deleteBtn = holder?.getView<AppCompatImageView>(R.id.delete_btn)
            val videoPlayBtn = holder?.getView<AppCompatImageView>(R.id.video_play_btn)
            videoPlayBtn?.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            deleteBtn?.setOnClickListener {
                // Looks the item up again at click time, because earlier removals may have shifted
                // its position. A click on an item that is already gone does nothing.
                val index = mList.indexOf(item)
                if (index < 0) return@setOnClickListener
                this.removeProfileAlbum(index)
                listener?.deleteAlbum(item)
            }
            // A non-empty remote url takes precedence over the local path, for viewing as well as
            // for loading the image.
            val path = if (item.url != null && !item.url!!.isEmpty()) item.url else item.path
            holder?.itemView?.setOnClickListener {
                if (item.isVideo) {
                    listener?.playVideo(path)
                } else {
                    listener?.lookAlbum(path)
                }
            }
            ImageLoader.loadImg(mContext, path, image)
        } else {
            holder?.itemView?.setOnClickListener {
                listener?.openAlbumSelector()
            }
        }
    }

    interface ProfileAlbumListener {

        fun openAlbumSelector()

        fun lookAlbum(url: String?)

        fun playVideo(url: String?)

        fun deleteAlbum(item: ProfileAlbum)

    }

}
