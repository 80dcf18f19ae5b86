/*
 * Pairs a drawable resource id with a text label, and its companion builds the fixed list of six
 * report reasons.
 */
package com.net.httpworker.entity

import androidx.annotation.DrawableRes
import com.net.httpworker.R

data class ReportEntity(
        @DrawableRes val resId: Int,
        val desc: String) {
    companion object {
        /**
         * Each call builds a fresh list, ordered as the adds below, exposed as a read-only List.
         */
        fun createData(): List<ReportEntity> = mutableListOf<ReportEntity>().apply {
            add(ReportEntity(R.drawable.img_emoji_advertising, "Advertising"))
            add(ReportEntity(R.drawable.img_emoji_harass, "Harass me"))
            add(ReportEntity(R.drawable.img_emoji_copycat, "Copycat"))
            add(ReportEntity(R.drawable.img_emoji_illegal, "Illegal or criminal"))
            add(ReportEntity(R.drawable.img_emoji_sexual, "Sexual hint"))
            add(ReportEntity(R.drawable.img_emoji_other, "Other"))
        }
    }
}
