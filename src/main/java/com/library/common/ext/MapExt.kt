/*
 * Map lookup returning a default for absent keys or null values.
 */
package com.library.common.ext

fun <K, V> Map<K, V>.getValueByDefault(key: K, defaultValue: V): V {
    return if (containsKey(key)) {
        get(key) ?: defaultValue
    } else {
        defaultValue
    }
}
