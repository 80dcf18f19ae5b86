/*
 * A fixed label and drawable resource, with a selection flag that can change.
 */
package com.net.httpworker.entity

import androidx.annotation.DrawableRes

data class GenderSelectionEntity(
    val desc: String,
    @DrawableRes val img: Int,
    var isSelected: Boolean
)
