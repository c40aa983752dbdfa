package ally.settings

import allypicker.AllyPickerContent
import allypicker.ProfileViewModelType
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.screens.PrivacyPolicyLink
import app.media.AllyEditRepositoryType
import languageselection.AllyEditViewModel
import languageselection.LanguageSelectionContent
import languageselection.LanguageSelectionScreen
import widgets.ActionButtons

/** Content shown inside an animated visibility block: action buttons, one of them bound to [context]. */
fun AnimatedActionsContent(
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    context: Context,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val onOpen = remember(context) { PrivacyPolicyLink(context, 2) }
    ActionButtons(onFirst, onSecond, onOpen)
}
