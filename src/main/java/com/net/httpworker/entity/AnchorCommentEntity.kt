/*
 * Holds the comment totals, mark counts, a nullable mark list and a score string.
 */
package com.net.httpworker.entity

data class AnchorCommentEntity(
    val list_total: Int,
    val mark_count: List<MarkCount>,
    val mark_list: List<Mark>?,
    val mark_score: String
)
