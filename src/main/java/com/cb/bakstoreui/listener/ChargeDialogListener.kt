/*
 * Callback pair through which a charge dialog reports a chosen product or its closing.
 */
package com.cb.bakstoreui.listener

import com.net.httpworker.entity.Product

interface ChargeDialogListener {
    fun goCharge(product: Product)
    fun closeDialog()
}
