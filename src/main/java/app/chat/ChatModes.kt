package app.chat

/**
 * Chat modes as stored under default_chat_mode; voice is the default, as in the ChatScreen route.
 */
object ChatModes {
    /**
     * This is the stored string itself and must stay in step with the ChatScreen route's default.
     */
    const val DEFAULT = "voice"
}
