/*
 * Describes one trade: its type code and text, an increase flag, diamonds and creation time as
 * strings.
 */
package com.net.httpworker.entity

data class DiamondsRecordEntity(
    var trade_type: Int,
    var trade_type_text: String,
    var trade_type_inc: Boolean,
    var diamonds: String,
    var created_at: String
)
