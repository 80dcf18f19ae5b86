package com.net.httpworker.entity

/**
 * Answer of /v1/index/labels: label groups, each a title with its labels. Lists may be null.
 */
data class HomeLabelData(
    val labels: MutableList<LabelGroup>? = null
) {
    data class LabelGroup(
        val title: String? = null,
        val sub: MutableList<HomeLabel>? = null
    )
}
