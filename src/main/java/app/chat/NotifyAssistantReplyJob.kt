/*
 * Passes the last message's text to onReply only when the list is non-empty and its sender is not
 * "user".
 */
package app.chat

import com.cysarex.assistant.chat.MessageModel

class NotifyAssistantReplyJob(
    private val messages: List<MessageModel>,
    private val onReply: (String?) -> Unit,
) {
    suspend fun run() {
        val lastMessage = messages.lastOrNull()
        if (lastMessage != null && lastMessage.sender != "user") {
            onReply.invoke(lastMessage.text)
        }
    }
}
