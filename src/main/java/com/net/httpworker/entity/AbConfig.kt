/*
 * Holds one index_list string, with the field name written exactly as given.
 */
package com.net.httpworker.entity

data class AbConfig(val index_list: String)
