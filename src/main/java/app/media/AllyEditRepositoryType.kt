package app.media

/** The analytics the screens and view models log events to (MixpanelTracker). */
interface AllyEditRepositoryType {
    /**
     * MixpanelTracker writes all three strings to the log.
     */
    fun logEvent(event: String, action: String, property: String)
}
