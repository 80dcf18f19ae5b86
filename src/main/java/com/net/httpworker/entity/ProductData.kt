package com.net.httpworker.entity

/**
 * Answer of the product endpoints: list holds the products, payment the payment ways (only the
 * ways endpoint sends it). Either may be null.
 */
data class ProductData(
    val list: List<Product>? = null,
    val payment: List<Payment>? = null
)
