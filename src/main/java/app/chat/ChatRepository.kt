package app.chat

/** The chat store app.assistant.AskEnvisionViewModel is built with (MergedDefinition 10). */
class ChatRepository
