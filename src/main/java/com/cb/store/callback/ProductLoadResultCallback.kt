/*
 * Receives the loaded products, and a null list is passed through as is.
 */
package com.cb.store.callback

import com.net.httpworker.entity.Product

interface ProductLoadResultCallback {
    fun onProductList(products: List<Product>?)
}
