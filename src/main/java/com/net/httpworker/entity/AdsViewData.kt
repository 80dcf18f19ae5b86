package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

/**
 * Answer of /v1/user/ad/view: whether an ad may be shown on the asked page. Missing means false.
 */
data class AdsViewData(
    @SerializedName("is_view") val isView: Boolean = false
)
