/*
 * Three word lists used as bottom, rotation and selection text for matching.
 */
package com.net.httpworker.entity

data class MatchingConfig(
    val matching_bottom_word: List<String>,
    val matching_rotation_word: List<String>,
    val matching_selection_word: List<String>
)
