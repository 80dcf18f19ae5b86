/*
 * Holds an optional order summary and product; both start null until assigned.
 */
package com.net.httpworker.entity

class PayResult {
    var order: Order? = null
    var product: Product? = null

    data class Order(
        var order_no: String = "",
        val payment: String = "",
        var product_name: String = ""
    )
}
