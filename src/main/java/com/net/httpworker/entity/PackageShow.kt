/*
 * Holds one package's id, name and price as nullable strings.
 */
package com.net.httpworker.entity

data class PackageShow(
        var package_id: String?,
        var package_name: String?,
        var package_price: String?
) {

}
