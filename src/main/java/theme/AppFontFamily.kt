package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's text font; no font file is loaded, so it is the platform default. */
val AppFontFamily: FontFamily = FontFamily.Default
