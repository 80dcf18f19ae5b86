/*
 * Supplies a new Gson with default settings on every invocation.
 */
package com.cb.bakcallkit.ui

import com.google.gson.Gson

object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
