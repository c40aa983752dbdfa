package app.assistant

/** The kind of a chat message (MessageModel.messageType): a chat line, or an error shown in the list. */
enum class MessageType { Chat, Error }
