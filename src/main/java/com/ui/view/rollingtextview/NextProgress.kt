package com.ui.view.rollingtextview

/**
 * Roll state toward the next character at currentIndex.
 */
data class NextProgress(
    // Index of the current character
    val currentIndex: Int,
    // Offset percentage of the next character
    val offsetPercentage: Double,
    // Progress of the next character
    val progress: Double,
)
