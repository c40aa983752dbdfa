/*
 * Holds one wave's frequency, amplitude and phase; @Keep stops shrinker renaming.
 */
package com.cysarex.assistant.ui.screens

import androidx.annotation.Keep

@Keep
data class DistortionWave(
    val frequency: Float,
    val amplitude: Float,
    val phase: Float,
)
