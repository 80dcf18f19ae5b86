package com.net.httpworker.entity

/**
 * Main screen lifecycle events handed to the modules that wait for the main screen
 * (OnMainInit / MainServiceProvider.onInit). Only creation and resume are sent; each event is a
 * single instance, so callers compare with == or match it in `when`.
 *
 * A class with fixed instances rather than an enum: callers match only the events they handle in
 * `when` without an else branch, which the compiler rejects for an enum subject.
 */
class LifeEvent private constructor(private val name: String) {

    override fun toString(): String = name

    companion object {
        @JvmField
        val ON_CREATE = LifeEvent("ON_CREATE")

        @JvmField
        val ON_RESUME = LifeEvent("ON_RESUME")
    }
}
