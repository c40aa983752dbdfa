/*
 * Immutable value for one home button; colours use Compose Color, and @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.cysarex.assistant.db.home_db

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import app.home.db.HomeButtonOperation

@Keep
data class HomeButtonModel(
    val btnId: String,

    val text: String,

    val index: Int,

    val visible: Boolean,

    val containerColor: Color,

    val contentColor: Color,

    val operation: HomeButtonOperation,

    val agent: String,
)
