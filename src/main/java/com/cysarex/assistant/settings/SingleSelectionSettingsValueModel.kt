/*
 * Holds a display title together with the setting value it stands for.
 */
package com.cysarex.assistant.settings

import androidx.annotation.Keep

@Keep
data class SingleSelectionSettingsValueModel(
    val title: String,
    val settingValue: String
)
