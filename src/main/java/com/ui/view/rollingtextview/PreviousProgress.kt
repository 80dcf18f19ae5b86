package com.ui.view.rollingtextview

data class PreviousProgress(
    // Index of the current character
    val currentIndex: Int,
    // Offset percentage of the previous character
    val offsetPercentage: Double,
    // Progress of the previous character
    val progress: Double,
    // The character that has the progress
    val currentChar: Char = '\u0000',
    // The width of the character
    val currentWidth: Float = 0f,
)
