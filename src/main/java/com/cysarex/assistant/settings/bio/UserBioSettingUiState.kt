/*
 * Bio setting screen state; the defaults mean no bio loaded and nothing saved.
 */
package com.cysarex.assistant.settings.bio

import androidx.annotation.Keep
import com.cysarex.assistant.db.user_db.UserBioModel

@Keep
data class UserBioSettingUiState(
    val bio: UserBioModel? = null,
    val changesSaved: Boolean = false
)
