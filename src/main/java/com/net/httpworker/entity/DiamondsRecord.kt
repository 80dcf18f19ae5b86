/*
 * Pairs a total count with a nullable list of diamond record entries, both mutable.
 */
package com.net.httpworker.entity

class DiamondsRecord {
    var total : Int= 0
    var list : MutableList<DiamondsRecordEntity>? = null
}
