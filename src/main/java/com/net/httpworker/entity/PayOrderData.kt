/*
 * Pairs an order number and its product with an optional order string.
 */
package com.net.httpworker.entity

data class PayOrderData(
    val order_no: String,
    val product: Product,
    var order_string: String?
)
