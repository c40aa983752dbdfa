package app.camera

import app.media.BitmapPreparer
import app.media.LanguageProvider

/** Built by MergedDefinition 18 with the language source and the captured-image holder. */
class ApiServiceType(val languageProvider: LanguageProvider, val bitmapPreparer: BitmapPreparer)
