package com.cb.router.service.store

import com.net.httpworker.entity.Product

/**
 * Choices made in a store dialog.
 */
interface IStoreCallback {

    /** The user picked product to buy. */
    fun goCharge(product: Product)

    /** The dialog was closed. */
    fun closeDialog()
}
