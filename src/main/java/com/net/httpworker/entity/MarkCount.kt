/*
 * Evaluation summary, with both the shown content and total held as strings.
 */
package com.net.httpworker.entity

data class MarkCount(
    val content: String, //4.9(权威点评按钮中的内容)
    val mask_total: String//真实评价数
)
