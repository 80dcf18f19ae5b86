/*
 * Holds intimacy explanation data, nesting the same type in its detail and tips lists and in an
 * optional list.
 */
package com.net.httpworker.entity

data class IntimacyExplain(
    val img: String,
    /*亲密度说明(有余额)*/
    val info: String,
    val intimacy_values: Int,
    val type: String,
    /*亲密度说明(余额不足)*/
    val gray_info: String,
    val detail_info: List<IntimacyExplain>,
    val tips_info_v1: List<IntimacyExplain>,
    val list: List<IntimacyExplain>?
)
