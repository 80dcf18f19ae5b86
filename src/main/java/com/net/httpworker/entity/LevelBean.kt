/*
 * Mutable level record whose fields default to -1 and an empty string.
 */
package com.net.httpworker.entity

class LevelBean {
    var levels = -1
    var empirical_value = ""
}
