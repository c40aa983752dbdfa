package app.media

/** The language source the camera's ApiServiceType is built with (MergedDefinition 18). */
class LanguageProvider
