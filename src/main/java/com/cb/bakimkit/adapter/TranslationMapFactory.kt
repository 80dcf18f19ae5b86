/*
 * Singleton function that returns a new, empty LinkedHashMap on each call, so its keys keep
 * insertion order.
 */
package com.cb.bakimkit.adapter

import java.util.LinkedHashMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object TranslationMapFactory : Lambda<Map<String, Int>>(0), Function0<Map<String, Int>> {
    override fun invoke(): Map<String, Int> {
        return LinkedHashMap<String, Int>()
    }
}
