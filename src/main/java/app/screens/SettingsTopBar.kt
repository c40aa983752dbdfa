package app.screens

import androidx.compose.runtime.Composable

/** Title and back icon of the settings landing's top bar (ScreenComposable kinds 0/1). */
object SettingsTopBar {
    /**
     * Held as composable lambdas, so ScreenComposable can put them straight into its slots.
     */
    val title: @Composable () -> Unit = { SettingsContent.titleContent() }
    val navigationIcon: @Composable () -> Unit = { SettingsContent.iconContentAlt() }
}

/** Title and back icon of the default chat mode's top bar (ScreenComposable kinds 2/3). */
object SettingsDetailTopBar {
    /**
     * Kinds 2 and 3 use iconContent and kinds 0 and 1 use iconContentAlt. Swapping them changes
     * which bar shows which icon.
     */
    val title: @Composable () -> Unit = { SettingsContent.defaultChatMode() }
    val navigationIcon: @Composable () -> Unit = { SettingsContent.iconContent() }
}
