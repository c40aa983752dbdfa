package app.home.db

/** What a home button does when pressed. */
enum class HomeButtonOperation {
    /**
     * Stored by name in home_button_table, so renaming a constant no longer matches saved rows.
     */
    VOICE_CHAT,
    TEXT_CHAT,
    TAKE_PHOTO,
    IMPORT_PHOTO,
    NONE,
}
